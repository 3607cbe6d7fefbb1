package com.torrorix.jdbc.driver.file.action;

import com.torrorix.jdbc.driver.file.Action;
import com.torrorix.jdbc.driver.file.ColumnDescriptor;
import com.torrorix.jdbc.driver.file.FileConnection;
import com.torrorix.jdbc.driver.file.FileRowSource;
import com.torrorix.jdbc.driver.file.TableFile;
import com.torrorix.jdbc.driver.file.codec.bytes.BytesBuilder;
import com.torrorix.jdbc.driver.file.impl.buffer.ByteBuf;
import com.torrorix.jdbc.driver.file.memory.DriverFlags;

import java.io.UnsupportedEncodingException;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Appends a row to a table's file. In a fixed-width table each column's text is padded with
 * blanks, or cut, to the column's width at the column's place; otherwise each column's text is
 * written between the table's start and end delimiters.
 */
public class InsertAction implements Action {

	private FileConnection connection;

	private FileRowSource row;

	private TableFile table;

	/**
	 * @param connection the connection that holds the file open
	 * @param row the row to append
	 * @param table the table
	 */
	public InsertAction(FileConnection connection, FileRowSource row, TableFile table) {
		this.connection = connection;
		this.row = row;
		this.table = table;
	}

	public ResultSet execute() throws SQLException {
		connection.openFile(table);
		try {
			connection.writeToFile(table.getKind() == TableFile.FIXED_TYPE ? fixed() : delimited(), table.getPath());
		} catch (UnsupportedEncodingException e) {
			throw new SQLException(e.getMessage(), null, 7000);
		}
		return null;
	}

	private ByteBuf fixed() throws UnsupportedEncodingException {
		ColumnDescriptor[] columns = row.getColumns();
		ByteBuf record = new ByteBuf(new byte[table.getLength(true)]);
		for (int i = 0; i < columns.length; i++) {
			byte[] text = encode(row.getValues()[i]);
			for (int j = 0; j < columns[i].getPrecision(); j++) {
				record.put(columns[i].getLength() + j, j < text.length ? text[j] : (byte) ' ');
			}
		}
		return record;
	}

	private BytesBuilder delimited() throws UnsupportedEncodingException {
		BytesBuilder record = new BytesBuilder();
		for (int i = 0; i < row.getColumns().length; i++) {
			append(record, table.getStartDelimiter());
			append(record, encode(row.getValues()[i]));
			append(record, table.getEndDelimiter());
		}
		return record;
	}

	private byte[] encode(Object stored) throws UnsupportedEncodingException {
		return DriverFlags.encode(stored == null ? "" : stored.toString(), table.getEncoding());
	}

	private static void append(BytesBuilder record, byte[] bytes) {
		for (int i = 0; bytes != null && i < bytes.length; i++) {
			record.put(record.size(), bytes[i]);
		}
	}

	public int getUpdateCount() {
		return 1;
	}

}
