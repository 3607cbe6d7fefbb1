/*
 * Turns a text table descriptor into a TableFile with its list of ColumnDescriptor objects, as a
 * StorageBackend. parse calls parseTable and rethrows every checked exception it declares as an
 * SQLException with vendor code 7000. parseTable cuts out the text between a start marker and an
 * end marker and breaks it into lines. It reads table attributes up to the first column marker,
 * then passes each block of lines between column markers to parseSection. parseSection fills one
 * column from its key and value lines and attaches a converter from converterFactory, while
 * valueParser converts the constraint values. Every keyword and marker passes through decodeString
 * before it is compared.
 */
package com.torrorix.jdbc.driver.file.metadata;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.file1.convert.error.UnknownTypeException;
import com.torrorix.jdbc.driver.file.ColumnDescriptor;
import com.torrorix.jdbc.driver.file.StorageBackend;
import com.torrorix.jdbc.driver.file.TableFile;
import com.torrorix.jdbc.driver.file.ValueFactory;
import com.torrorix.jdbc.driver.file.error.FormatException;
import com.torrorix.jdbc.driver.file.error.SyntaxException;
import com.torrorix.jdbc.driver.file.memory.DriverFlags;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

public class TextTableParser implements StorageBackend {
	private static final String keywordA = "";
	private static final String keywordB = "";
	private static final String keywordC = "";
	private static final String keywordD = "";
	private static final String keywordE = "";
	private static final String keywordF = "";
	private static final String keywordG = "";
	private static final String keywordH = "";
	private static final String keywordI = "";
	private static final String keywordJ = "";
	static final String keywordK = "";
	private static final String keywordL = "";
	private static final String keywordM = "";
	private static final String keywordN = "";
	private static final String keywordO = "";
	private static final String keywordP = "";
	private static final String keywordQ = "";
	private static final String keywordR = "";
	private static final String keywordS = "";
	private static final String keywordT = "";
	private static final String keywordU = "";
	private String path;
	private ValueFactory converterFactory;
	private ValueFactory valueParser;
	private String charset = null;
	private short format = 0;

	/**
	 * The table built by parseTable gets path as its starting path; charset is stored through
	 * setDirectory and format through setFormat.
	 */
	public TextTableParser(String path, ValueFactory converterFactory, ValueFactory valueParser,
			String charset, short format) {
		this.path = path;
		this.converterFactory = converterFactory;
		this.valueParser = valueParser;
		this.charset = charset;
		this.format = format;
	}

