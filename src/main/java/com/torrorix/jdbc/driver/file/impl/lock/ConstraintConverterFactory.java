package com.torrorix.jdbc.driver.file.impl.lock;

import com.torrorix.file1.convert.Converter;
import com.torrorix.jdbc.driver.file.ColumnDescriptor;
import com.torrorix.jdbc.driver.file.TableFile;
import com.torrorix.jdbc.driver.file.ValueFactory;

/**
 * Turns the text of a descriptor's constraint into a value of its column, the same value a row
 * gives for that text.
 */
public class ConstraintConverterFactory implements ValueFactory {

	public Converter getConverter(TableFile table, ColumnDescriptor column) {
		return new ColumnConverterFactory(false, false).getConverter(table, column);
	}

}
