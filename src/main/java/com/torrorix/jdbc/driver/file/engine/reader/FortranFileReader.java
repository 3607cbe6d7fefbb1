package com.torrorix.jdbc.driver.file.engine.reader;

import com.torrorix.jdbc.driver.file.FileRowSource;
import com.torrorix.jdbc.driver.file.engine.spec.ColumnSpec;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a Fortran sequential unformatted file: each record is framed by its length in bytes,
 * a four-byte little-endian integer, written before and after it. The columns lie in the record
 * as in a fixed-width one.
 */
public class FortranFileReader extends FixedFileReader {

	/**
	 * @param spec the table's columns
	 * @param in the file
	 */
	public FortranFileReader(ColumnSpec spec, InputStream in) {
		super(spec, in);
	}

	public FileRowSource nextRow() throws IOException {
		byte[] marker = readRecord(4);
		if (marker == null)
			return null;
		int length = lengthOf(marker);
		byte[] record = length == 0 ? new byte[0] : readRecord(length);
		byte[] endMarker = record == null ? null : readRecord(4);
		if (endMarker == null || lengthOf(endMarker) != length)
			throw new IOException("record " + (number + 1) + " is not closed by its length");
		return spec.cut(record, length, number++);
	}

	private static int lengthOf(byte[] marker) {
		return (marker[0] & 0xff) | (marker[1] & 0xff) << 8 | (marker[2] & 0xff) << 16
				| (marker[3] & 0xff) << 24;
	}

}
