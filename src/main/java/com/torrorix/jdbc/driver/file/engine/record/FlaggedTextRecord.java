package com.torrorix.jdbc.driver.file.engine.record;

import com.torrorix.file1.convert.error.ConversionException;

/**
 * A record of a fixed-width table. When its flag is set, the blanks that pad a column's stored
 * text to the column's width are cut before the text is converted.
 */
public class FlaggedTextRecord extends TextRecord {

	private boolean padded;

	/**
	 * @param layout the layout of the record
	 * @param data as for TextRecord
	 * @param number the number of the record in its file, or -1 for a record made by a statement
	 * @param padded true when the stored texts are padded with blanks
	 * @throws ConversionException if a value cannot be stored in its column
	 */
	public FlaggedTextRecord(RecordLayout layout, Object[] data, int number, boolean padded)
			throws ConversionException {
		super(layout, data, number);
		this.padded = padded;
	}

	public Object getValue(int index) throws ConversionException {
		Object stored = getValues()[index];
		if (padded && stored instanceof String)
			return getColumns()[index].getConverter().convert(((String) stored).trim());
		return super.getValue(index);
	}

}
