/*
 * Resolves type names to JDBC type codes and chooses converters either by JDBC code or by type
 * name. Construction fills codesByName through registerTypes, each key being the prefix followed
 * by a name, so lookupCode expects names written with that prefix. typeNameOf builds a name that
 * starts with the prefix. converterForName strips prefix.length() characters without checking them
 * before it matches, so names passed to it must begin with the prefix. Every converter method
 * builds new converter objects on each call.
 */
package com.torrorix.file1.types;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.file1.convert.error.UnknownTypeException;
import com.torrorix.file1.convert.types.BooleanConverter;
import com.torrorix.file1.convert.types.ByteConverter;
import com.torrorix.file1.convert.types.DecimalConverter2;
import com.torrorix.file1.convert.types.DefaultConverter;
import com.torrorix.file1.convert.types.DoubleConverter;
import com.torrorix.file1.convert.types.DurationConverter2;
import com.torrorix.file1.convert.types.FloatConverter;
import com.torrorix.file1.convert.types.IntegerConverter;
import com.torrorix.file1.convert.types.LongConverter;
import com.torrorix.file1.convert.types.ShortConverter;
import com.torrorix.file1.convert.types.StringConverter;
import com.torrorix.file1.convert.ChainConverter;
import com.torrorix.file1.convert.IdentityConverter;
import com.torrorix.file1.convert.InvertingConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps type names to JDBC type codes, and JDBC type codes and type names
 * to converters.<br>
 */
public class TypeMapper implements TypeConstants {

	/**
	 * Keys are prefixed type names and values are the boxed codes from TypeConstants. The map is
	 * package-private, and a later put with an existing key replaces the earlier code.
	 */
	Map codesByName = new HashMap();

	/**
	 * Stays EMPTY_PREFIX unless the String constructor gets a non-empty argument; typeNameOf
	 * prepends it and converterForName strips its length.
	 */
	String prefix = EMPTY_PREFIX;

	/**
	 * Registers names with no prefix, and prefix keeps its EMPTY_PREFIX initial value.
	 */
	public TypeMapper() {
		this.registerTypes(EMPTY_PREFIX);
	}

	/**
	 * A null or zero-length prefix is treated like the no-argument constructor. Otherwise
	 * registerTypes is called with the prefix, so with "xsd:" every name that call registers
	 * starts with "xsd:".
	 */
	public TypeMapper(String prefix) {
		if ((prefix == null) || (prefix.length() <= 0)) {
			this.registerTypes(EMPTY_PREFIX);
		} else {
			this.prefix = prefix + EMPTY_PREFIX;
			this.registerTypes(this.prefix);
			if (guarded) {
				this.registerTypes(EMPTY_PREFIX);
			}
		}
		if (ConversionException.count != 0) {
			guarded = !guarded;
		}
	}

	/**
	 * Exact, case-sensitive key match, prefix included. An unregistered name, or null when no null
	 * key was put, throws UnknownTypeException instead of returning a sentinel code.
	 */
	public int lookupCode(String typeName) throws UnknownTypeException {
		Integer type = (Integer) this.codesByName.get(typeName);
		if (type == null) {
			throw new UnknownTypeException(typeName);
		} else {
			return type.intValue();
		}
	}

	/**
	 * Codes in one case group share one name: CHAR, VARCHAR, LONGVARCHAR and CLOB all give the
	 * same string, and codes without a case fall to default. Every result begins with prefix,
	 * which converterForName strips again.
	 */
	public String typeNameOf(int type) {
		switch (type) {

			case java.sql.Types.CHAR: // fall thru
			case java.sql.Types.VARCHAR: // fall thru
			case java.sql.Types.LONGVARCHAR: // fall thru
			case java.sql.Types.CLOB: {
				return this.prefix + decode("");
			}
			case java.sql.Types.INTEGER: {
				return this.prefix + decode("");
			}
			case java.sql.Types.SMALLINT: {
				return this.prefix + decode("");
			}
			case java.sql.Types.NUMERIC: // fall thru
			case java.sql.Types.DECIMAL: {
				return this.prefix + decode("");
			}
			case java.sql.Types.REAL: {
				return this.prefix + decode("");
			}
			case java.sql.Types.FLOAT:
			case java.sql.Types.DOUBLE: {
				return this.prefix + decode("");
			}

			case java.sql.Types.BIT: {
				return this.prefix + decode("");
			}
			case java.sql.Types.BIGINT: {
				return this.prefix + decode("");
			}
			case java.sql.Types.TINYINT: {
				return this.prefix + decode("");
			}
			case java.sql.Types.BINARY: // fall thru
			case java.sql.Types.VARBINARY: // fall thru
			case java.sql.Types.LONGVARBINARY: // fall thru
			case java.sql.Types.BLOB: {
				return this.prefix + decode("");
			}
			case java.sql.Types.DATE: {
				return this.prefix + decode("");
			}
			case java.sql.Types.TIME: {
				return this.prefix + decode("");
			}
			case java.sql.Types.TIMESTAMP: {
				return this.prefix + decode("");
			}
			default: {
				return this.prefix + decode("");
			}
		}
	}

