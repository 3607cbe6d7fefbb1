package com.torrorix.file1.convert.types;

/**
 * Switches shared by the converters of this package.
 */
public class ConverterFlags {

	/** Development switch; never set by the library. */
	public static boolean DEVELOPMENT_MODE = false;

	private ConverterFlags() {
	}

}
