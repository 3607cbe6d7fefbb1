package com.torrorix.jdbc.driver.file;

/**
 * <p>Titre : Classe qui va d?crire les colonnes (ColumnSpec) </p>
 * <p>Description : Structure propre FileDriver</p>
 */
public class ColumnSpec {

	/**
	 * RowSource de chargement de la colonne
	 */
	private FileRowSource  owner;

	/**
	 * Nom de la colonne
	 */
	private String  name;

	/**
	 * Indique si elle est nullable ou non
	 */	
	private boolean nullable;

	/**
	 * <p>Constructeur
	 * </p>
	 * @param owner RowSource propri?taire de la colonne
	 * @param name Nom de la colonne
	 * @param nullable indique si la colonne est nullable
	 */
	public ColumnSpec(FileRowSource owner, String name, boolean nullable) {
		this.owner    = owner;
		this.name     = name;
		this.nullable = nullable;
	}

	/**
	 * <p>R?cup?ration du nom de la colonne
	 * </p>
	 * @return retourne le nom de la colonne
	 */
	public String getName() {
		return name;
	}

	/**
	 * <p>R?cup?ration du propri?taire de la colonne
	 * </p>
	 * @return retourne la RowSource propri?taire de la colonne
	 */
	public FileRowSource getOwner() {
		return owner;
	}
	
	/**
	 * <p>Indique si la colonne est nullable ou non
	 * </p>
	 * @return true si ok, false sinon.
	 */
	public boolean isNullable() {
		return nullable;
	}
}
