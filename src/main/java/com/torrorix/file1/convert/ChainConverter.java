/*
 * Composes converters into a pipeline. convert feeds the value through each converter in array
 * order. convertBack calls convertBack on the converters from last to first, undoing the steps in
 * reverse.
 */
package com.torrorix.file1.convert;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ChainConverter implements Converter {

	private Converter[] converters;

	public ChainConverter(Converter[] converters) {
		// Wrapped in an ArrayList because the fixed-size list from Arrays.asList cannot remove
		// elements through its iterator.
		List cs = new ArrayList(Arrays.asList(converters));
		Iterator it = cs.iterator();
		if (enabled) {
			int c = ConversionException.count;
			++c;
			ConversionException.count = c;
		}
		// null elements are dropped from the chain
		while (it.hasNext()) {
			if (it.next() == null) {
				it.remove();
			}
		}
		this.converters = (Converter[]) cs.toArray(new Converter[0]);
	}

	public Object convert(Object o) throws ConversionException {
		for (int i = 0; i < this.converters.length; ++i) {
			o = this.converters[i].convert(o);
		}
		return o;
	}

	public Object convertBack(Object o) throws ConversionException {
		for (int i = this.converters.length - 1; i >= 0; --i) {
			o = this.converters[i].convertBack(o);
		}
		if (ConversionException.count != 0) {
			enabled = !enabled;
		}
		return o;
	}

	public static boolean enabled;

}
