/*
 * Passes every value through unchanged in both directions, including null, wherever a converter is
 * required but none is needed.
 */
package com.torrorix.file1.convert;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;

public class IdentityConverter implements Converter {

	public Object convert(Object o) throws ConversionException {
		return o;
	}

	public Object convertBack(Object o) throws ConversionException {
		return o;
	}

}
