package com.torrorix.jdbc.driver.file.convert;

import com.torrorix.jdbc.driver.file.ObjectLookup;
import com.torrorix.jdbc.driver.file.FileException;

public class LongParser implements ObjectLookup {
	public Object lookup(String aString) throws FileException {
		return new Long(Long.parseLong(aString));
	}
}
