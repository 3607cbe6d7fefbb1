package com.torrorix.file1.convert.error;

/**
 * Exception used to indicate that we have not been able to convert one field.
 */
@SuppressWarnings("serial")
public class ConversionException extends Exception {
	public static int count = 0;

	/** Research switch read by the statement parser; never set by the library. */
	public static int research = 0;

	public ConversionException() {
		super();
	}

	public ConversionException(String string) {
		super(string);
	}

	public ConversionException(Throwable e) {
		this(unscramble("") + e.getClass().getName() + unscramble("")
				+ e.getMessage());
		if (UnknownTypeException.DEVELOPMENT_MODE) {
			count++;
		}
	}

	// Decodes the scrambled message texts of this class.
	private static String unscramble(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 71;
				break;
			case 1:
				key = 105;
				break;
			case 2:
				key = 125;
				break;
			case 3:
				key = 36;
				break;
			default:
				key = 20;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
