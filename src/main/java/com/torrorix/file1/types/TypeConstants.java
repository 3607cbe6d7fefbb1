/*
 * Shared constants for classes that implement this interface, as TypeMapper does to use them
 * without qualification; as interface fields they are implicitly public, static and final. The
 * type codes are boxed Integer objects built with new Integer, so they can serve as map values but
 * are distinct objects under ==; compare them with equals or intValue.
 */
package com.torrorix.file1.types;

/**
 * Defines various constants, notably the following ones: <br>
 * <ul>
 * <li>Data Types, taken from <code>java.sql.Types</code>.</li>
 * <li>XML Schema type names.</li>
 * <li>Empty String.</li>
 * <li>Supported date pattern.</li>
 * </ul>
 */
public interface TypeConstants {

	/**
	 * Hyphen-separated four-digit year, two-digit month and two-digit day, the lexical form of
	 * xsd:date without a time zone.
	 */
	final static String DATE_PATTERN = "yyyy-MM-dd";

	/**
	 * TypeMapper falls back to this prefix when it is given a null or zero-length prefix.
	 */
	final static String EMPTY_PREFIX = "";

	final static String EMPTY_SUFFIX = "";

	/*
	 * [START] Types
	 */
	final static Integer CHAR_TYPE = new Integer(java.sql.Types.CHAR);

	final static Integer VARCHAR_TYPE = new Integer(java.sql.Types.VARCHAR);

	/**
	 * converterFor gives LONGVARCHAR, CHAR and VARCHAR a pass-through IdentityConverter, while
	 * CLOB, which typeNameOf names alike, gets an inverted StringConverter.
	 */
	final static Integer LONGVARCHAR_TYPE = new Integer(
			java.sql.Types.LONGVARCHAR);

	/**
	 * NUMERIC and DECIMAL share one branch in both typeNameOf and converterFor, each using
	 * DecimalConverter2.
	 */
	final static Integer NUMERIC_TYPE = new Integer(java.sql.Types.NUMERIC);

	final static Integer DECIMAL_TYPE = new Integer(java.sql.Types.DECIMAL);

	final static Integer BIT_TYPE = new Integer(java.sql.Types.BIT);

	final static Integer TINYINT_TYPE = new Integer(java.sql.Types.TINYINT);

	final static Integer SMALLINT_TYPE = new Integer(java.sql.Types.SMALLINT);

	final static Integer INTEGER_TYPE = new Integer(java.sql.Types.INTEGER);

	final static Integer BIGINT_TYPE = new Integer(java.sql.Types.BIGINT);

	/**
	 * converterFor pairs REAL with FloatConverter but FLOAT and DOUBLE with DoubleConverter,
	 * matching JDBC, where FLOAT is double precision.
	 */
	final static Integer REAL_TYPE = new Integer(java.sql.Types.REAL);

	final static Integer FLOAT_TYPE = new Integer(java.sql.Types.FLOAT);

	final static Integer DOUBLE_TYPE = new Integer(java.sql.Types.DOUBLE);

	/**
	 * converterFor and typeNameOf treat BINARY, VARBINARY, LONGVARBINARY and BLOB as one group.
	 */
	final static Integer BINARY_TYPE = new Integer(java.sql.Types.BINARY);

	final static Integer VARBINARY_TYPE = new Integer(java.sql.Types.VARBINARY);

	final static Integer LONGVARBINARY_TYPE = new Integer(
			java.sql.Types.LONGVARBINARY);

	final static Integer DATE_TYPE = new Integer(java.sql.Types.DATE);

	final static Integer TIME_TYPE = new Integer(java.sql.Types.TIME);

	final static Integer TIMESTAMP_TYPE = new Integer(java.sql.Types.TIMESTAMP);

	final static Integer CLOB_TYPE = new Integer(java.sql.Types.CLOB);

	final static Integer BLOB_TYPE = new Integer(java.sql.Types.BLOB);

	/**
	 * ARRAY, DISTINCT, STRUCT, REF and JAVA_OBJECT have no case in TypeMapper and take the default
	 * branch of typeNameOf and converterFor.
	 */
	final static Integer ARRAY_TYPE = new Integer(java.sql.Types.ARRAY);

	final static Integer DISTINCT_TYPE = new Integer(java.sql.Types.DISTINCT);

	final static Integer STRUCT_TYPE = new Integer(java.sql.Types.STRUCT);

	final static Integer REF_TYPE = new Integer(java.sql.Types.REF);

	final static Integer JAVA_OBJECT_TYPE = new Integer(java.sql.Types.JAVA_OBJECT);

	/*
	 * [END] Types
	 */

	/*
	 * [START] XML Schema Data Types
	 */

	final static String XSD_STRING = "string";

	/**
	 * The XML Schema names are bare local names with no namespace prefix.
	 */
	final static String XSD_NORMALIZED_STRING = "normalizedString";

	final static String XSD_TOKEN = "token";

	final static String XSD_BASE64_BINARY = "base64Binary";

	final static String XSD_HEX_BINARY = "hexBinary";

	final static String XSD_INTEGER = "integer";

	final static String XSD_POSITIVE_INTEGER = "positiveInteger";

	final static String XSD_NEGATIVE_INTEGER = "negativeInteger";

	final static String XSD_NON_NEGATIVE_INTEGER = "nonNegativeInteger";

	final static String XSD_NON_POSITIVE_INTEGER = "nonPositiveInteger";

	final static String XSD_LONG = "long";

	final static String XSD_UNSIGNED_LONG = "unsignedLong";

	final static String XSD_INT = "int";

	final static String XSD_UNSIGNED_INT = "unsignedInt";

	final static String XSD_SHORT = "short";

	final static String XSD_UNSIGNED_SHORT = "unsignedShort";

	final static String XSD_BYTE = "byte";

	final static String XSD_UNSIGNED_BYTE = "unsignedByte";

	final static String XSD_DECIMAL = "decimal";

	final static String XSD_FLOAT = "float";

	final static String XSD_DOUBLE = "double";

	final static String XSD_BOOLEAN = "boolean";

	final static String XSD_DURATION = "duration";

	final static String XSD_DATE_TIME = "dateTime";

	final static String XSD_DATE = "date";

	final static String XSD_TIME = "time";

	/**
	 * The g-prefixed names are the XML Schema Gregorian date-part types.
	 */
	final static String XSD_G_YEAR = "gYear";

	final static String XSD_G_YEAR_MONTH = "gYearMonth";

	final static String XSD_G_MONTH = "gMonth";

	final static String XSD_G_MONTH_DAY = "gMonthDay";

	final static String XSD_G_DAY = "gDay";

	final static String XSD_NAME = "Name";

	final static String XSD_QNAME = "QName";

	final static String XSD_NCNAME = "NCName";

	final static String XSD_ANY_URI = "anyURI";

	final static String XSD_LANGUAGE = "language";

	/**
	 * A namespace value kept among the type names, not a type name itself.
	 */
	final static String EMPTY_NAMESPACE = "";

	final static String XSD_IDREF = "IDREF";

	final static String XSD_IDREFS = "IDREFS";

	final static String XSD_ENTITY = "ENTITY";

	final static String XSD_ENTITIES = "ENTITIES";

	final static String XSD_NOTATION = "NOTATION";

	final static String XSD_NMTOKEN = "NMTOKEN";

	final static String XSD_NMTOKENS = "NMTOKENS";

	/*
	 * [END] XML Schema Data Types
	 */
}
