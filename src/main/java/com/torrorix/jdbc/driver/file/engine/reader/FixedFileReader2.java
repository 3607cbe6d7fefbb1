package com.torrorix.jdbc.driver.file.engine.reader;

import com.torrorix.jdbc.driver.file.FileRowSource;
import com.torrorix.jdbc.driver.file.engine.spec.ColumnSpec;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file of fixed-width records that each end with the table's trailer bytes.
 */
public class FixedFileReader2 extends FixedFileReader {

	/**
	 * @param spec the table's columns, with its trailer
	 * @param in the file
	 */
	public FixedFileReader2(ColumnSpec spec, InputStream in) {
		super(spec, in);
	}

	public FileRowSource nextRow() throws IOException {
		byte[] record = readRecord(spec.getRecordLength());
		if (record == null)
			return null;
		byte[] trailer = spec.getTrailer();
		int dataLength = record.length - trailer.length;
		for (int i = 0; i < trailer.length; i++) {
			if (record[dataLength + i] != trailer[i])
				throw new IOException("record " + (number + 1) + " does not end with the trailer");
		}
		return spec.cut(record, dataLength, number++);
	}

}
