package com.torrorix.file1.convert.types;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.file1.convert.Converter;

public class HexConverter implements Converter {

	// Hexadecimal characters
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Converts a byte array to a character array in hexadecimal.
	 */
	public Object convert(Object o) throws ConversionException {
		return encodeHex((byte[]) o);
	}

	public Object convertBack(Object o) throws ConversionException {
		return decodeHex((char[]) o);
	}

	/**
	 * Converts an array of characters representing hexadecimal values into an
	 * array of bytes of those same values. The returned array will be half the
	 * length of the passed array, as it takes two characters to represent any
	 * given byte. An exception is thrown if the passed char array has an odd
	 * number of elements.
	 * 
	 * @param data
	 *            An array of characters containing hexadecimal digits
	 * @return A byte array containing binary data decoded from the supplied
	 *         char array.
	 * @throws ConversionException
	 *             Thrown if an odd number or illegal of characters is supplied
	 */
	protected byte[] decodeHex(char[] data) throws ConversionException {

		int len = data.length;

		if ((len & 0x01) != 0) {
			throw new ConversionException(unscramble(""));
		}

		byte[] out = new byte[len >> 1];

		for (int i = 0, j = 0; j < len; i++) {
			int f = digitValue(data[j], j) << 4;
			j++;
			f = f | digitValue(data[j], j);
			j++;
			out[i] = (byte) (f & 0xFF);
		}

		return out;
	}

	protected int digitValue(char c, int offset) throws ConversionException {
		int value = Character.digit(c, 16);
		if (value == -1) {
			throw new ConversionException(unscramble("") + c
					+ unscramble("") + offset);
		}
		return value;
	}

	/**
	 * Converts an array of bytes into an array of characters representing the
	 * hexadecimal values of each byte in order. The returned array will be
	 * double the length of the passed array, as it takes two characters to
	 * represent any given byte.
	 * 
	 * @param data
	 *            a byte[] to convert to Hex characters
	 * @return A char[] containing upper-case hexadecimal characters
	 */
	public char[] encodeHex(byte[] data) {

		int l = data.length;

		char[] out = new char[l << 1];

		// two characters form the hex value.
		for (int i = 0, j = 0; i < l; i++) {
			out[j++] = HEX_DIGITS[(0xF0 & data[i]) >>> 4];
			out[j++] = HEX_DIGITS[0x0F & data[i]];
		}

		return out;
	}

	// Decodes the scrambled message texts of this class.
	private static String unscramble(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 125;
				break;
			case 1:
				key = 38;
				break;
			case 2:
				key = 78;
				break;
			case 3:
				key = 71;
				break;
			default:
				key = 29;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
