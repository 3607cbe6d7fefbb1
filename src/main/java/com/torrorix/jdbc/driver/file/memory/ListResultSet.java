package com.torrorix.jdbc.driver.file.memory;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import com.torrorix.jdbc.driver.file.base.BaseResultSet;

/**
 * Implements a ResultSet from a list of rows.
 * Not all the ResultSet methods are implemented.
 * @see ListResultSetMetaData
 */
public class ListResultSet extends BaseResultSet
{
    /**
    * List of rows in this ResultSet.
    */
    List rows;

    /**
    * Current rowIndex. starts at -1 which is before first.
    * @see #next()
    * @see #getRow()
    * @see #absolute(int)
    */
    int rowIndex = -1;

    /**
    * Table of column names
    */
    String [] columnNames;

    /**
    * Value returned by <code>wasNull</code>: whether the last column read was null.
    * 
    * @see #wasNull()
    */
    boolean lastNull = false;

    /**
    * This ResultSetMetaData.
    * 
    * @see #getMetaData()
    */
    ListResultSetMetaData metaData;

    /**
    * Create a ListResultSet from a list of column names and a list of rows.
    * Each row is an Object[] of column values.
    * 
    * @param columnNames Table of column names.
    * @param rows List of rows in the ResultSet.
    * @see #columnNames
    * @see #rows
    */
    public ListResultSet(String columnNames[], List rows)
        {
          this.columnNames = (columnNames == null) ? new String[0] : columnNames;
          this.rows = (rows == null) ? new ArrayList() : rows;
          metaData = new ListResultSetMetaData(this);
        }

    /**
     * Not supported.
     * 
     * @exception SQLException feature not supported
     */
    public boolean rowUpdated() throws SQLException
    {
		throwUnsupported();
		return false;
    }

    /**
     * Not supported.
     * 
     * @exception SQLException feature not supported
     */
    public boolean rowInserted() throws SQLException
    {
		throwUnsupported();
		return false;
    }

    /**
     * Not supported.
     * 
     * @exception SQLException feature not supported
     */
    public boolean rowDeleted() throws SQLException
    {
		throwUnsupported();
		return false;
    }

    /**
     * Not supported.
     * 
     * @exception SQLException feature not supported
     */
    public void deleteRow() throws SQLException
    {
		throwUnsupported();
    }

    /**
     * <p>Update a column as an Object.
     *
     * @exception SQLException feature not supported
     */
    public void updateObject(int columnIndex, Object x, int scale) throws SQLException
    {
		throwUnsupported();
    }

    public void updateObject(String columnName, Object x, int scale) throws SQLException
    {
		throwUnsupported();
    }

    /**
     * Not supported.
     * 
     * @exception SQLException feature not supported
     */
    public void insertRow() throws SQLException
    {
		throwUnsupported();
    }

    /**
     * Not supported.
     * 
     * @exception SQLException feature not supported
     */
    public void moveToInsertRow() throws SQLException
    {
		throwUnsupported();
    }

    /**
     * Not supported.
     * 
     * @exception SQLException feature not supported
     */
    public void moveToCurrentRow() throws SQLException
    {
		throwUnsupported();
    }

    /**
     * Get the ResultSet statement.
     * Here this returns null.
     * 
     * @exception SQLException If a database access error occurs
     */
    public Statement getStatement() throws SQLException
    {
        return null;
    }

    /**
     * Get the column as an object.
     * Same as getObject(findColumn(columnName))
     */
    public Object getObject(String columnName) throws SQLException
    {
        return getObject(findColumn(columnName));
    }

    /**
     * Gets the value of a column in the current row, as stored in the row.
     * 
     * @param columnIndex The first column is 1, the second is 2, ...
     * @return The stored value
     * @exception SQLException If a database access error occurs
     */
    public Object getObject(int columnIndex) throws SQLException
    {
        final Object n = ((Object[]) rows.get(rowIndex))[columnIndex - 1];
        lastNull = n == null;
        return n;
    }

    /**
     * Throws the "feature not supported" SQLException.
     */
    private void throwUnsupported()
        throws SQLException
            {
              throw new SQLException(unmask(""), null, 7000);
            }

    /**
     * Not supported.
     * 
     * @exception SQLException feature not supported
     */
    public boolean isBeforeFirst()  throws SQLException
    {
        throwUnsupported();
        return false;
    }


    /**
     * Not supported.
     * 
     * @exception SQLException feature not supported
     */
    public boolean isAfterLast() throws SQLException
    {
        throwUnsupported();
        return false;
    }

    /**
     * Not supported.
     * 
     * @exception SQLException feature not supported
     */
    public boolean isFirst() throws SQLException
    {
        throwUnsupported();
        return false;
    }

