package com.torrorix.jdbc.driver.file.engine.reader;

import com.torrorix.jdbc.driver.file.ColumnDescriptor;
import com.torrorix.jdbc.driver.file.FileCursor;
import com.torrorix.jdbc.driver.file.FileRowSource;

import java.io.IOException;

/**
 * Applies a set record length to the rows read: the stored text of each column is cut, or padded
 * with blanks, to the part of the column's width that lies within the record length.
 */
public class TrimPadFilter implements FileCursor {

	private FileCursor cursor;

	private int recordLength;

	/**
	 * @param cursor the cursor to read from
	 * @param recordLength the record length
	 */
	public TrimPadFilter(FileCursor cursor, int recordLength) {
		this.cursor = cursor;
		this.recordLength = recordLength;
	}

	public FileRowSource nextRow() throws IOException {
		FileRowSource row = cursor.nextRow();
		if (row == null)
			return null;
		Object[] texts = row.getValues();
		ColumnDescriptor[] columns = row.getColumns();
		for (int i = 0; i < texts.length; i++) {
			if (!(texts[i] instanceof String))
				continue;
			int width = Math.max(0, Math.min(columns[i].getPrecision(), recordLength - columns[i].getLength()));
			StringBuffer text = new StringBuffer((String) texts[i]);
			if (text.length() > width)
				text.setLength(width);
			while (text.length() < width)
				text.append(' ');
			texts[i] = text.toString();
		}
		return row;
	}

	public void close() throws IOException {
		cursor.close();
	}

}
