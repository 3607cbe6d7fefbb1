package com.torrorix.jdbc.driver.file.engine.record;

import com.torrorix.jdbc.driver.file.ColumnDescriptor;
import com.torrorix.jdbc.driver.file.TableFile;

/**
 * The layout of one record of a table: its columns, in order.
 */
public class RecordLayout {

	private ColumnDescriptor[] columns;

	/**
	 * @param table the table whose records are laid out
	 */
	public RecordLayout(TableFile table) {
		this.columns = (ColumnDescriptor[]) table.getColumns().toArray(new ColumnDescriptor[0]);
	}

	/**
	 * @return the columns, in order
	 */
	public ColumnDescriptor[] getColumns() {
		return columns;
	}

}