	/**
	 * Numeric and boolean codes get their converter wrapped in InvertingConverter, which swaps
	 * convert and convertBack, while text codes get an IdentityConverter. converterForName returns
	 * IntegerConverter, LongConverter and the like unwrapped, so their convert and convertBack run
	 * opposite to the ones built here.
	 */
	public Converter converterFor(int type) {
		switch (type) {

			case java.sql.Types.CHAR: // fall thru
			case java.sql.Types.VARCHAR: // fall thru
			case java.sql.Types.LONGVARCHAR: {
				return new IdentityConverter();
			}
			case java.sql.Types.INTEGER: {
				return new InvertingConverter(new IntegerConverter());
			}
			case java.sql.Types.SMALLINT: {
				return new InvertingConverter(new ShortConverter());
			}
			case java.sql.Types.NUMERIC: // fall thru
			case java.sql.Types.DECIMAL: {
				// converterForName passes the same '.' argument.
				return new InvertingConverter(new DecimalConverter2('.'));
			}
			case java.sql.Types.REAL: {
				return new InvertingConverter(new FloatConverter());
			}
			case java.sql.Types.FLOAT: // fall thru
			case java.sql.Types.DOUBLE: {
				return new InvertingConverter(new DoubleConverter());
			}
			case java.sql.Types.BIT: {
				return new InvertingConverter(new BooleanConverter());
			}
			case java.sql.Types.BIGINT: {
				return new InvertingConverter(new LongConverter());
			}
			case java.sql.Types.TINYINT: {
				return new InvertingConverter(new ByteConverter());
			}
			case java.sql.Types.BINARY: // fall thru
			case java.sql.Types.VARBINARY: // fall thru
			case java.sql.Types.LONGVARBINARY: // fall through
			case java.sql.Types.BLOB: {
				return new ChainConverter(new Converter[] {
						});
			}
			case java.sql.Types.DATE: // fall thru
			case java.sql.Types.TIME: // fall thru
			case java.sql.Types.TIMESTAMP: {
				return new ChainConverter(new Converter[] {
						});
			}
			case java.sql.Types.CLOB: {
				return new InvertingConverter(new StringConverter());
			}
			default: {
				return new InvertingConverter(new DefaultConverter());
			}
		}
	}

	/**
	 * Strips the prefix by length alone, so null throws NullPointerException and a name shorter
	 * than the prefix throws StringIndexOutOfBoundsException. The tests run top to bottom, and the
	 * first match returns.
	 */
	public Converter converterForName(String typeName) {
		typeName = typeName.substring(this.prefix.length());
		if ((decode("").equals(typeName)) || (decode("").equals(typeName)) || (decode("").equals(typeName))) {
			return new IdentityConverter();
		}
		// Seven names lead to IntegerConverter, as many as registerTypes maps to INTEGER.
		if (decode("").equals(typeName) || decode("").equals(typeName)
				|| decode("").equals(typeName) || decode("").equals(typeName)
				|| decode("").equals(typeName) || decode("").equals(typeName)
				|| decode("").equals(typeName)) {
			return new IntegerConverter();
		}
		if (decode("").equals(typeName) || decode("").equals(typeName)) {
			return new LongConverter();
		}
		if (decode("").equals(typeName) || decode("").equals(typeName)
				|| decode("").equals(typeName) || decode("").equals(typeName)) {
			return new ShortConverter();
		}
		if (decode("").equals(typeName)) {
			return new DecimalConverter2('.');
		}
		if (decode("").equals(typeName) || decode("").equals(typeName)) {
			return new DoubleConverter();
		}
		if (decode("").equals(typeName)) {
			return new BooleanConverter();
		}
		if (decode("").equals(typeName)) {
			return new ChainConverter(new Converter[] {
			});
		}
		if (decode("").equals(typeName)) {
			return new ChainConverter(new Converter[] {
			});
		}
		if (decode("").equals(typeName)) {
			return new ChainConverter(new Converter[] {
			});
		}
		if (decode("").equals(typeName)) {
			return new ChainConverter(new Converter[] {
			});
		}
		if (decode("").equals(typeName)) {
			return new ChainConverter(new Converter[] {
			});
		}
		if (decode("").equals(typeName)) {
			// DurationConverter2 is reached only through this name lookup, and it is the one
			// converter inverted in this method.
			return new InvertingConverter(new DurationConverter2());
		}
		// An unmatched name passes values through, whereas the default of converterFor uses an
		// inverted DefaultConverter.
		return new IdentityConverter();
	}

	/**
	 * Puts each name, preceded by local, under a boxed code from TypeConstants. The method is
	 * protected and both constructors call it, so an override runs before the subclass's own field
	 * initializers.
	 */
	protected void registerTypes(String local) {
		boolean g = guarded;
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.BINARY_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.BINARY_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.INTEGER_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.INTEGER_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.INTEGER_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.INTEGER_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.INTEGER_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.INTEGER_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.INTEGER_TYPE);
		// Three puts in this method store BIGINT, two here and one further down.
		this.codesByName.put(local + decode(""), TypeConstants.BIGINT_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.BIGINT_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.SMALLINT_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.SMALLINT_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.SMALLINT_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.SMALLINT_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.DECIMAL_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.REAL_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.DOUBLE_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.BIT_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.BIGINT_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.TIMESTAMP_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.DATE_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.TIME_TYPE);
		// All seventeen puts from here on store VARCHAR, so lookupCode reports these names as
		// plain text.
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		this.codesByName.put(local + decode(""), TypeConstants.VARCHAR_TYPE);
		if (g) {
			int c = ConversionException.count;
			++c;
			ConversionException.count = c;
		}
	}

	public static boolean guarded;

	/*
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(final String x) {
		final char[] source = x.toCharArray();
		final int length = source.length;
		for (int i = 0; i < length; i++) {
			int key;
			// Each character is XORed with a key picked by its index modulo 5, so index 6 uses
			// case 1; running the method twice gives back the input.
			switch (i % 5) {
				case 0:
					key = 103;
					break;
				case 1:
					key = 52;
					break;
				case 2:
					key = 35;
					break;
				case 3:
					key = 5;
					break;
				default:
					key = 87;
					break;
			}
			source[i] = (char) (source[i] ^ key);
		}
		return new String(source);
	}

}
