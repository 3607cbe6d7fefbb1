/*
 * Holds a read-only in-memory table as one list per column plus a row cursor, and answers
 * JDBC-style getters by column name or 1-based index. A subclass sets columnNames, calls
 * initColumns, then fills each column list so that all lists have the same length. next moves
 * rowIndex forward, and every getter reads the value at that row from the chosen column. create
 * picks the subclass by a numeric kind.
 */
package com.torrorix.jdbc.driver.file.metadata;

import com.torrorix.jdbc.driver.file.base.BaseRowSet;

import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public abstract class RowSetBase extends BaseRowSet {
	private static final String keywordBase = "";
	public final static int NO_ROW = 0;
	// table data: list of columns names, and list of columns data
	String[] columnNames;
	/**
	 * columnData[i] holds the values of column i for every row, in row order, and stays null until
	 * initColumns runs.
	 */
	List[] columnData = null;
	/**
	 * The cursor starts before the first row, so next must be called once before any getter can
	 * read row 0.
	 */
	int rowIndex = -1;
	public static boolean enabled;

	// one data list per column
	protected void initColumns() {
		// columnNames must already be set; any earlier data is replaced by empty lists.
		columnData = new List[columnNames.length];
		for (int _iColumn = 0; _iColumn < columnNames.length; _iColumn++) {
			columnData[_iColumn] = new Vector();
		}
	}

	// RowSet factory
	public static RowSetBase create(int p_kind) {
		// Only kind 0 is mapped, and any other kind returns null, so callers must check the
		// result.
		switch (p_kind) {
		case 0:
			return new TypeInfoMetadata();
		}
		return null;
	}

	// positioning
	public boolean next() throws SQLException {
		// The row count comes from the first column's list, so at least one column is assumed;
		// with zero rows the first call moves rowIndex to 0 and returns false.
		rowIndex++;
		if (rowIndex < columnData[0].size())
			return true;
		else
			return false;
	}

	// columns
	public int findColumn(String p_columnName) throws SQLException {
		// The match is case-sensitive and the first one wins, giving a 1-based index: the third
		// name returns 3.
		for (int _iColumn = 0; _iColumn < columnNames.length; _iColumn++) {
			if (columnNames[_iColumn].equals(p_columnName))
				return _iColumn + 1;
		}
		throw new SQLException(new StringBuffer(decodeString("")).append(p_columnName).toString());
	}

	// get data row by row
	public String getString(String p_fieldName) throws SQLException {
		return getObject(findColumn(p_fieldName)).toString();
	}

	public String getString(int p_index) throws SQLException {
		return getObject(p_index).toString();
	}

	public Object getObject(int p_index) throws SQLException {
		// Only the column bound is checked; a rowIndex still at -1 or past the last row reaches
		// List.get, which throws IndexOutOfBoundsException instead of SQLException.
		if ((p_index - 1) < 0 || (p_index - 1) >= columnNames.length)
			throw new SQLException(decodeString(""));
		return columnData[p_index - 1].get(rowIndex);
	}

	public Object getObject(String p_fieldName) throws SQLException {
		return getObject(findColumn(p_fieldName));
	}

	public int getInt(String p_fieldName) throws SQLException {
		// This throws ClassCastException if the stored value is not a Number, and intValue
		// truncates fractional values.
		return ((Number) getObject(findColumn(p_fieldName))).intValue();
	}

	public int getInt(int p_index) throws SQLException {
		return ((Number) getObject(p_index)).intValue();
	}

	public boolean getBoolean(int p_index) throws SQLException {
		return ((Boolean) getObject(p_index)).booleanValue();
	}

	public boolean getBoolean(String p_fieldName) throws SQLException {
		return ((Boolean) getObject(findColumn(p_fieldName))).booleanValue();
	}

	public void close() throws SQLException {
	}

	/**
	 * Each char is XORed with one of five fixed key chars chosen by its position modulo 5, so
	 * applying the method twice returns the input.
	 */
	private static String decodeString(String p_s) {
		char[] chars = p_s.toCharArray();
		int keyIndex = 0;
		for (int i = 0, n = chars.length; i < n; i++) {
			switch (i % 5) {
			case 0:
				keyIndex = 'h';
				break;
			case 1:
				keyIndex = 'N';
				break;
			case 2:
				keyIndex = 'R';
				break;
			case 3:
				keyIndex = '*';
				break;
			default:
				keyIndex = '\021';
			}
			chars[i] = (char) (chars[i] ^ keyIndex);
		}
		return new String(chars);
	}
}
