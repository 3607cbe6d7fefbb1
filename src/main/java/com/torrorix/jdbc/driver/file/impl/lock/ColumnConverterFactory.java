package com.torrorix.jdbc.driver.file.impl.lock;

import com.torrorix.file1.convert.ChainConverter;
import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.IdentityConverter;
import com.torrorix.file1.convert.InvertingConverter;
import com.torrorix.file1.convert.types.BigDecimalConverter;
import com.torrorix.file1.convert.types.DateConverter2;
import com.torrorix.file1.convert.types.DecimalConverter;
import com.torrorix.jdbc.driver.file.ColumnDescriptor;
import com.torrorix.jdbc.driver.file.TableFile;
import com.torrorix.jdbc.driver.file.ValueFactory;

/**
 * Gives each column of a connection's tables the converter of its type code. Character types
 * (0, 1, 5, 6, 17, 24) keep their text, the date type (2) reads it with the table's date
 * format, and the numeric types (every other code up to 24) read it as a decimal with the
 * table's separator; other codes are unknown.
 */
public class ColumnConverterFactory implements ValueFactory {

	private boolean lockEnabled;

	private boolean readOnly;

	/**
	 * @param lockEnabled the connection's lock setting
	 * @param readOnly the connection's read-only setting
	 */
	public ColumnConverterFactory(boolean lockEnabled, boolean readOnly) {
		this.lockEnabled = lockEnabled;
		this.readOnly = readOnly;
	}

	public Converter getConverter(TableFile table, ColumnDescriptor column) {
		switch (column.getType()) {
		case 0:
		case 1:
		case 5:
		case 6:
		case 17:
		case 24:
			return new IdentityConverter();
		case 2:
			return new InvertingConverter(new DateConverter2(table.getDateFormat()));
		default:
			if (column.getType() < 0 || column.getType() > 24)
				return null;
			return new ChainConverter(new Converter[] {
					new DecimalConverter(table.getSeparator().charAt(0)), new BigDecimalConverter() });
		}
	}

}
