/*
 * Deletes one file when run, turning a failed File.delete into an SQLException with vendor code
 * 7000; it returns no result set and an update count of 0.
 */
package com.torrorix.jdbc.driver.file.action;

import com.torrorix.jdbc.driver.file.Action;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Removes a file.
 */
public class DeleteFileAction implements Action {

	private String path;

	/**
	 * @param path the file
	 */
	public DeleteFileAction(String path) {
		this.path = path;
	}

	public ResultSet execute() throws SQLException {
		// A missing file counts as a failure too, since File.delete then returns false.
		if (!new File(path).delete())
			throw new SQLException("cannot remove " + path, null, 7000);
		return null;
	}

	public int getUpdateCount() {
		return 0;
	}

}
