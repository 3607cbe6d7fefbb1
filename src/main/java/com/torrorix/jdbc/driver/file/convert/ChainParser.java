/*
 * Tries each ObjectLookup in array order on one string and returns the first result that does not
 * throw a FileException, so array order sets the priority between parsers. A null result, as
 * NullParser returns, counts as success. If every parser fails, it throws its own FileException
 * that ends with the input.
 */
package com.torrorix.jdbc.driver.file.convert;

import com.torrorix.jdbc.driver.file.ObjectLookup;
import com.torrorix.jdbc.driver.file.FileException;

public class ChainParser implements ObjectLookup {
	// Attribute //
	private ObjectLookup[] parsers;

	// Constructor //
	public ChainParser(ObjectLookup[] aParsers) {
		parsers = aParsers;
	}

	// Code //
	public Object lookup(String aString) throws FileException {
		// The loop ends only by a return from a parser or by the throw below. An empty array
		// reaches the throw at once, and exceptions other than FileException pass straight out.
		for (int i = 0; true; i++) {
			if (i < parsers.length) {
				try {
					return parsers[i].lookup(aString);
				} 
				catch (FileException e) {
					continue;
				}
			}
			throw new FileException(decodeLiteral("") + aString.toString());
		}
	}
	
	// Decodes an XOR-masked literal.
	private static String decodeLiteral(String value) {
		char[] tmp = value.toCharArray();
		for (int i = 0; i < tmp.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 21; break;
				case 1: key = 125; break;
				case 2: key = 19; break;
				case 3: key = 62; break;
				default: key = 56; break;
			}
			tmp[i] = (char) (tmp[i] ^ key);
		}
		return new String(tmp);
	}
}
