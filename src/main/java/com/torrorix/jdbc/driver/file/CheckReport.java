package com.torrorix.jdbc.driver.file;

/**
 * <p>Titre : What a checker found wrong with a row (CheckReport) </p>
 * <p>Description : Structure propre FileDriver</p>
 */
public class CheckReport {

	/**
	 * The row checked
	 */
	private FileRowSource  row;

	/**
	 * What the checker found
	 */
	private String  message;

	/**
	 * Whether the row stays usable
	 */	
	private boolean recoverable;

	/**
	 * <p>Constructeur
	 * </p>
	 * @param row the row checked
	 * @param message what the checker found
	 * @param recoverable true when the row stays usable: the fault was blanked, or does not spoil it
	 */
	public CheckReport(FileRowSource row, String message, boolean recoverable) {
		this.row         = row;
		this.message     = message;
		this.recoverable = recoverable;
	}

	/**
	 * <p>The message of the report
	 * </p>
	 * @return what the checker found
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * <p>The row of the report
	 * </p>
	 * @return the row checked
	 */
	public FileRowSource getRow() {
		return row;
	}
	
	/**
	 * <p>Whether the row stays usable
	 * </p>
	 * @return true if so, false when the row is to be skipped.
	 */
	public boolean isRecoverable() {
		return recoverable;
	}
}
