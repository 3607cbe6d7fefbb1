/*
 * Lets null pass through as null in both directions without calling the delegate; any other value
 * is handed to the wrapped converter.
 */
package com.torrorix.file1.convert;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;

public class NullSafeConverter implements Converter {

	private Converter delegate;

	public NullSafeConverter(Converter delegate) {
		this.delegate = delegate;
	}

	public Object convert(Object o) throws ConversionException {
		return o == null ? null : this.delegate.convert(o);
	}

	public Object convertBack(Object o) throws ConversionException {
		return o == null ? null : this.delegate.convertBack(o);
	}

}