    /**
     * Not supported.
     * 
     * @exception SQLException feature not supported
     */
    public boolean isLast() throws SQLException
    {
        throwUnsupported();
        return false;
    }

    /**
     * Not supported.
     * 
     * @exception SQLException feature not supported
     */
    public void beforeFirst() throws SQLException
    {
		throwUnsupported();
    }

    /**
     * Not supported.
     * 
     * @exception SQLException feature not supported
     */
    public void afterLast() throws SQLException
    {
		throwUnsupported();
    }

    /**
     * Moves position to first row.
     * 
     * @exception SQLException feature not supported
     */
    public boolean first() throws SQLException
    {
		throwUnsupported();
		return false;
    }

    /**
     * Moves position to last row.
     * 
     * @exception SQLException feature not supported
     */
    public boolean last() throws SQLException
    {
		throwUnsupported();
		return false;

    }

    /**
     * Gets the fetch direction. Since there is only one possible value,
     * it is the value from ResultSet: FETCH_FORWARD.
     * 
     * @see ResultSet#FETCH_FORWARD
     */
    public int getFetchDirection()
        throws SQLException
            {
              return ResultSet.FETCH_FORWARD;
            }

    /**
     * <p>Sets the direction from which data is to be fetched. Since there
     * is only one available direction, this accepts only FETCH_FORWARD.
     * 
     * @param direction should be <code>ResultSet.FETCH_FORWARD</code>
     * @see ResultSet#FETCH_FORWARD
     * @exception SQLException If <i>direction</i> is anything else than
     *            <code>FETCH_FORWARD</code>.
     */
    public void setFetchDirection(int direction)
        throws SQLException
            {
              if(direction != ResultSet.FETCH_FORWARD)
                  {
                    throw new SQLException(unmask(""), null, 7000);
                  }
            }

    /**
     * Set the max fetch size. This is ignored.
     */
    public void setFetchSize(int maxFetchSize)
        throws SQLException
            {
            }

    /**
     * Get the max fetch size. Here it's always 0.
     */
    public int getFetchSize()
        throws SQLException
            {
              return 0;
            }

    /**
     * Relative seek. Not supported.
     */
    public boolean relative(int offset)
        throws SQLException
            {
              throwUnsupported();
              return false;
            }


    /**
     * It's always TYPE_FORWARD_ONLY.
     */
    public int getType()
      throws SQLException
	{
	  return ResultSet.TYPE_FORWARD_ONLY;
	}


    /**
     * It's always CONCUR_READ_ONLY.
     */
    public int getConcurrency() throws SQLException
	{
	  return ResultSet.CONCUR_READ_ONLY;
	}


    /**
     * Refresh. Not supported.
     */
    public void refreshRow()  throws SQLException
	{
	  throwUnsupported();
	}

    /**
     * Cancel update. Not supported.
     */
    public void cancelRowUpdates() throws SQLException
	{
	  throwUnsupported();
	}


    /**
     * Get the column as a URL object. Not implemented.
     * 
     * @param columnIndex the first column is 1, the second is 2, ...
     * @exception SQLException If a database access error occurs
     */
   public URL getURL(int columnIndex) throws SQLException
	{
	  throw new Error(unmask(""));
	}

    /**
     * Get the column as a URL object. Not implemented.
     * 
     * @param columnName The SQL name of the column
     * @exception SQLException If a database access error occurs
     */
    public URL getURL(String columnName) throws SQLException
	{
	  throw new Error(unmask(""));
	}

    /**
     * Set a column as an Array. Not implemented.
     * 
     * @param x column value to set
     *
     * @exception SQLException If a database access error occurs
     */
    public void updateArray(String columnName, Array x) throws SQLException
	{
	  throw new Error(unmask(""));
	}

    /**
     * Set a column as an Array. Not implemented.
     * 
     * @param columnIndex the first column is 1, the second is 2, ...
     * @param x column value to set
     *
     * @exception SQLException If a database access error occurs
     */
    public void updateArray(int columnIndex, Array x)
	throws SQLException
	{
	  throw new Error(unmask(""));
	}

    /**
     * Set a column as a Blob. Not implemented.
     * 
     * @param columnName The SQL name of the column
     * @param x column value to set
     *
     * @exception SQLException If a database access error occurs
     */
    public void updateBlob(String columnName, Blob x)
	throws SQLException
	{
	  throw new Error(unmask(""));
	}

    /**
     * Set a column as a Blob. Not implemented.
     * 
     * @param columnIndex the first column is 1, the second is 2, ...
     * @param x column value to set
     *
     * @exception SQLException If a database access error occurs
     */
    public void updateBlob(int columnIndex, Blob x) throws SQLException
	{
      throw new Error(unmask(""));
	}

