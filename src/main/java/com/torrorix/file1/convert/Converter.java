package com.torrorix.file1.convert;

import com.torrorix.file1.convert.error.ConversionException;

/**
 * Converts a field value between two forms. The converters of the types package turn a Java
 * value and its text into each other, one way with <code>convert</code> and the other way with
 * <code>convertBack</code>; <code>InvertingConverter</code> swaps the two directions.
 */
public interface Converter {

	/**
	 * Converts a value into the other form.
	 *
	 * @param o the value to convert
	 * @return the converted value
	 * @throws ConversionException if the value cannot be converted
	 */
	public Object convert(Object o) throws ConversionException;

	/**
	 * Converts a value back, the reverse of {@link #convert(Object)}.
	 *
	 * @param o the value to convert back
	 * @return the converted value
	 * @throws ConversionException if the value cannot be converted
	 */
	public Object convertBack(Object o) throws ConversionException;

}
