package com.torrorix.jdbc.driver.file.engine.reader;

import com.torrorix.jdbc.driver.file.FileCursor;
import com.torrorix.jdbc.driver.file.FileRowSource;
import com.torrorix.jdbc.driver.file.engine.spec.ColumnSpec;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file of fixed-width records, one after the other with nothing between them.
 */
public class FixedFileReader implements FileCursor {

	protected ColumnSpec spec;

	protected InputStream in;

	protected int number = 0;

	/**
	 * @param spec the table's columns
	 * @param in the file
	 */
	public FixedFileReader(ColumnSpec spec, InputStream in) {
		this.spec = spec;
		this.in = new BufferedInputStream(in);
	}

	public FileRowSource nextRow() throws IOException {
		byte[] record = readRecord(spec.getRecordLength());
		if (record == null)
			return null;
		return spec.cut(record, record.length, number++);
	}

	/**
	 * Reads the next record.
	 *
	 * @param length the length of a record
	 * @return the record, or null at the end of the file
	 * @throws IOException if the file ends inside the record
	 */
	protected byte[] readRecord(int length) throws IOException {
		if (length <= 0)
			return null;
		byte[] record = new byte[length];
		int read = 0;
		while (read < length) {
			int n = in.read(record, read, length - read);
			if (n < 0)
				break;
			read += n;
		}
		if (read == 0)
			return null;
		if (read < length)
			throw new IOException("record " + (number + 1) + " is cut short: " + read + " of "
					+ length + " bytes");
		return record;
	}

	public void close() throws IOException {
		in.close();
	}

}
