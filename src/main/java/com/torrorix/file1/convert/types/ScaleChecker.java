/*
 * Passes values through unchanged forward. On the way back it rejects any BigDecimal whose scale
 * exceeds the limit given at construction; other values, including null, pass through unchanged.
 */
package com.torrorix.file1.convert.types;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.file1.convert.Converter;

import java.math.BigDecimal;

public class ScaleChecker implements Converter {

	private int maxScale;
	
	public ScaleChecker(int maxScale) {
		this.maxScale = maxScale;
	}

	public Object convert(Object o) throws ConversionException {
		return o;
	}

	public Object convertBack(Object o) throws ConversionException {
		if (o != null && o instanceof BigDecimal) {
			BigDecimal bd = (BigDecimal) o;
			// With maxScale 2, 1.20 (scale 2) passes but 1.234 (scale 3) throws; 1E+3 has scale
			// -3, so it passes too.
			if (bd.scale() > maxScale) {
				throw new ConversionException(unscramble("")
						+ bd.toString() + unscramble("")
						+ maxScale + unscramble(""));
			}
		}
		return o;
	}

	// Decodes the scrambled message texts of this class.
	private static String unscramble(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 98;
				break;
			case 1:
				key = 54;
				break;
			case 2:
				key = 56;
				break;
			case 3:
				key = 2;
				break;
			default:
				key = 41;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
