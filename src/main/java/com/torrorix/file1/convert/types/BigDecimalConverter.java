/*
 * Passes values through unchanged in the forward direction, and on the way back turns a
 * BigDecimal, a numeric String or any other Number into a BigDecimal.
 */
package com.torrorix.file1.convert.types;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.file1.convert.Converter;

import java.math.BigDecimal;

public class BigDecimalConverter implements Converter {

	public Object convert(Object o) throws ConversionException {
		return o;
	}

	public Object convertBack(Object o) throws ConversionException {
		if (o instanceof BigDecimal) {
			return o;
		} else if (o instanceof String) {
			try {
				return new BigDecimal((String) o);
			} catch (NumberFormatException e) {
				throw new ConversionException(e);
			}
		} else if (o instanceof Number) {
			// Building from the Number's toString keeps its printed digits, so a Double 0.1
			// becomes BigDecimal 0.1 rather than the long exact binary value that new
			// BigDecimal(double) gives.
			return new BigDecimal(o.toString());
		} else {
			// Any other type is rejected with its class name in the message.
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
				key = 94;
				break;
			case 1:
				key = 75;
				break;
			case 2:
				key = 76;
				break;
			case 3:
				key = 20;
				break;
			default:
				key = 8;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
