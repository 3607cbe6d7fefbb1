package com.torrorix.file1.convert.error;

/**
 * Exception used to indicate that a type name or a type code is not known.
 */
@SuppressWarnings("serial")
public class UnknownTypeException extends Exception {

	/** Development switch; never set by the library. */
	public static boolean DEVELOPMENT_MODE = false;

	/**
	 * @param typeName the unknown type, or a message about it
	 */
	public UnknownTypeException(String typeName) {
		super(typeName);
	}

}
