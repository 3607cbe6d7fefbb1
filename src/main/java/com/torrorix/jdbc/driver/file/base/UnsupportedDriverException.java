package com.torrorix.jdbc.driver.file.base;

import java.sql.SQLFeatureNotSupportedException;

/**
 * Thrown by the adapters of this package for the JDBC methods the file driver does not support.
 */
@SuppressWarnings("serial")
public class UnsupportedDriverException extends SQLFeatureNotSupportedException {

	/**
	 * Builds the exception for an unsupported JDBC call.
	 */
	public UnsupportedDriverException() {
		super();
	}

}
