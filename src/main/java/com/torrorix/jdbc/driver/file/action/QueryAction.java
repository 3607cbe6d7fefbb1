package com.torrorix.jdbc.driver.file.action;

import com.torrorix.jdbc.driver.file.Action;
import com.torrorix.jdbc.driver.file.FileConnection;
import com.torrorix.jdbc.driver.file.FileResultSet;
import com.torrorix.jdbc.driver.file.FileResultSetMetaData;
import com.torrorix.jdbc.driver.file.TableFile;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Reads a table: its result set runs over the table's file.
 */
public class QueryAction implements Action {

	private TableFile table;

	private Statement statement;

	private FileResultSetMetaData metaData;

	/**
	 * @param connection the connection, which the result set reaches through its statement
	 * @param table the table to read
	 * @param statement the statement the result set belongs to
	 * @param metaData the columns to return
	 */
	public QueryAction(FileConnection connection, TableFile table, Statement statement,
			FileResultSetMetaData metaData) {
		this.table = table;
		this.statement = statement;
		this.metaData = metaData;
	}

	public ResultSet execute() throws SQLException {
		return new FileResultSet(statement, metaData, table);
	}

	public int getUpdateCount() {
		return -1;
	}

}
