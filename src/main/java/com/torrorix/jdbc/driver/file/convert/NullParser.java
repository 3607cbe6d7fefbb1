/*
 * Maps a null input, or text equal, ignoring case, to the decoded literal, to a Java null, and
 * throws a FileException for anything else.
 */
package com.torrorix.jdbc.driver.file.convert;

import com.torrorix.jdbc.driver.file.ObjectLookup;
import com.torrorix.jdbc.driver.file.FileException;

public class NullParser implements ObjectLookup {
	// Code //
	public Object lookup(String aString) throws FileException {
		// The null test comes first, so a null string returns null instead of failing in
		// equalsIgnoreCase. The null this returns is still a successful result for a caller such
		// as ChainParser.
		if (aString != null && aString.equalsIgnoreCase(decodeLiteral("")) == false)
			throw new FileException(decodeLiteral(""));
		else
			return null;
	}
	
	// Decodes an XOR-masked literal.
	private static String decodeLiteral(String value) {
		char[] tmp = value.toCharArray();
		for (int i = 0; i < tmp.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 66; break;
				case 1: key = 91; break;
				case 2: key = 97; break;
				case 3: key = 63; break;
				default: key = 60; break;
			}
			tmp[i] = (char) (tmp[i] ^ key);
		}
		return new String(tmp);
	}
}
