package com.torrorix.file1.convert;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;

public class InvertingConverter implements Converter {

	private Converter delegate;

	public InvertingConverter(Converter delegate) {
		this.delegate = delegate;
	}

	public Object apply(Object o) throws ConversionException {
		return this.delegate.reverse(o);
	}

	public Object reverse(Object o) throws ConversionException {
		return this.delegate.apply(o);
	}

}