    /**
     * Set a column as a Clob. Not implemented.
     * 
     * @param columnName The SQL name of the column
     * @param x column value to set
     *
     * @exception SQLException If a database access error occurs
     */
    public void updateClob(String columnName, Clob x) throws SQLException
	{
	  throw new Error(unmask(""));
	}

    /**
     * Set a column as a Clob. Not implemented.
     * 
     * @param columnIndex the first column is 1, the second is 2, ...
     * @param x column value to set
     *
     * @exception SQLException If a database access error occurs
     */
  public void updateClob(int columnIndex, Clob x) throws SQLException
	{
	  throw new Error(unmask(""));
	}

    /**
     * Set a column as a Ref. Not implemented.
     * 
     * @param columnName The SQL name of the column
     * @param x column value to set
     *
     * @exception SQLException If a database access error occurs
     */
    public void updateRef(String columnName, Ref x) throws SQLException
	{
	  throw new Error(unmask(""));
	}

    /**
     * Set a column as a Ref. Not implemented.
     * 
     * @param columnIndex the first column is 1, the second is 2, ...
     * @param x column value to set
     *
     * @exception SQLException If a database access error occurs
     */
    public void updateRef(int columnIndex, Ref x) throws SQLException
	{
	  throw new Error(unmask(""));
	}

    /**
     * Get a column as a character stream.
     * 
     * <p>Same as getCharacterStream (findColumn (s));
     * 
     * @param columnName The SQL name of the column
     * @exception SQLException If a database access error occurs
     */
    public Reader getCharacterStream(String columnName) throws SQLException
    {
      return getCharacterStream(findColumn(columnName));
    }

    /**
     * Get a column as a character stream. Not supported.
     * 
     * @param columnIndex the first column is 1, the second is 2, ...
     * @exception SQLException feature not supported
     */
    public Reader getCharacterStream(int columnIndex) throws SQLException
    {
      throwUnsupported();
      return null;
    }

    /**
     * Get a column as an ASCII stream.
     * 
     * @param columnName The SQL name of the column
     * @exception SQLException If a database access error occurs
     */
    public java.io.InputStream getAsciiStream(String columnName) throws SQLException
	{
	  return getAsciiStream(findColumn(columnName));
	}

    /**
     * Get a column as an ASCII stream.
     * Same as getUnicodeStream (columnIndex).
     * 
     * @param columnIndex the first column is 1, the second is 2, ...
     * @exception SQLException If a database access error occurs
     */
    public java.io.InputStream getAsciiStream(int columnIndex) throws SQLException
	{
	  return getUnicodeStream(columnIndex);
	}

	/**
	 * Get a column as a binary stream.
	 *  
	 * @param columnName The SQL name of the column
	 * @exception SQLException If a database access error occurs
	 *
	 * @see #getBinaryStream(int)
     */
    public java.io.InputStream getBinaryStream(String columnName)
        throws SQLException
	    {
          return getBinaryStream(findColumn(columnName));
	    }

    /**
     * Get a column as a binary stream. Not supported.
     * 
     * @param columnIndex the first column is 1, the second is 2...
     * @exception SQLException feature not supported
     */
    public java.io.InputStream getBinaryStream(int columnIndex)
      throws SQLException
	{
	  throwUnsupported();
	  return null;
	}

    /**
     * Gets the value of a column in the current row as a date. Not supported.
     * 
     * @param columnIndex The first column is 1, the second is 2, ...
     * @param cal the calendar object
     * @exception SQLException feature not supported
     */
    public java.sql.Date getDate(int columnIndex, Calendar cal) throws SQLException
        {
          throwUnsupported();
          return null;
        }

    public java.sql.Date getDate(String columnName, Calendar cal) throws SQLException
        {
          return getDate(findColumn(columnName), cal);
        }


    /**
     * Gets the value of a column in the current row as a time. Not supported.
     * 
     * @param columnIndex The first column is 1, the second is 2, ...
     * @param cal the calendar object
     * @exception SQLException feature not supported
     */
    public java.sql.Time getTime(int columnIndex, Calendar cal) throws SQLException
        {
          throwUnsupported();
          return null;
        }

    public java.sql.Time getTime(String columnName, Calendar cal) throws SQLException
        {
          return getTime(findColumn(columnName), cal);
        }

    /**
     * Gets the value of a column in the current row as a timestamp. Not supported.
     * 
     * @param columnIndex The first column is 1, the second is 2, ...
     * @param cal the calendar object
     * @exception SQLException feature not supported
     */
    public java.sql.Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException
        {
          throwUnsupported();
          return null;
        }

