/*
 * Guards a delegate converter by rejecting null with a ConversionException in both directions
 * before the delegate is called; non-null values go straight to the delegate.
 */
package com.torrorix.file1.convert;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;

public class NullCheckConverter implements Converter {

	private Converter delegate;

	public NullCheckConverter(Converter delegate) {
		this.delegate = delegate;
	}

	public Object convert(Object o) throws ConversionException {
		if (o == null)
			throw new ConversionException(decode(""));
		return this.delegate.convert(o);
	}

	public Object convertBack(Object o) throws ConversionException {
		if (o == null)
			throw new ConversionException(decode(""));
		return this.delegate.convertBack(o);
	}

	private static final String message = "";

	/*
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(final String x) {
		final char[] source = x.toCharArray();
		final int length = source.length;
		for (int i = 0; i < length; i++) {
			int key;
			// Each character is XORed with one of five keys, chosen by its index modulo 5, so
			// index 7 uses the key of case 2; running the method twice restores the input.
			switch (i % 5) {
				case 0:
					key = 18;
					break;
				case 1:
					key = 67;
					break;
				case 2:
					key = 30;
					break;
				case 3:
					key = 99;
					break;
				default:
					key = 45;
					break;
			}
			source[i] = (char) (source[i] ^ key);
		}
		return new String(source);
	}

}
