package com.torrorix.jdbc.driver.file.action;

import com.torrorix.jdbc.driver.file.Action;
import com.torrorix.jdbc.driver.file.FileConnection;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Drops a table: the connection lets go of the table's file, and the file is removed.
 */
public class DropTableAction implements Action {

	private String path;

	private FileConnection connection;

	/**
	 * @param path the table's file
	 * @param connection the connection that may hold the file open
	 */
	public DropTableAction(String path, FileConnection connection) {
		this.path = path;
		this.connection = connection;
	}

	public ResultSet execute() throws SQLException {
		connection.closeFile(path);
		return new DeleteFileAction(path).execute();
	}

	public int getUpdateCount() {
		return 0;
	}

}