    public java.sql.Timestamp getTimestamp(String columnName, Calendar cal) throws SQLException
        {
          return getTimestamp(findColumn(columnName), cal);
        }

    /**
     * Get the columns as a Ref object.
     * 
     * @param columnName the names of the column
     * @exception SQLException If a database access error occurs
     */        
    public Ref getRef(String columnName) throws SQLException
        {
          return getRef(findColumn(columnName));
        }
        


    /**
     * Get the columns as a Ref object. Not supported.
     * 
     * @param columnIndex the first column is 1, the second is 2, ...
     * @exception SQLException feature not supported
     */        
    public Ref getRef(int columnIndex) throws SQLException
        {
          throwUnsupported();
          return null;
        }

    /**
     * Get the columns as a Blob object in the Java programming language.
     * 
     * @param columnName the names of the column
     * @exception SQLException If a database access error occurs
     */
    public Blob getBlob(String columnName)
        throws SQLException
            {
              return getBlob(findColumn(columnName));
            }

    /**
     * Get the columns as a Blob object. Not supported.
     * 
     * @param columnIndex the first column is 1, the second is 2, ...
     * @exception SQLException feature not supported
     */
    public Blob getBlob(int columnIndex) throws SQLException
        {
          throwUnsupported();
          return null;
        }

    /**
     * Get the columns as a Clob object in the Java programming language.
     * Same as getClob (findColumn (s));
     * 
     * @param columnName the names of the column
     * @exception SQLException If a database access error occurs
     */
    public Clob getClob(String columnName) throws SQLException
        {
          return getClob(findColumn(columnName));
        }
        
    /**
     * Get the columns as a Clob object. Not supported.
     *
     * @param columnIndex the first column is 1, the second is 2, ...
     * @exception SQLException feature not supported
     */        
    public Clob getClob(int columnIndex) throws SQLException
        {
          throwUnsupported();
          return null;
        }

    /**
     * Get the columns as a Array object in the Java programming language.
     * Same as getArray (findColumn (s));
     * 
     * @param columnName the names of the column
     * @exception SQLException If a database access error occurs
     */
    public Array getArray(String columnName) throws SQLException
        {
          return getArray(findColumn(columnName));
        }

    /**
     * Get the columns as a Array object. Not supported.
     * 
     * @param columnIndex the first column is 1, the second is 2, ...
     * @exception SQLException feature not supported
     */
    public Array getArray(int columnIndex) throws SQLException
        {
          throwUnsupported();
          return null;
        }

    /**
     * Get an object column using a type map.
     * 
     * <p>Not implemented - throws SQLException.
     * 
     * @param i The first column is 1, the second is 2, ...
     * @param map The mapping from SQL type names to JDBC objects
     * @exception SQLException feature not supported
     */
    public Object getObject(int i, Map map) throws SQLException
        {
          throwUnsupported();
          return null;
        }

    /**
     * Get an object column.
     * Same as getObject (findColumn (s), map);
     * 
     * @param colName the column name
     * @param map the map
     * @exception SQLException If a database access error occurs
     */
    public Object getObject(String colName, Map map) throws SQLException
        {
          return getObject(findColumn(colName), map);
        }

  /**
   * Translate the column name to a column index.
   *
   * @param columnName the column name
   * @return the ordinal column number, the first column being 1
   * @exception SQLException If no column has that name
   */
  public int findColumn(String columnName)
    throws SQLException
  {
    final String[] columnNames = this.columnNames;
    final int size = columnNames.length;
    int i = 0;
    final boolean flowFlag = DriverFlags.flowFlag;
    // When the flag is set, the first comparison runs before the bounds check
    boolean checkBounds = !flowFlag;
    while (true)
    {
      if (checkBounds)
      {
        if (i < size)
        {
          checkBounds = false;
          continue;
        }
        throw new SQLException(unmask("") + columnName, null, 7000);
      }
      else if (columnName.equals(columnNames[i]))
      {
        return i + 1;
      }
      i++;
      checkBounds = true;
    }
  }

  /**
   * Get a column as a String.
   *
   * @param columnIndex the first column is 1, the second is 2, ...
   * @return the column value; if the value is SQL NULL, then null
   *
   * @exception SQLException If illegal or out of range.
   */
  public String getString(int columnIndex)
    throws SQLException
  {
    final Object n = ((Object[]) rows.get(rowIndex))[(columnIndex - 1)];
    lastNull = n == null;
    if (n == null)
    {
      return null;
    }
    if (n instanceof String)
    {
      return (String) n;
    }
    return n.toString();
  }


