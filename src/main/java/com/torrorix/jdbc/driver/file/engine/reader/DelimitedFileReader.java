package com.torrorix.jdbc.driver.file.engine.reader;

import com.torrorix.jdbc.driver.file.FileCursor;
import com.torrorix.jdbc.driver.file.FileRowSource;
import com.torrorix.jdbc.driver.file.engine.spec.ColumnSpec;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a delimited file: a record is a line, and the text of each column stands between the
 * table's start and end delimiters; what lies between two columns is skipped. A column the line
 * does not hold is null. Without delimiters, the whole line is the first column.
 */
public class DelimitedFileReader implements FileCursor {

	private ColumnSpec spec;

	private InputStream in;

	private int number = 0;

	/**
	 * @param spec the table's columns, with its delimiters
	 * @param in the file
	 */
	public DelimitedFileReader(ColumnSpec spec, InputStream in) {
		this.spec = spec;
		this.in = new BufferedInputStream(in);
	}

	public FileRowSource nextRow() throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b = in.read();
		if (b < 0)
			return null;
		while (b >= 0 && b != '\n') {
			line.write(b);
			b = in.read();
		}
		byte[] bytes = line.toByteArray();
		int length = bytes.length;
		if (length > 0 && bytes[length - 1] == '\r')
			length--;
		String text = spec.text(bytes, 0, length);
		Object[] texts = new Object[spec.getParts().length];
		byte[] start = spec.getStartDelimiter();
		if (start == null || start.length == 0) {
			if (texts.length > 0)
				texts[0] = text;
			return spec.row(texts, number++);
		}
		String open = spec.text(start, 0, start.length);
		byte[] end = spec.getEndDelimiter();
		String close = end == null ? open : spec.text(end, 0, end.length);
		int pos = 0;
		for (int i = 0; i < texts.length; i++) {
			int s = text.indexOf(open, pos);
			if (s < 0)
				break;
			int e = text.indexOf(close, s + open.length());
			if (e < 0)
				throw new IOException("record " + (number + 1) + ": column " + (i + 1)
						+ " has no end delimiter");
			texts[i] = text.substring(s + open.length(), e);
			pos = e + close.length();
		}
		return spec.row(texts, number++);
	}

	public void close() throws IOException {
		in.close();
	}

}
