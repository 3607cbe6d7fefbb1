/*
 * Converts between BigDecimal and strings that use a configurable decimal separator, swapping that
 * separator with '.' in each direction.
 */
package com.torrorix.file1.convert.types;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.file1.convert.Converter;

import java.math.BigDecimal;

public class DecimalConverter implements Converter {

	private char separator;

	public DecimalConverter(char separator) {
		this.separator = separator;
	}

	public Object convert(Object o) throws ConversionException {
		try {
			// Trimming and then swapping the separator turns " +1,50 " (separator ',') into
			// "+1.50"; the '+' is dropped next, so BigDecimal parses "1.50" with scale 2.
			String s = ((String) o).trim();
			s = s.replace(separator, defaultSeparator());

			// Blank or whitespace-only input yields zero instead of a parse error.
			if (s.length() == 0) {
				return new BigDecimal(0.0);
			}

			if (s.charAt(0) == '+') {
				s = s.substring(1);
			}

			return new BigDecimal(s);
		} catch (NumberFormatException e) {
			throw new ConversionException(unscramble("")
					+ o.toString() + unscramble(""));
		}
	}

	private char defaultSeparator() {
		return '.';
	}

	public Object convertBack(Object o) throws ConversionException {
		BigDecimal bd = (BigDecimal) o;
		// BigDecimal.toString may use exponent notation such as 1E+3; only the '.' is replaced, so
		// 1.50 with separator ',' comes back as "1,50".
		String s = bd.toString();
		s = s.replace(defaultSeparator(), separator);
		return s;
	}

	// Decodes the scrambled message texts of this class.
	private static String unscramble(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 2;
				break;
			case 1:
				key = 1;
				break;
			case 2:
				key = 51;
				break;
			case 3:
				key = 92;
				break;
			default:
				key = 19;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