  /**
   * Get a column as a String. Uses findColumn and this.getString(int)
   *
   * @param columnName The SQL name of the column
   * @return The column value; if the value is SQL NULL, then null
   *
   * @exception SQLException if columnName illegal.
   */
  public String getString
    (
         String columnName
         )
    throws SQLException
  {
    return getString(findColumn(columnName));
  }

  /**
   * Get a column value as a boolean. Not supported.
   *
   * @param columnIndex the column to retrieve, the first column is 1, the second is 2...
   * @exception SQLException feature not supported
   */
  public boolean getBoolean(int columnIndex)
    throws SQLException
  {
    throwUnsupported();
    return false;
  }


  /**
   * Get a column value as a boolean.
   *
   * <p>Same as getBoolean (findColumn (s));
   *
   * @param columnName the column name to retrieve
   * @exception SQLException feature not supported
   */
  public boolean getBoolean
    (
         String columnName
         )
    throws SQLException
  {
    return getBoolean(findColumn(columnName));
  }

  /**
   * Get the column value as a byte. Not supported.
   *
   * @param columnIndex the first column is 1, the second is 2, ...
   * @exception SQLException feature not supported
   */
  public byte getByte(int columnIndex)
    throws SQLException
  {
    throwUnsupported();
    return 0;
  }

  /**
   * Get the column value as a byte.
   *
   * @param columnName the column name
   * @exception SQLException feature not supported
   */
  public byte getByte
    (
         String columnName
         )
    throws SQLException
  {
    return getByte(findColumn(columnName));
  }

  /**
   * Get the column value as a long. Not supported.
   *
   * @param columnIndex the first column is 1, the second is 2, ...
   * @exception SQLException feature not supported
   */
  public long getLong(int columnIndex)
    throws SQLException
  {
    throwUnsupported();
    return 0L;
  }

  /**
   * Get the column value as a long.
   *
   * <p>Same as getLong (findColumn (s));
   *
   * @param columnName the column name
   * @exception SQLException feature not supported
   */
  public long getLong
    (
         String columnName
         )
    throws SQLException
  {
    return getLong(findColumn(columnName));
  }

  /**
   * Get a column value as a float. Not supported.
   *
   * @param columnIndex the first column is 1, the second is 2, ...
   * @exception SQLException feature not supported
   */
  public float getFloat(int columnIndex)
    throws SQLException
  {
    throwUnsupported();
    return (float) 0D;
  }

  /**
   * Get a column value as a float.
   *
   * @param columnName The SQL name of the column
   * @exception SQLException feature not supported
   */
  public float getFloat
    (
         String columnName
         )
    throws SQLException
  {
    return getFloat(findColumn(columnName));
  }

  /**
   * Get the column value as a Date object. Not supported.
   *
   * @param columnIndex the first column is 1, the second is 2, ...
   * @exception SQLException feature not supported
   */
  public Date getDate(int columnIndex) throws SQLException
  {
    throwUnsupported();
    return null;
  }

  /**
   * Get the column value as a Date object.
   *
   * <p>Same as getDate (findColumn (s));
   *
   * @param columnName the column name
   * @exception SQLException feature not supported
   */
  public Date getDate(String columnName) throws SQLException
  {
    return getDate(findColumn(columnName));
  }

  /**
   * Get the column value as a Time object. Not supported.
   *
   * @param columnIndex the first column is 1, the second is 2, ...
   * @exception SQLException feature not supported
   */
  public Time getTime(int columnIndex) throws SQLException
  {
    throwUnsupported();
    return null;
  }

  /**
   * Get the column value as a Time object.
   *
   * <p>Same as getTime (findColumn (s));
   *
   * @param columnName the column name
   * @exception SQLException feature not supported
   */
  public Time getTime(String columnName) throws SQLException
  {
    return getTime(findColumn(columnName));
  }

  /**
   * Get the column value as a Timestamp object. Not supported.
   *
   * @param columnIndex the first column is 1, the second is 2...
   * @exception SQLException feature not supported
   */
  public Timestamp getTimestamp(int columnIndex) throws SQLException
  {
    throwUnsupported();
    return null;
  }

  /**
   * Get the column value as a Timestamp object.
   *
   * <p>Same as getTimestamp (findColumn (s));
   *
   * @param columnName the column name
   * @exception SQLException feature not supported
   */
  public Timestamp getTimestamp(String columnName) throws SQLException
  {
    return getTimestamp(findColumn(columnName));
  }

  /**
   * Get the column value as an array of bytes. Not supported.
   *
   * @param columnIndex the first column is 1, the second is 2
   * @exception SQLException feature not supported
   */
  public byte[] getBytes(int columnIndex) throws SQLException
  {
    throwUnsupported();
    return null;
  }

