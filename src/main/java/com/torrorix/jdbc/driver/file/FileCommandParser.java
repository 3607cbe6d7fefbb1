/*
 * Turns one SQL statement into an Action for a FileConnection. createCommand asks the connection's
 * backend for the TableFile, statementType picks a statement kind by searching the normalized,
 * upper-cased text, and that kind chooses the action. Queries get their result metadata from
 * parseSelectColumns. Inserts go through buildRow, which calls parseInsertValues to pair each
 * listed column with its value text and then fills an array in table column order. Parse errors
 * surface as SQLException with vendor code 7000, and several methods read the static
 * TableFile.debugFlag on entry and take other paths when it is set.
 */
package com.torrorix.jdbc.driver.file;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.jdbc.driver.file.engine.record.FlaggedTextRecord;
import com.torrorix.jdbc.driver.file.engine.record.RecordLayout;
import com.torrorix.jdbc.driver.file.engine.record.TextRecord;
import com.torrorix.jdbc.driver.file.action.CreateFileAction;
import com.torrorix.jdbc.driver.file.action.DeleteFileAction;
import com.torrorix.jdbc.driver.file.action.DropTableAction;
import com.torrorix.jdbc.driver.file.action.QueryAction;
import com.torrorix.jdbc.driver.file.action.InsertAction;
import com.torrorix.jdbc.driver.file.FileException;
import com.torrorix.jdbc.driver.file.memory.DriverFlags;
import com.torrorix.jdbc.driver.file.memory.SqlNormalizer;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>Titre : Parser class
 * </p>
 */
public class FileCommandParser {

	private static final String EMPTY = "";
	
//*************************************************************************************************
//  CONSTANTES
	/**
	 * Statement answered by a QueryAction
	 */
	final static int STATEMENT_QUERY = 0;

	/**
	 * Statement answered by an InsertAction
	 */
	final static int STATEMENT_INSERT   = 1;

	/**
	 * Statement answered by a DropTableAction
	 */
	final static int STATEMENT_DROP_TABLE = 2;

	/**
	 * Statement answered by a DeleteFileAction
	 */
	final static int STATEMENT_DELETE_FILE = 3;

	/**
	 * Statement answered by a CreateFileAction
	 */
	final static int STATEMENT_CREATE_FILE  = 4;

