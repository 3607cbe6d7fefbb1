package com.torrorix.jdbc.driver.file;

/**
 * <p>Titre : Classe qui va d?crire les colonnes (CheckReport) </p>
 * <p>Description : Structure propre FileDriver</p>
 */
public class CheckReport {

	/**
	 * RowSource de chargement de la colonne
	 */
	private FileRowSource  row;

	/**
	 * Nom de la colonne
	 */
	private String  message;

	/**
	 * Indique si elle est nullable ou non
	 */	
	private boolean recoverable;

	/**
	 * <p>Constructeur
	 * </p>
	 * @param owner RowSource propri?taire de la colonne
	 * @param name Nom de la colonne
	 * @param nullable indique si la colonne est nullable
	 */
	public CheckReport(FileRowSource row, String message, boolean recoverable) {
		this.row         = row;
		this.message     = message;
		this.recoverable = recoverable;
	}

	/**
	 * <p>R?cup?ration du nom de la colonne
	 * </p>
	 * @return retourne le nom de la colonne
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * <p>R?cup?ration du propri?taire de la colonne
	 * </p>
	 * @return retourne la RowSource propri?taire de la colonne
	 */
	public FileRowSource getRow() {
		return row;
	}
	
	/**
	 * <p>Indique si la colonne est nullable ou non
	 * </p>
	 * @return true si ok, false sinon.
	 */
	public boolean isRecoverable() {
		return recoverable;
	}
}