  /**
   * Get the column value as an array of bytes.
   *
   * @param columnName the SQL name of the column.
   * @exception SQLException feature not supported
   */
  public byte[] getBytes
    (
         String columnName
         )
    throws SQLException
  {
    return getBytes(findColumn(columnName));
  }

  /**
   * Get the column value as a short.
   *
   * @param columnIndex the column to retrieve, the first column is 1, the second is 2...
   * @return The column value; if the value is SQL NULL, then 0
   * @exception SQLException if the value cannot be read as a short
   */
  public short getShort(int columnIndex)
    throws SQLException
  {
    final Object n = ((Object[]) rows.get(rowIndex))[(columnIndex - 1)];
    lastNull = n == null;
    if (n == null)
    {
      return 0;
    }
    if (n instanceof String)
    {
      return Short.parseShort((String) n);
    }
    if (n instanceof Integer)
    {
      return (short) ((Integer) n).intValue();
    }
    if (n instanceof Short)
    {
      return (Short) n;
    }
    if (n instanceof Number)
    {
      return ((Number) n).shortValue();
    }
    throw new SQLException(new StringBuffer(unmask(""))
        .append(n.getClass().getName()).append(unmask("")).toString(), null, 7000);
  }

  /**
   * Get the column value as a short.
   *
   * @param columnName the column name to retrieve
   * @return The column value; if the value is SQL NULL, then 0
   * @exception SQLException if the value cannot be read as a short
   */
  public short getShort
    (
         String columnName
         )
    throws SQLException
  {
    return getShort(findColumn(columnName));
  }

  /**
   * Get the column value as an int.
   *
   * @param columnIndex the column to retrieve, the first column is 1, the second is 2...
   * @return The column value; if the value is SQL NULL, then 0
   * @exception SQLException if the value cannot be read as an int
   */
  public int getInt(int columnIndex)
    throws SQLException
  {
    final Object n = ((Object[]) rows.get(rowIndex))[(columnIndex - 1)];
    lastNull = n == null;
    if (n == null)
    {
      return 0;
    }
    if (n instanceof String)
    {
      return Integer.parseInt((String) n);
    }
    if (n instanceof Integer)
    {
      return (Integer) n;
    }
    if (n instanceof Number)
    {
      return ((Number) n).intValue();
    }
    throw new SQLException(new StringBuffer(unmask(""))
        .append(n.getClass().getName()).append(unmask("")).toString(), null, 7000);
  }

  /**
   * Get the column value as an int.
   *
   * @param columnName the column name to retrieve
   * @return The column value; if the value is SQL NULL, then 0
   * @exception SQLException if the value cannot be read as an int
   */
  public int getInt
    (
         String columnName
         )
    throws SQLException
  {
    return getInt(findColumn(columnName));
  }

  /**
   * Get a column value as a double. Not supported.
   *
   * @param columnIndex the column to retrieve, the first column is 1, the second is 2, ...
   * @exception SQLException feature not supported
   */
  public double getDouble(int columnIndex)
    throws SQLException
  {
    throwUnsupported();
    return 0D;
  }

  /**
   * Get a column value as a double. <p> Same as getDouble (findColumn (s));
   *
   * @param columnName the column name to retrieve
   * @exception SQLException feature not supported
   */
  public double getDouble
    (
         String columnName
         )
    throws SQLException
  {
    return getDouble(findColumn(columnName));
  }

  /**
   * Get a column value as a BigDecimal.
   * Same as getBigDecimal (findColumn (s));
   *
   * @param columnName the column name to retrieve
   * @exception SQLException feature not supported
   * @see java.sql.ResultSet#getBigDecimal(String)
   * @see java.math.BigDecimal
   */
  public java.math.BigDecimal getBigDecimal
    (
         String columnName
         )
    throws SQLException
  {
    return getBigDecimal(findColumn(columnName));
  }

  /**
   * Get a column value as a BigDecimal.
   * Same as getBigDecimal (columnIndex, 0);
   *
   * @param columnIndex the column to retrieve, the first column is 1, the second is 2, ...
   * @exception SQLException feature not supported
   * @see java.sql.ResultSet#getBigDecimal(int)
   * @see java.math.BigDecimal
   */
  public java.math.BigDecimal getBigDecimal
    (
         int columnIndex
         )
    throws SQLException
  {
    return getBigDecimal(columnIndex, 0);
  }

  /**
   * Get a column value as a BigDecimal. Not supported.
   *
   * @param columnIndex the column to retrieve, the first column is 1, the second is 2, ...
   * @param scale is the number of digits to the right of the decimal
   * @exception SQLException feature not supported
   * @see java.sql.ResultSet#getBigDecimal(int, int)
   * @see java.math.BigDecimal
   */
  public java.math.BigDecimal getBigDecimal
    (
         int columnIndex, int scale
         )
    throws SQLException
  {
    throwUnsupported();
    return null;
  }

