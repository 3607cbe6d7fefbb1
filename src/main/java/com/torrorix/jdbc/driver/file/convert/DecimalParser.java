/*
 * Converts text to a BigDecimal and turns a NumberFormatException into a FileException carrying
 * the input text.
 */
package com.torrorix.jdbc.driver.file.convert;

import com.torrorix.jdbc.driver.file.ObjectLookup;
import com.torrorix.jdbc.driver.file.FileException;

import java.math.BigDecimal;

public class DecimalParser implements ObjectLookup {
	// Code //
	public Object lookup(String aString) throws FileException {
		try {
			return new BigDecimal(aString);
		} catch (NumberFormatException e) {
			throw new FileException(aString);
		}
	}
}
