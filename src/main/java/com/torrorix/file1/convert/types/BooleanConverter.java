package com.torrorix.file1.convert.types;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;

/**
 * Converts a Boolean to its text and back; the text is true or false, in any case.
 */
public class BooleanConverter implements Converter {

    public Object convertBack(Object value) throws ConversionException {
        String s = ((String)value).trim();
        if (s.equalsIgnoreCase(Boolean.TRUE.toString())) {
            return Boolean.TRUE;
        }
        if (s.equalsIgnoreCase(Boolean.FALSE.toString())) {
            return Boolean.FALSE;
        }
        throw new ConversionException("not a boolean: " + value);
    }

    public Object convert(Object source) throws ConversionException {
        return ((Boolean)source).toString();
    }
}