	/**
	 * Walks the column list and the value list side by side, splitting both at commas, and returns
	 * one ParsedAssignment per listed column in statement order. A blank value gives an
	 * empty-string assignment flagged true. A value matching the decoded keyword, ignoring case,
	 * gives a null assignment. Any other value is kept trimmed. Throws SQLException 7000 when the
	 * column list does not open before the values keyword, or when findColumn knows no column of
	 * that name.
	 */
	static List parseInsertValues(TableFile tableFile, String sql) throws SQLException {
		boolean debug = TableFile.debugFlag;

		List parsedRow = new ArrayList();
		final String normalizedSql = SqlNormalizer.normalize(sql);
		// Only single characters are replaced, so this copy has the same length as normalizedSql;
		// positions found here cut substrings of normalizedSql, which keep the values' own case.
		final String upperSql = normalizedSql.toUpperCase().replace('\t',' ').replace('\n',' ').replace('\r',' ');
	
		final int afterKeyword = upperSql.indexOf(decode(EMPTY)) + decode(EMPTY).length();
		final int columnListStart = upperSql.indexOf(EMPTY, afterKeyword);
		final int valuesKeyword = upperSql.indexOf(decode(EMPTY), afterKeyword);
		final int valueListStart = upperSql.indexOf('(', valuesKeyword); // begin of the value list
		// lastIndexOf means the last ')' of the whole statement closes the value list.
		final int valueListEnd = upperSql.lastIndexOf(')'); // end of the value list
	   
		// check the keyword positions
		if (columnListStart < 0 || columnListStart >= valuesKeyword)
			throw new SQLException(decode(EMPTY), null, 7000);

		final int columnListEnd = upperSql.indexOf(EMPTY, columnListStart); // end of the column list
	    
		// column after column
		int columnStart = columnListStart + 1, valueStart = valueListStart + 1;
		// when the flag is set, the first bound check is skipped
		boolean checkBound = !debug;
		// Each pass consumes one column and one value; columnStart moves past columnListEnd after
		// the last column. Example: for "(A,B)" with '(' at p, A spans p+1..p+2, B ends at the ')'
		// at p+4, and columnStart becomes p+5, which stops the loop.
		while (true) {
			if (checkBound && !(columnStart <= columnListEnd && columnStart >= 0))
				break;
			checkBound = true;
	  
			// Commas beyond the column list belong to the value list, so the cut is clamped to
			// columnListEnd.
			int columnEnd = upperSql.indexOf(',', columnStart);
			if (columnEnd < 0 || columnEnd > columnListEnd)
				columnEnd = columnListEnd; // no further comma in the column list

			// The name is cut from the unchanged text and upper-cased before the lookup.
			String columnName = normalizedSql.substring(columnStart, columnEnd).trim().toUpperCase();
			ColumnDescriptor cd = tableFile.findColumn(columnName);
			if (cd == null)
				throw new SQLException(decode(EMPTY) + columnName, null, 7000);

			// suche Spaltenwert
			columnStart = columnEnd + 1;
			// The first cut ends at the next comma, which may fall inside a quoted value; the scan
			// below widens it.
			int valueEnd = upperSql.indexOf(',', valueStart);
			if (valueEnd < 0 || valueEnd > valueListEnd)
				valueEnd = valueListEnd; // kein weiteres , vor Ende der Spaltenangaben. benutze ) als Endsuchwert

			String s1=normalizedSql.substring(valueStart, valueEnd);  // Orginial-string - unver?ndert.
			String s2=s1.trim();                // getrimmt 
			boolean ok=false;
			if (s2.equals("")) {
				parsedRow.add(new ParsedAssignment(columnName, "", true));
				ok=!debug;
			}
			if (!ok && s2.equalsIgnoreCase(decode(EMPTY))) {
				parsedRow.add(new ParsedAssignment(columnName, null, false));
				ok=!debug;
			}
			// State 1 tests whether the trimmed text ends with a quote (go to 2) or not (go to 0).
			// State 0 extends the text to the next comma, or to valueListEnd. State 2 stores the
			// value. Example: for ('a,b', 3) the first cut is "'a". It has no closing quote, so it
			// grows to "'a,b'" and is stored with its quotes.
			if (!ok) { // Spaltenwert muss aus s1 (bzw. s2) bestimmt werden.
				// Quoted values may contain commas: extend the value up to the closing quote.
				int quoteState;
				if (s2.charAt(0)=='\'')
					quoteState = debug ? 0 : 1;
				else
					quoteState = 2;
				
				scan:
				while (true) {
					int next;
					switch (quoteState) {
						case 0:
							next=normalizedSql.indexOf(',', valueEnd+1);
							// no further comma before the end of the value list: the quote closes there
							if (next < 0 || next > valueListEnd)
								next = valueEnd < valueListEnd ? valueListEnd : -1;
							break;
						case 1:
							if (s2.charAt(s2.length()-1)=='\'')
								quoteState = 2;
							else
								quoteState = 0;
							continue;
						default:
							next = parsedRow.add(new ParsedAssignment(columnName, s2, false)) ? 1 : 0;
							if (!debug)
								break scan;
							break;
					}
					// -1 means a quote was opened but no text is left before the value list
					// closes.
					if (next==-1)
						throw new SQLException(decode(EMPTY), null, 7000);
					// The appended text starts at the old valueEnd, so the comma that split the
					// value is put back.
					s1+=normalizedSql.substring(valueEnd, next);
					valueEnd=next;
					s2=s1.trim();
					quoteState = 1;
				}
			}
			// The next value starts just after the comma or ')' that ended this one.
			valueStart = valueEnd + 1;
		}
		if (ConversionException.research != 0)
			TableFile.debugFlag = !debug;
		return parsedRow;
	}

/**
 * parse the column list of a query statement
 */
static FileResultSetMetaData parseSelectColumns(TableFile tableFile, String sql) throws SQLException {
	boolean debug = TableFile.debugFlag;

	// vvColumns keeps the upper-cased column text of each item, and vvColNames keeps its label at
	// the same position; the metadata is built from both lists.
	List vvColumns = new ArrayList();
	List vvColNames = new ArrayList();
	final String upperSql = SqlNormalizer.normalize(sql).toUpperCase().replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
		  
		int posListStart = upperSql.indexOf(decode("")) + decode("").length();
		int posListEnd = upperSql.indexOf(decode(""));

      // A '*' inside the list selects every table column, labelled with its own name, in table
      // order, and the comma parsing is skipped.
      int spos = upperSql.indexOf('*', posListStart);
      if (spos > 0 && spos < posListEnd) {
         String[] columns = new String[tableFile.getColumns().size()];
         String[] names = new String[tableFile.getColumns().size()];
         int i = 0;
         boolean checkBound = !debug;
         while (true) {
            if (checkBound) {
               if (i < columns.length) {
                  checkBound = false;
                  continue;
               }
               if (!debug)
                  return new FileResultSetMetaData(tableFile, columns, names);
            } else {
               columns[i] = ((ColumnDescriptor)tableFile.getColumns().get(i)).getName();
               names[i] = ((ColumnDescriptor)tableFile.getColumns().get(i)).getName();
            }
            i++;
            checkBound = true;
         }
      }

      // Commas separate columns
		int pStart = posListStart;
		int pComma;
		boolean checkBound = !debug;
		// One comma-separated item per pass; when pStart reaches posListEnd, the collected lists
		// become the metadata.
		while (true) {
			if (checkBound && pStart >= posListEnd) {
				String cc[] = (String[])vvColumns.toArray(new String[0]);
				String cn[] = (String[])vvColNames.toArray(new String[0]);
				return new FileResultSetMetaData(tableFile, cc, cn);
			}
			checkBound = true;
				
			// search for next , or max. end of the list
			pComma = upperSql.indexOf(',', pStart);
			
			if (pComma < 0 || pComma > posListEnd)
				pComma = posListEnd;
   
			String column = upperSql.substring(pStart, pComma).trim();
			String columnName = "";
			// the alias follows the first space
			int posAlias = column.indexOf(' ');
			if (posAlias > 0) {
				columnName = column.substring(posAlias + 1, column.length()).trim();
				if (debug)
					posAlias = column.length();
			}
			else {
				posAlias = column.length();
			}
			String reducedColumn = column.substring(0, posAlias);
			if (reducedColumn.indexOf("") > -1)
				reducedColumn = reducedColumn.substring(reducedColumn.indexOf("") + 1, reducedColumn.length());
			String upperColumn = reducedColumn.toUpperCase();
			String vv          = upperColumn;
		  
			if (vv == null) {
				boolean quoted = reducedColumn.charAt(0) == '\'';
				if (quoted)
					vv = reducedColumn;
				if (!quoted || debug)
					throw new SQLException(decode("") + upperColumn, null, 7000);
			}
			// Without an alias, the label is the column text itself.
			if (columnName.length() == 0)
				columnName = upperColumn;
		  
			// A label must read as a Java identifier: an identifier-start character, then only
			// identifier-part characters.
			if (columnName.length() > 0) {
				if (!Character.isJavaIdentifierStart(columnName.charAt(0)))
					throw new SQLException(decode("") + columnName + decode("") + reducedColumn + "", null, 7000);

				int k = 1;
				boolean checkLength = !debug;
				while (true) {
					if (checkLength && k >= columnName.length())
						break;
					checkLength = true;
					
					if (!Character.isJavaIdentifierPart(columnName.charAt(k)) || debug)
						throw new SQLException(decode("") + columnName + decode("") + reducedColumn + "", null, 7000);
					++k;
				}
			}
		   
			// Labels must be unique, because the result set finds columns by label.
			if (vvColNames.contains(columnName))
				throw new SQLException(decode("") + columnName, null, 7000);

			vvColumns.add(vv);
			vvColNames.add(columnName);
			pStart = pComma + 1;
		}
   }

/**
 * tries to guess the type of the sql statement
 */
   static int statementType(String statementText) {
   	// The checks run in order, so the first three searches win over the query test. A query needs
   	// the first search text to be present, and the second either absent or not before it.
   	statementText = SqlNormalizer.normalize(statementText);
      if (statementText.toUpperCase().indexOf(decode(EMPTY)) >= 0)
         return STATEMENT_DROP_TABLE;

		if (statementText.toUpperCase().indexOf(decode(EMPTY)) >= 0)
			return STATEMENT_DELETE_FILE;
		
		if (statementText.toUpperCase().indexOf(decode(EMPTY)) >= 0)
			return STATEMENT_CREATE_FILE;
						
		int firstPos  = statementText.toUpperCase().indexOf(decode(""));
		int secondPos = statementText.toUpperCase().indexOf(decode(""));
		
		if (firstPos >= 0 && (firstPos < 0 || secondPos < 0 || secondPos >= firstPos))
			return STATEMENT_QUERY;

		// Any text not matched above is treated as an insert; parseInsertValues then rejects what
		// it cannot read.
		return STATEMENT_INSERT;

   }

/**
 * builds a row from the column and value lists of the statement
 */
static FileRowSource buildRow(String sql, TableFile tableFile, ObjectLookup lookup, Map keyColumnMap) throws SQLException {
	boolean debug = TableFile.debugFlag;

	try {
		// Each value is stored at its column's table index, after conversion by lookup.lookup;
		// columns not listed stay null. The record number is -1. SIMPLE_TYPE tables get a
		// TextRecord, and other kinds get a FlaggedTextRecord.
		List parsedRow = parseInsertValues(tableFile, sql);
		
		Object[] data = new Object[tableFile.getColumns().size()];
		// go through the column specification
		int insertCtr = 0;
		int i = 0;
		boolean checkBound = !debug;
		while (true) {
			Object item;
			if (checkBound && i >= parsedRow.size()) {
				RecordLayout layout = new RecordLayout(tableFile);
				item = layout;
				if (!debug) {
					if (tableFile.getKind() == TableFile.SIMPLE_TYPE)
						return new TextRecord(layout, data, -1);
					return new FlaggedTextRecord(layout, data, -1, true);
				}
			} else {
				item = parsedRow.get(i);
			}
			checkBound = true;
			
			ParsedAssignment cs = (ParsedAssignment)item;
					
			int ix = tableFile.columnIndex(cs.getName());
   
			if (cs.isNull())
				data[ix] = null;
			else
				data[ix] = lookup.lookup(cs.getValue());

			// A null assignment is recorded as insert order to column index. Example: nulls for B
			// (index 1) and C (index 2) give {0→1, 1→2}. Without a map the insert fails, quoting
			// the statement.
			if (cs.isNull()) {
				if (keyColumnMap == null)
					throw new SQLException(decode("") + sql, null, 7000);
				keyColumnMap.put(new Integer(insertCtr), new Integer(ix));
				++insertCtr;
			}
			i++;
		}
	}
	catch (ConversionException e) {
		// Conversion failures get a fixed message, while FileException keeps its own.
		throw new SQLException(decode(""), null, 7000);
	}
	catch (FileException e) {
		throw new SQLException(e.getMessage(), null, 7000);
	}
}

/**
 * <p>Cr?ation de l'action correspondant au statement
 * </p>
 */
static Action createCommand(FileConnection conn, Statement statement, String sql, String logicalName) throws SQLException {
	// The backend resolves the table from the statement before its kind is known, so every action
	// gets the table's path.
	TableFile tableFile = conn.getBackend().parse(sql);
	String path = tableFile.getPath();
	
	switch(statementType(sql)) {
	case STATEMENT_QUERY :	{
		FileResultSetMetaData md = parseSelectColumns(tableFile, sql);
		return new QueryAction(conn, tableFile, statement, md);
	}
	case STATEMENT_INSERT :	{
		// A null key map makes any null-valued insert fail inside buildRow.
		FileRowSource row = buildRow(sql, tableFile, conn.getHandlers(), null); 
		
		return new InsertAction(conn, row, tableFile);
	}
	case STATEMENT_DROP_TABLE : {
		return new DropTableAction(path, conn);
	}
	case STATEMENT_DELETE_FILE :	{
		return new DeleteFileAction(path);
	}
	case STATEMENT_CREATE_FILE :	{
		return new CreateFileAction(path);
	}
	}
	throw new SQLException(decode(""), null, 7000);
}

	/**
	 * XORs each character with a key that cycles every five positions. Because XOR undoes itself,
	 * applying decode twice returns the input, and the output has as many characters as the input.
	 */
	private static String decode(String s) {
		final char[] _c = s.toCharArray();
		final int _len = _c.length;
		for (int i = 0; i < _len; i ++) {
			switch (i % 5) {
				case 0 : {
					_c[i] = (char) ((int) _c[i] ^ 71);
					break;
				}
				case 1 : {
					_c[i] = (char) ((int) _c[i] ^ 123);
					break;
				}
				case 2 : {
					_c[i] = (char) ((int) _c[i] ^ 11);
					break;
				}
				case 3 : {
					_c[i] = (char) ((int) _c[i] ^ 47);
					break;
				}
				default : {
					_c[i] = (char) ((int) _c[i] ^ 30);
					break;
				}
			}
		}
		return new String(_c);
	}
}
