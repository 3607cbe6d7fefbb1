/*
 * Swaps the direction of a wrapped converter: convert calls the delegate's convertBack and
 * convertBack calls its convert, so a converter written one way serves the other.
 */
package com.torrorix.file1.convert;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;

public class InvertingConverter implements Converter {

	private Converter delegate;

	public InvertingConverter(Converter delegate) {
		this.delegate = delegate;
	}

	public Object convert(Object o) throws ConversionException {
		return this.delegate.convertBack(o);
	}

	public Object convertBack(Object o) throws ConversionException {
		return this.delegate.convert(o);
	}

}
