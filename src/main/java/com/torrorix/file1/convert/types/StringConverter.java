package com.torrorix.file1.convert.types;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;

/**
 * Converts a character value (CLOB) to its text and back.
 */
public class StringConverter implements Converter {

    public Object convertBack(Object value) throws ConversionException {
        return (String)value;
    }

    public Object convert(Object source) throws ConversionException {
        return source.toString();
    }
}
