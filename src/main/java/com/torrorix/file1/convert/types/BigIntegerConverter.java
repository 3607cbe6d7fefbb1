/*
 * Passes values through unchanged forward, and turns a BigInteger, a String of digits or another
 * Number back into a BigInteger, reporting any parse failure as a ConversionException.
 */
package com.torrorix.file1.convert.types;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.file1.convert.Converter;

import java.math.BigInteger;

public class BigIntegerConverter implements Converter {

	public Object convert(Object o) throws ConversionException {
		return o;
	}

	public Object convertBack(Object o) throws ConversionException {
		if (o instanceof BigInteger) {
			return o;
		} else if (o instanceof String) {
			try {
				// A String with a fraction or stray characters, such as "12.5", fails here and is
				// rewrapped as a ConversionException.
				return new BigInteger((String) o);
			} catch (NumberFormatException e) {
				throw new ConversionException(e);
			}
		} else if (o instanceof Number) {
			try {
				// The Number is printed and reparsed, so an Integer 42 gives 42, but a Double 3.0
				// prints as "3.0", which BigInteger rejects, so it ends in a ConversionException.
				return new BigInteger(o.toString());
			} catch (NumberFormatException e) {
				throw new ConversionException(e);
			}
		} else {
			throw new ConversionException(unscramble("")
					+ o.getClass().getName() + unscramble(""));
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
				key = 62;
				break;
			case 1:
				key = 67;
				break;
			case 2:
				key = 93;
				break;
			case 3:
				key = 72;
				break;
			default:
				key = 72;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