  /**
   * Get a column value as a Big Decimal.
   * Same as getBigDecimal (findColumn (s), scale);
   *
   * @param columnName the column name to retrieve
   * @param scale is the number of digits to the right of the decimal.
   * @exception SQLException feature not supported
   * @see java.sql.ResultSet#getBigDecimal(String, int)
   * @see java.math.BigDecimal
   */
  public java.math.BigDecimal getBigDecimal
    (
         String columnName, int scale
         )
    throws SQLException
  {
    return getBigDecimal(findColumn(columnName), scale);
  }

  /**
   * Get a column as a Unicode ASCII stream.
   * @param columnName The SQL name of the column
   * @exception SQLException If a database access error occurs
   */
  public java.io.InputStream getUnicodeStream
    (
         String columnName
         )
    throws SQLException
  {
    return getUnicodeStream(findColumn(columnName));
  }

  /**
   * Get a column as a Unicode ASCII stream. Not supported.
   * @param columnIndex the first column is 1, the second is 2, ...
   * @exception SQLException feature not supported
   */
  public java.io.InputStream getUnicodeStream(int columnIndex)
    throws SQLException
  {
    throwUnsupported();
    return null;
  }

  /**
   * Returns the current row number.
   *
   * @return the current row number, the first row being 1; 0 if there is no current row
   * @exception SQLException if a database-access error occurs.
   */
  public int getRow() throws SQLException
  {
    return (rowIndex >= 0 && rowIndex < rows.size()) ? rowIndex + 1 : 0;
  }

    /**
     * Gets the metadata associated with this ResultSet.
     * 
     * @return The ResultSetMetaData for this rowset
     * @exception SQLException in theory this should not happen.
     */
    public ResultSetMetaData getMetaData() throws SQLException
	{
	  return metaData;
	}   

    /**
     * Moves rowSet's position to the next row and returns true whenever it on a row.
     * It returns false when there is no more rows.
     *
     * @return <i> true </ i> whenever the rowSet is positionned on a row
     *        <i> false </ i> otherwise
     * @exception SQLException in theory never thrown.
     */
    public boolean next()
        throws SQLException
	    {
          rowIndex += 1;
          return (! ((rowIndex < 0) || (rowIndex >= rows.size())));
	    }

    /**
     * Moves to the given row if it exists.
     *
     * @param row the row number, the first row being 1; -1 is the last row, -2 the one before it
     * @return <i>true</i> if the position was changed
     */
    public boolean absolute(int row)
        throws SQLException
	    {
          int index = (row < 0) ? rows.size() + row : row - 1;
          if (index >= 0 && index < rows.size())
            {
              rowIndex = index;
              return true;
            }
          return false;
	    }

    /**
     * Not supported.
     *
     * @exception SQLException feature not supported
     */
    public boolean previous()
        throws SQLException
	    {
          throwUnsupported();
          return false;
	    }

  /**
   * Gets a warning returned by this ResultSet.
   *
   * <p>We never return any warnings in this implementation, so this
   * always returns null.
   *
   * @exception SQLException failed when an error occurs anyway
   */
  public SQLWarning getWarnings()
    throws SQLException
  {
    return null;
  }

  /**
   * Does nothing, as no warnings are kept.
   */
  public void clearWarnings()
    throws SQLException
  {
  }

  /**
   * Close the ResultSet: clears the rows and the column names.
   * @exception SQLException on error.
   */
  public void close()
    throws SQLException
  {
    rows.clear();
    columnNames = new String[0];
  }

  /**
   * Not supported.
   * @exception SQLException feature not supported
   */
  public String getCursorName()
    throws SQLException
  {
    throwUnsupported();
    return null;
  }


  /**
   * Returns {@link #lastNull}.
   */
  public boolean wasNull()
    throws SQLException
  {
    return lastNull;
  }

