package com.torrorix.jdbc.driver.file.error;

/**
 * Thrown when a table descriptor is not well formed.
 */
@SuppressWarnings("serial")
public class SyntaxException extends Exception {

	/**
	 * Builds the exception.
	 */
	public SyntaxException() {
		super();
	}

}
