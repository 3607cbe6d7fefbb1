/*
 * Creates an empty file through FileCreator when run, returning no result set and an update count
 * of 0, since no row changes.
 */
package com.torrorix.jdbc.driver.file.action;

import com.torrorix.jdbc.driver.file.Action;
import com.torrorix.jdbc.driver.file.FileCreator;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Creates a file, empty.
 */
public class CreateFileAction implements Action {

	private String path;

	/**
	 * @param path the file
	 */
	public CreateFileAction(String path) {
		this.path = path;
	}

	public ResultSet execute() throws SQLException {
		new FileCreator().createFile(path);
		return null;
	}

	public int getUpdateCount() {
		return 0;
	}

}
