/*
 * Parses text as a signed decimal long, turning malformed or out-of-range input into a
 * FileException carrying the input.
 */
package com.torrorix.jdbc.driver.file.convert;

import com.torrorix.jdbc.driver.file.ObjectLookup;
import com.torrorix.jdbc.driver.file.FileException;

public class LongParser implements ObjectLookup {
	public Object lookup(String aString) throws FileException {
		try {
			return new Long(Long.parseLong(aString));
		} catch (NumberFormatException e) {
			throw new FileException(aString);
		}
	}
}
