/*
 * Describes the columns of a ListResultSet. The count and names are read on each call from that
 * result set's column-name array, so they follow its state: after close() swaps in an empty array,
 * the count becomes 0. Every other property is a fixed answer that ignores the column number: type
 * VARCHAR, display size and precision 100, scale 0, and false for each boolean check. The class
 * name and type name strings come from the private unmask helper.
 */
package com.torrorix.jdbc.driver.file.memory;

import java.sql.ResultSetMetaData;
import java.sql.Types;

import com.torrorix.jdbc.driver.file.base.BaseResultSetMetaData;

/**
 * Metadata of a ListResultSet. Every column is reported as VARCHAR.
 */
public class ListResultSetMetaData extends BaseResultSetMetaData
{     
  /**
   * The result set whose columnNames field is read on every call; it is held by reference, so
   * changes there show up here.
   */
  protected ListResultSet resultSet;  
  
  public ListResultSetMetaData(ListResultSet resultSet)
    {
      this.resultSet = resultSet;
    }

  public String getCatalogName(int column)
    throws java.sql.SQLException
    {
      return ("");
    }
  
  public String getColumnClassName(int column)
    throws java.sql.SQLException
    {
	  return unmask("");
    }

  public int getColumnCount()
    throws java.sql.SQLException
    {
      return resultSet.columnNames.length;
    }

  public int getColumnDisplaySize(int column)
    throws java.sql.SQLException
    {
      return 100;
    }

  public String getColumnLabel(int column)
    throws java.sql.SQLException
    {
      // Column numbers start at 1, so column 1 reads index 0; a number outside 1..count ends in
      // ArrayIndexOutOfBoundsException rather than SQLException.
      return resultSet.columnNames[column - 1];
    }

  public String getColumnName(int column)
    throws java.sql.SQLException
    {
      // Uses the same lookup as getColumnLabel, so a column's label and name are always equal.
      return resultSet.columnNames[column - 1];
    }

  public int getColumnType(int column)
    throws java.sql.SQLException
    {
      // The same for every column, whatever Java type the row arrays actually hold.
      return Types.VARCHAR;
    }

  public String getColumnTypeName(int column)
    throws java.sql.SQLException
    {
	  return unmask("");
    }

  public int getPrecision(int column)
    throws java.sql.SQLException
    {
      return 100;
    }

  public int getScale(int column)
    throws java.sql.SQLException
    {
      return 0;
    }

  public String getSchemaName(int column)
    throws java.sql.SQLException
    {
      return ("");
    }

  public String getTableName(int column)
    throws java.sql.SQLException
    {
      return ("");
    }

  public boolean isAutoIncrement(int column)
    throws java.sql.SQLException
    {
      return (false);
    }

  public boolean isCaseSensitive(int column)
    throws java.sql.SQLException
    {
      return (false);
    }

  public boolean isCurrency(int column)
    throws java.sql.SQLException
    {
      return (false);
    }

  public boolean isDefinitelyWritable(int column)
    throws java.sql.SQLException
    {
      return (false);
    }

  public int isNullable(int column)
    throws java.sql.SQLException
    {
      // 0 equals ResultSetMetaData.columnNoNulls, returned for every column.
      return (0);
    }

  public boolean isReadOnly(int column)
    throws java.sql.SQLException
    {
      return (false);
    }

  public boolean isSearchable(int column)
    throws java.sql.SQLException
    {
      return (false);
    }

  public boolean isSigned(int column)
    throws java.sql.SQLException
    {
      return (false);
    }

  public boolean isWritable(int column)
    throws java.sql.SQLException
    {
      return (false);
    }

  // Decodes a masked string
  private static String unmask(String mm)
    {
      final char[] mask = mm.toCharArray();
      final int size = mask.length;
      for(int i = 0; i < size; 
              i++)
          {
            // Each character is XOR-ed with a key picked by its position modulo 5, so the keys
            // repeat every five characters: position 7 gives 7 % 5 = 2 and uses 94.
            switch (i%5) {
            case 0:
              mask[i] ^= 11;
              break;
            case 1:
              mask[i] ^= 95;
              break;
            case 2:
              mask[i] ^= 94;
              break;
            case 3:
              mask[i] ^= 6;
              break;
            default:
              mask[i] ^= 112;
            }
          }
      return new String(mask);
    }
}