	/**
	 * Builds a column descriptor from the "key:value" lines of one column
	 * section.
	 */
	public ColumnDescriptor parseSection(TableFile _table, String section) throws IOException, SyntaxException, UnknownTypeException, ConversionException {
		ColumnDescriptor _column = new ColumnDescriptor();
		// Constraints start as an empty Vector so the constraint branch can append to it directly.
		_column.setConstraints(new Vector());
		// Remarks default to the table's separator until a remarks line overrides them.
		_column.setRemarks(_table.getSeparator());
		BufferedReader _reader = new BufferedReader(new StringReader(section));
		String _s;
		while ((_s = _reader.readLine()) != null) {
			String trimmed = _s.trim();
			if (trimmed.length() == 0)
				continue;
			// The key is the text before the first separator, upper-cased, so keys are
			// case-insensitive; the value is everything after it, untrimmed; a non-blank line
			// without a separator throws SyntaxException.
			int _i = trimmed.indexOf("");
			if (_i < 0)
				throw new SyntaxException();
			String element = trimmed.substring(0, _i).toUpperCase();
			_s = trimmed.substring(_i + 1);
			if (element.equals(decodeString(""))) {
				// The name is upper-cased and also copied into the label.
				_column.setName(_s.toUpperCase());
				_column.setLabel(_column.getName()); // by default same as
														// Name
				continue;
			}
			if (element.equals(decodeString(""))) {
				_column.setType(ColumnDescriptor.codeForName(_s));
				continue;
			}
			if (element.equals(decodeString(""))) {
				// An empty value stores -1 as the scale; any other value goes to Integer.valueOf,
				// and a non-number throws NumberFormatException, which this method does not catch.
				if (_s == null || _s.length() < 1) {
					_column.setScale(-1);
					continue;
				}
				_column.setScale(Integer.valueOf(_s).intValue());
				continue;
			}
			if (element.equals(decodeString(""))) {
				if (_s == null || _s.length() < 1) {
					_column.setLength(0);
					continue;
				}
				// The stored length is one less than the written number, so a value of 10 stores
				// 9; an empty value stores 0.
				_column.setLength(Integer.valueOf(_s).intValue() - 1);
				continue;
			}
			if (element.equals(decodeString(""))) {
				if (_s == null || _s.length() < 1) {
					_column.setPrecision(-1);
					continue;
				}
				_column.setPrecision(Integer.valueOf(_s).intValue());
				continue;
			}
			if (element.equals(decodeString(""))) {
				// Any constraint line marks the whole table as constrained. If the value starts
				// with one of two prefixes, identity is set off or on and the first 5 characters
				// are dropped.
				_table.setConstrained(true);
				if (_s.startsWith(decodeString(""))) {
					_column.setIdentity(false);
					_s = _s.substring(5);
				} else if (_s.startsWith(decodeString(""))) {
					_column.setIdentity(true);
					_s = _s.substring(5);
				}
				int _i1 = 0;
				// split the value into single constraints
				int _iIdx = _s.indexOf("");
				while (_iIdx > 0) {
					String _part = _s.substring(_i1, _iIdx);
					if (_part.trim().length() > 0) { // ignore empty cond.
						_column.getConstraints().add(valueParser.getConverter(_table, _column).convert(_part));
					}
					_i1 = _iIdx + 1;
					_iIdx = _s.indexOf("", _i1);
				}
				String _last = _s.substring(_i1);
				if (_last.trim().length() > 0) {
					_column.getConstraints().add(valueParser.getConverter(_table, _column).convert(_last));
				}
				continue;
			}
			if (element.equals(decodeString(""))) {
				_column.setDefaultValue(_s);
				continue;
			}
			if (element.equals(decodeString(""))) {
				_column.setRemarks(_s);
				continue;
			}
			if (element.equals(decodeString(""))) {
				try {
					// An offset that cannot be parsed falls back to 0 instead of failing, unlike
					// the other numeric keys.
					_column.setOffset(Integer.parseInt(_s));
				} catch (NumberFormatException e) {
					_column.setOffset(0);
				}
				continue;
			}
			if (element.equals(decodeString(""))) {
				if (_s == null || _s.length() < 1) {
					_column.setPosition(-1);
					continue;
				}
				_column.setPosition(Integer.valueOf(_s).intValue());
				continue;
			}
			if (element.equals(decodeString(""))) {
				if (_s == null || _s.length() < 1) {
					_column.setIndex(-1);
					continue;
				}
				_column.setIndex(Integer.valueOf(_s).intValue());
				continue;
			}
			// Lines with unrecognised keys are skipped without error.
			if (!element.equals(decodeString("")))
				continue;
			// The column is nullable only when the value exactly equals the literal compared here;
			// any other value makes it not nullable.
			if (_s != null && _s.equals("")) {
				_column.setNullable(true);
			} else {
				_column.setNullable(false);
			}
		}
		// The converter depends on the finished descriptor, so it is looked up only after every
		// line is read; a null converter throws UnknownTypeException, whose message contains the
		// type code.
		Converter p_converter = converterFactory.getConverter(_table, _column);
		// no converter means the column type is unknown
		if (p_converter == null) {
			throw new UnknownTypeException(new StringBuffer(decodeString(""))
					.append(_column.getType()).append(decodeString("")).toString());
		}
		_column.setConverter(p_converter);
		return _column;
	}

