package com.torrorix.jdbc.driver.file.engine.record;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.jdbc.driver.file.ColumnDescriptor;
import com.torrorix.jdbc.driver.file.FileRowSource;

/**
 * A row that keeps the stored text of each column and converts it, through the column's
 * converter, when its value is asked for.
 */
public class TextRecord implements FileRowSource {

	private RecordLayout layout;

	private Object[] data;

	/**
	 * @param layout the layout of the record
	 * @param data for a record read from a file, the stored text of each column; for a record
	 *            made by a statement (number below 0), the value of each column
	 * @param number the number of the record in its file, or -1 for a record made by a statement
	 * @throws ConversionException if a value cannot be stored in its column
	 */
	public TextRecord(RecordLayout layout, Object[] data, int number) throws ConversionException {
		this.layout = layout;
		if (number >= 0) {
			this.data = data;
		} else {
			this.data = new Object[data.length];
			for (int i = 0; i < data.length; i++) {
				setValue(i, data[i]);
			}
		}
	}

	public Object[] getValues() {
		return data;
	}

	public Object getValue(int index) throws ConversionException {
		Object stored = data[index];
		if (stored == null)
			return null;
		return layout.getColumns()[index].getConverter().convert(stored);
	}

	public void setValue(int index, Object value) throws ConversionException {
		data[index] = value == null ? null : layout.getColumns()[index].getConverter().convertBack(value);
	}

	public ColumnDescriptor[] getColumns() {
		return layout.getColumns();
	}

	public Object clone() throws CloneNotSupportedException {
		TextRecord copy = (TextRecord) super.clone();
		copy.data = (Object[]) data.clone();
		return copy;
	}

}
