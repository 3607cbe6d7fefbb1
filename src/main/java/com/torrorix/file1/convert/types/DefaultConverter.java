package com.torrorix.file1.convert.types;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;

/**
 * Converter of the types no other converter handles: the text is kept as it is, and a value is
 * written as its string form.
 */
public class DefaultConverter implements Converter {

    public Object convertBack(Object value) throws ConversionException {
        return value;
    }

    public Object convert(Object source) throws ConversionException {
        return String.valueOf(source);
    }
}