	public TableFile parseTable(String p_descriptor) throws IOException, SyntaxException, FormatException, UnknownTypeException, ConversionException {
		boolean _flag0 = RowSetBase.enabled;
		TableFile _table = null;
		StringBuffer _raw = new StringBuffer();
		boolean _isQed = false; // first marker line seen
		// Both markers must be present or the method ends with SyntaxException; the body runs from
		// just after the start marker up to the end marker, and if the end marker comes first,
		// substring throws StringIndexOutOfBoundsException.
		int _i = p_descriptor.indexOf(decodeString(""));
		int _iEnd = p_descriptor.indexOf(decodeString(""));
		if ((_i >= 0) && (_iEnd >= 0)) {
			String _s = p_descriptor.substring(_i + decodeString("").length(),
					_iEnd);
			// When the body contains the in-line separator, each occurrence becomes a newline, so
			// parts a, b and c joined by it become three lines, and a trailing separator adds no
			// empty last line.
			if (_s.indexOf(decodeString("")) > -1) {
				// put each separated part on its own line
				StringBuffer _sb = new StringBuffer(_s.length());
				int _start = 0;
				int _ii;
				while ((_ii = _s.indexOf(decodeString(""), _start)) != -1) {
					_sb.append(_s.substring(_start, _ii)).append("\n");
					_start = _ii + decodeString("").length();
				}
				if (_start < _s.length()) {
					_sb.append(_s.substring(_start));
				}
				// keep only the lines between the first two marker lines
				BufferedReader _lines = new BufferedReader(new StringReader(_sb.toString()));
				String _line;
				while ((_line = _lines.readLine()) != null) {
					if (_line.startsWith(decodeString(""))) {
						if (!_isQed) {
							_isQed = true;
							continue;
						}
						break;
					}
					if (_isQed) {
						_raw.append(_line).append("\n");
					}
				}
			} else {
				// Without the separator, a fixed prefix is added and the body is used unchanged.
				_raw.append(decodeString("")).append(_s);
			}
			String _sep = decodeString("");
			// No table is built, and null is returned, when the collected text is empty or starts
			// with _sep.
			if (!_raw.toString().startsWith(_sep) && _raw.length() > 0) {
				_table = new TableFile(this.path);
				String _sbSection = "";
				String _key = "";
				_table.setDirectory(this.charset);
				_table.setFormat(format);
				BufferedReader _reader = new BufferedReader(new StringReader(_raw.toString()));
				String _line;
				// table attributes, up to the first column marker
				while ((_line = _reader.readLine()) != null) {
					if (_line.startsWith(decodeString("")))
						break;
					String _s1 = _line.trim();
					if (_s1.length() == 0)
						continue;
					// Attribute lines split like column lines: upper-cased key before the first
					// separator and raw value after it, with blank lines skipped and
					// SyntaxException for a line without a separator.
					int _colon = _s1.indexOf("");
					if (_colon < 0)
						throw new SyntaxException();
					String _attr = _s1.substring(0, _colon).toUpperCase();
					String _value = _s1.substring(_colon + 1);
					if (_attr.equals(decodeString(""))) {
						_table.setName(_value);
						continue;
					}
					if (_attr.equals(decodeString(""))) {
						_table.setPath(_value);
						continue;
					}
					if (_attr.equals(decodeString(""))) {
						// The kind value is only remembered here and is checked once all
						// attributes are read.
						_key = _value;
						continue;
					}
					if (_attr.equals(decodeString(""))) {
						// Empty header or trailer values are ignored; others are turned into bytes
						// by DriverFlags.decode using the table path.
						if (_value.length() <= 0)
							continue;
						_table.setHeaderBytes(DriverFlags.decode(_value, this.path));
						continue;
					}
					if (_attr.equals(decodeString(""))) {
						if (_value.length() <= 0)
							continue;
						_table.setTrailerBytes(DriverFlags.decode(_value, this.path));
						continue;
					}
					if (_attr.equals(decodeString(""))) {
						_table.setDelimiters(_value);
						continue;
					}
					if (_attr.equals(decodeString(""))) {
						_table.setSeparator(_value);
						continue;
					}
					if (_attr.equals(decodeString(""))) {
						_table.setDateFormat(_value);
					}
				}
				// The remembered kind selects FIXED_TYPE or SIMPLE_TYPE, and any other value
				// throws FormatException carrying that value.
				if (_key.equals("")) {
					_table.setKind(TableFile.FIXED_TYPE);
				} else if (_key.equals("") || _key.equals("")) {
					_table.setKind(TableFile.SIMPLE_TYPE);
				} else {
					throw new FormatException(_key);
				}
				_table.setColumns(new ArrayList());
				_table.setExtraColumns(new ArrayList());
				// The attribute loop already consumed the first column marker, so lines build up
				// in _sbSection until the next marker closes the section; two markers in a row
				// still hand parseSection an empty section.
				while ((_line = _reader.readLine()) != null) {
					if (_line.startsWith(decodeString(""))) {
						// a new column marker: the collected section is a column
						ColumnDescriptor _column = parseSection(_table, _sbSection);
						_table.getColumns().add(_column);
						// These eight codes are exactly the 17 to 24 range tested for the final
						// section, and such columns are listed in both getColumns and
						// getExtraColumns.
						if (_column.getType() == 17 || _column.getType() == 18
								|| _column.getType() == 23 || _column.getType() == 22
								|| _column.getType() == 20 || _column.getType() == 21
								|| _column.getType() == 19 || _column.getType() == 24) {
							_table.getExtraColumns().add(_column);
						}
						_sbSection = "";
						continue;
					}
					_sbSection = new StringBuffer(_sbSection).append(_line).append("\n").toString();
				}
				// The last section has no closing marker, so it is parsed here after the loop.
				if (_sbSection.length() > 0) {
					ColumnDescriptor _column = parseSection(_table, _sbSection);
					_table.getColumns().add(_column);
					if (_column.getType() >= 17 && _column.getType() <= 24) {
						_table.getExtraColumns().add(_column);
					}
				}
			}
			if (ConversionException.count != 0) {
				RowSetBase.enabled = true ^ _flag0;
			}
			return _table;
		}
		throw new SyntaxException();
	}

