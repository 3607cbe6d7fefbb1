/*
 * Accepts only the empty string, returning it unchanged, and rejects any other text with a
 * FileException.
 */
package com.torrorix.jdbc.driver.file.convert;

import com.torrorix.jdbc.driver.file.ObjectLookup;
import com.torrorix.jdbc.driver.file.FileException;

public class EmptyParser implements ObjectLookup
{
	public Object lookup(String str) throws FileException
	{
		// str.equals fails on null, so a null input raises a NullPointerException rather than a
		// FileException that a chain would skip.
		if (str.equals("")) {
			return str;
		} else {
			throw new FileException(decodeLiteral(""));
		}
	}
	
	// Decodes an XOR-masked literal.
	private static String decodeLiteral(String value) {
		// Each char is XORed with a key picked by its index mod 5, so the keys repeat every five
		// characters; index 7 gives 7 % 5 = 2 and so key 103.
		char[] tmp = value.toCharArray();
		for (int i = 0; i < tmp.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 99; break;
				case 1: key = 96; break;
				case 2: key = 103; break;
				case 3: key = 119; break;
				default: key = 58; break;
			}
			tmp[i] = (char) (tmp[i] ^ key);
		}
		return new String(tmp);
	}
}
