/*
 * Strips one pair of enclosing single quotes from text at least two characters long, keeping any
 * inner quotes, and rejects anything else.
 */
package com.torrorix.jdbc.driver.file.convert;

import com.torrorix.jdbc.driver.file.ObjectLookup;
import com.torrorix.jdbc.driver.file.FileException;

public class QuotedParser implements ObjectLookup {
	public Object lookup(String str) throws FileException {
		if (str.length() < 2 || str.startsWith("'") == false || str.endsWith("'") == false)
			throw new FileException(str);

		str = str.substring(1, str.length() - 1);

		return str;
	}
}
