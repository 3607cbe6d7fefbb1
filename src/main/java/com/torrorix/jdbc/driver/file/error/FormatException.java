package com.torrorix.jdbc.driver.file.error;

/**
 * Thrown when a table descriptor names a file form the driver does not know.
 */
@SuppressWarnings("serial")
public class FormatException extends Exception {

	/**
	 * @param format the unknown form
	 */
	public FormatException(String format) {
		super(format);
	}

}
