package com.torrorix.jdbc.driver.file;

import com.torrorix.jdbc.driver.file.impl.lock.ColumnConverterFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Builds the tables the tests read and write, with TableFile's setters, as a table descriptor
 * would if its keys were not hidden.
 */
final class Tables {

	static final String ENCODING = "ISO-8859-1";

	private Tables() {
	}

	/** A column starting at start (from 0) and spanning width bytes. */
	static ColumnDescriptor column(String name, int type, int start, int width) {
		ColumnDescriptor c = new ColumnDescriptor(name);
		c.setType(type);
		c.setLength(start);
		c.setPrecision(width);
		c.setConstraints(new ArrayList());
		return c;
	}

	/** A numeric ID column of width 3 and a character NAME column of width 4 after it. */
	static TableFile idAndName(File file, int kind, int format) {
		return table(file, kind, format, new ColumnDescriptor[] { column("ID", 3, 0, 3), column("NAME", 0, 3, 4) });
	}

	static TableFile table(File file, int kind, int format, ColumnDescriptor[] columns) {
		TableFile table = new TableFile(ENCODING);
		table.setPath(file.getPath());
		table.setKind(kind);
		table.setFormat((short) format);
		table.setDateFormat("yyyy-MM-dd");
		table.setColumns(new ArrayList());
		ColumnConverterFactory factory = new ColumnConverterFactory(false, false);
		for (int i = 0; i < columns.length; i++) {
			columns[i].setConverter(factory.getConverter(table, columns[i]));
			table.getColumns().add(columns[i]);
		}
		return table;
	}

	static File write(File file, String content) throws IOException {
		return write(file, content.getBytes(ENCODING));
	}

	static File write(File file, byte[] content) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		out.write(content);
		out.close();
		return file;
	}

	/** The result set a query of every column of the table gives. */
	static FileResultSet query(java.sql.Statement statement, TableFile table) throws SQLException {
		String[] names = new String[table.getColumns().size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((ColumnDescriptor) table.getColumns().get(i)).getName();
		}
		return new FileResultSet(statement, new FileResultSetMetaData(table, names, names), table);
	}

	/** A connection whose backend hands out the given table, as a descriptor would. */
	static FileConnection connectionOn(final TableFile table) throws SQLException {
		return new FileConnection("x", null) {
			public StorageBackend getBackend() {
				return new StorageBackend() {
					public TableFile parse(String sql) {
						return table;
					}
				};
			}
		};
	}
}