  /**
   * @see ResultSet.updateString(int columnIndex, String x)
   */
  public void updateString(int i, String x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateString(String columnLabel, String x)
   */
  public void updateString(String columnName, String x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateByte (int columnIndex, byte x)
   */
  public void updateByte(int i, byte x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateByte(String columnLabel, byte x)
   */
  public void updateByte(String columnName, byte x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateShort(int columnIndex, short x)
   */
  public void updateShort(int i, short x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateShort(String columnLabel, short x)
   */
  public void updateShort(String columnName, short x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateInt(int columnIndex, int x)
   */
  public void updateInt(int i, int x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateInt (String columnLabel, int x)
   */
  public void updateInt(String columnName, int x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateLong(int columnIndex, long x)
   */
  public void updateLong(int i, long x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateLong(String columnLabel, long x)
   */
  public void updateLong(String columnName, long x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateFloat(int columnIndex, float x)
   */
  public void updateFloat(int i, float x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateFloat(String columnLabel, float x)
   */
  public void updateFloat(String columnName, float x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateDouble(int columnIndex, double x)
   */
  public void updateDouble(int i, double x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateDouble(String columnLabel, double x)
   */
  public void updateDouble(String columnName, double x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateObject(int columnIndex, Object x)
   */
  public void updateObject(int i, Object x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateObject(String columnLabel, Object x)
   */
  public void updateObject(String columnName, Object x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateDate(int columnIndex, Date x)
   */
  public void updateDate(int i, Date x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateDate(String columnLabel, Date x)
   */
  public void updateDate(String columnName, Date x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateTime(int columnIndex, Time x)
   */
  public void updateTime(int i, Time x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateTime(String columnLabel, Time x)
   */
  public void updateTime(String columnName, Time x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateTimestamp(int columnIndex, Timestamp x)
   */
  public void updateTimestamp(int i, Timestamp x) throws SQLException
    {
      throwUnsupported();
    }

  /**
   * @see ResultSet.updateTimestamp(String columnLabel, Timestamp x)
   */
  public void updateTimestamp(String columnName, Timestamp x)
    throws SQLException
      {
        throwUnsupported();
      }

  /**
   * @see ResultSet.updateAsciiStream(int columnIndex,
   *                                  InputStream x, int length)
   */
  public void updateAsciiStream(int i, InputStream x, int length)
    throws SQLException
      {
        throwUnsupported();
      }

  /**
   * @see ResultSet.updateAsciiStream(String columnLabel,
   *                                  InputStream x, int length)
   */
  public void updateAsciiStream(String columnName, InputStream x, int length)
    throws SQLException
      {
        throwUnsupported();
      }

  /**
   * @see ResultSet.updateBinaryStream(int columnIndex,
   *                                   InputStream x,
   *                                   int length)
   */
  public void updateBinaryStream(int i, InputStream x, int length)
    throws SQLException
      {
        throwUnsupported();
      }

  /**
   * @see ResultSet.updateBinaryStream(String columnLabel,
   *                                   InputStream x, int length)
   */
  public void updateBinaryStream(String columnName, InputStream x, int length)
    throws SQLException
      {
        throwUnsupported();
      }

  /**
   * @see ResultSet.updateCharacterStream(int columnIndex,
   *                                      Reader x, int length)
   */
  public void updateCharacterStream(int i, Reader x, int length)
    throws SQLException
      {
        throwUnsupported();
      }

  /**
   * @see ResultSet.updateCharacterStream(String columnLabel,
   *                                      Reader reader, int length)
   */
  public void updateCharacterStream(String columnName, Reader x, int length)
    throws SQLException
      {
        throwUnsupported();
      }

  public void updateBytes(int i, byte[] x) throws SQLException
    {
      throwUnsupported();
    }

  public void updateBytes(String columnName, byte[] x) throws SQLException
    {
      throwUnsupported();
    }

  public void updateNull(int i) throws SQLException
    {
      throwUnsupported();
    }

  public void updateNull(String columnName) throws SQLException
    {
      throwUnsupported();
    }

  public void updateBoolean(int i, boolean x) throws SQLException
    {
      throwUnsupported();
    }

  public void updateBoolean(String columnName, boolean x) throws SQLException
    {
      throwUnsupported();
    }

  public void updateBigDecimal(int i, BigDecimal x) throws SQLException
    {
      throwUnsupported();
    }

  public void updateBigDecimal(String columnName, BigDecimal x)
    throws SQLException
      {
        throwUnsupported();
      }

  public void updateRow() throws SQLException
    {
      throwUnsupported();
    }

  /**
   * Unmask a masked string.
   *
   * <p>Each character is xor-ed with a key that cycles over five values.
   * @param mm the masked string
   * @return The unmasked string
   */
  private static String unmask(String mm)
    {
      final char[] mask = mm.toCharArray();
      final int size = mask.length;
      for(int i = 0; i < size; 
              i++)
          {
            switch (i%5) {
            case 0:
              mask[i] ^= 8;
              break;
            case 1:
              mask[i] ^= 41;
              break;
            case 2:
              mask[i] ^= 90;
              break;
            case 3:
              mask[i] ^= 53;
              break;
            default:
              mask[i] ^= 73;
            }
          }
      return new String(mask);
    }

}