	/**
	 * Each exception is rethrown with a null SQLState and vendor code 7000; I/O and conversion
	 * messages get a fixed prefix, and the others keep their message unchanged.
	 */
	public TableFile parse(String p_descriptor) throws SQLException {
		try {
			return this.parseTable(p_descriptor);
		} catch (IOException e) {
			throw new SQLException(new StringBuffer(decodeString("")).append(e.getMessage())
					.toString(), null, 7000);
		} catch (SyntaxException e) {
			throw new SQLException(e.getMessage(), null, 7000);
		} catch (FormatException e) {
			throw new SQLException(e.getMessage(), null, 7000);
		} catch (UnknownTypeException e) {
			throw new SQLException(e.getMessage(), null, 7000);
		} catch (ConversionException e) {
			throw new SQLException(new StringBuffer(decodeString(""))
					.append(e.getMessage()).toString(), null, 7000);
		}
	}

	/**
	 * Each char is XORed with one of five fixed key chars chosen by its position modulo 5, so
	 * applying it twice returns the input.
	 */
	private static String decodeString(String p_s) {
		char[] chars = p_s.toCharArray();
		int keyIndex = 0;
		for (int i = 0, n = chars.length; i < n; i++) {
			switch (i % 5) {
			case 0:
				keyIndex = 'u';
				break;
			case 1:
				keyIndex = '\b';
				break;
			case 2:
				keyIndex = 'Y';
				break;
			case 3:
				keyIndex = '\002';
				break;
			default:
				keyIndex = '.';
			}
			chars[i] = (char) (chars[i] ^ keyIndex);
		}
		return new String(chars);
	}
}
