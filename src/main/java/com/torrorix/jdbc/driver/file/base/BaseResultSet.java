/*
 * Gives the file driver's result sets a common base. Rejected operations throw
 * UnsupportedDriverException here, and kept ones are redeclared abstract for a concrete subclass.
 * What stays open is a forward-only read path: the cursor moves only through the abstract next,
 * and values come out through abstract getters for strings, numbers, booleans, Date, URL,
 * BigDecimal and Object, by index or by label, with wasNull reporting on the last read. Scrolling,
 * row editing and reading of times, byte arrays, streams and large objects throw. Only the update
 * methods taking Ref, Clob, Blob or Array objects stay abstract.
 */
package com.torrorix.jdbc.driver.file.base;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Holds no fields, so each value a getter returns, and the null flag behind wasNull, must come
 * from row state kept by the subclass.
 */
public abstract class BaseResultSet implements ResultSet {
    
    /**
     * ResultSet methods rejected here as unsupported
     */
    
	@Override
	public int getConcurrency() throws SQLException {
		// getConcurrency, like getType further down, throws instead of reporting a mode, so a
		// caller cannot ask the object what it supports and learns it only from which methods
		// throw.
		throw new UnsupportedDriverException();
	}

	@Override
	public int getRow() throws SQLException {
		// The row number is not exposed, so a caller that needs it counts the calls to next that
		// returned true.
		throw new UnsupportedDriverException();
	}
	
	@Override
	public void afterLast() throws SQLException {
		// Rewinding before the first row or jumping past the last is refused, so reading the rows
		// a second time needs a new result set.
		throw new UnsupportedDriverException();
	}

	@Override
	public void beforeFirst() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void cancelRowUpdates() throws SQLException {
		// Row-level editing throws here: cancelling, deleting, inserting, refreshing and updating
		// a row, as well as moving to or from the insert row.
		throw new UnsupportedDriverException();
	}

	@Override
	public void clearWarnings() throws SQLException {
		// Warnings can be neither cleared nor read (getWarnings below also throws), so a caller
		// that clears warnings before reading fails on its first call.
		throw new UnsupportedDriverException();
	}

	@Override
	public void deleteRow() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void insertRow() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void moveToCurrentRow() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void moveToInsertRow() throws SQLException {
		throw new UnsupportedDriverException();
	}
	
	@Override
	public void refreshRow() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateRow() throws SQLException {
		throw new UnsupportedDriverException();
	}
	
	@Override
	public boolean first() throws SQLException {
		// Every positioning method other than next throws regardless of its argument, so
		// absolute(1) is refused even when the cursor already stands on row 1.
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isAfterLast() throws SQLException {
		// Position queries throw too, so a caller cannot test for the end before calling next; the
		// false returned by next is the only end-of-data signal left.
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isBeforeFirst() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isFirst() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isLast() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean last() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean previous() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean rowDeleted() throws SQLException {
		// These change-detection queries throw even though some update methods are abstract, so a
		// subclass must override them to report an applied change.
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean rowInserted() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean rowUpdated() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setFetchDirection(int direction) throws SQLException {
		// Fetch hints can be read but not set: getFetchDirection and getFetchSize are abstract
		// further down while both setters throw, so the reported values are fixed by the subclass.
		throw new UnsupportedDriverException();
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		throw new UnsupportedDriverException();
	}
	
    @Override
    public void updateNull(int columnIndex) throws SQLException {
        // From here on, updates of nulls, primitives, Strings, byte arrays, BigDecimal, Date,
        // Time, Timestamp, Object and streams all throw, whether the column is given by index or
        // by label.
        throw new UnsupportedDriverException();
    }

	@Override
	public boolean absolute(int row) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean relative(int rows) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public byte[] getBytes(int columnIndex) throws SQLException {
		// Raw bytes are refused by index and by label, and so are getBinaryStream and getBlob, so
		// any binary content would have to come through an abstract getter such as getObject.
		throw new UnsupportedDriverException();
	}
	
	@Override
	public void updateByte(int columnIndex, byte x) throws SQLException {
        // Throws before touching the column, so an index outside the column range is reported as
        // unsupported, not as invalid.
        throw new UnsupportedDriverException();	    
	}
	
	@Override
	public void updateDouble(int columnIndex, double x) throws SQLException {
        throw new UnsupportedDriverException();	    
	}
	
	@Override
	public void updateFloat(int columnIndex, float x) throws SQLException {
        throw new UnsupportedDriverException();	    
	}
	
	@Override
	public void updateInt(int columnIndex, int x) throws SQLException {
        throw new UnsupportedDriverException();	    
	}
	
	@Override
	public void updateLong(int columnIndex, long x) throws SQLException {
        throw new UnsupportedDriverException();	    
	}
	
	@Override
	public void updateShort(int columnIndex, short x) throws SQLException {
        throw new UnsupportedDriverException();	    
	}
	
	@Override
	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        throw new UnsupportedDriverException();	    
	}
		
	@Override
	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        throw new UnsupportedDriverException();	    
	}
	
	@Override
	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		// Text is readable through the abstract getString but not as a stream; the ASCII,
		// character, Unicode and national-character stream getters all throw, so a caller takes a
		// whole value as a String.
		throw new UnsupportedDriverException();
	}
	
	@Override
    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        throw new UnsupportedDriverException();
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
        throw new UnsupportedDriverException();        
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
        throw new UnsupportedDriverException();        
    }

    @Override
    public Reader getCharacterStream(int columnIndex) throws SQLException {
        throw new UnsupportedDriverException();
    }
	
    @Override
    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
        throw new UnsupportedDriverException();        
    }

    @Override
    public void updateObject(int columnIndex, Object x) throws SQLException {
        // Both updateObject overloads throw, here by index and further down by label, so no
        // general-purpose call can change a column value.
        throw new UnsupportedDriverException();        
    }

    @Override
    public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
        throw new UnsupportedDriverException();     
    }

    @Override
	public String getCursorName() throws SQLException {
		// Positioned updates by cursor name are unsupported, so no cursor name is ever exposed.
		throw new UnsupportedDriverException();
	}
    
    @Override
    public void updateString(int columnIndex, String x) throws SQLException {
        throw new UnsupportedDriverException();
    }
    
    @Override
    public void updateNull(String columnLabel) throws SQLException {
        throw new UnsupportedDriverException();
    }

    @Override
    public byte[] getBytes(String columnLabel) throws SQLException {
        throw new UnsupportedDriverException();
    }

    @Override
    public void updateByte(String columnLabel, byte x) throws SQLException {
        throw new UnsupportedDriverException();       
    }

    @Override
    public void updateDouble(String columnLabel, double x) throws SQLException {
        throw new UnsupportedDriverException();       
    }

    @Override
    public void updateFloat(String columnLabel, float x) throws SQLException {
        throw new UnsupportedDriverException();       
    }

    @Override
    public void updateInt(String columnLabel, int x) throws SQLException {
        throw new UnsupportedDriverException();       
    }

    @Override
    public void updateLong(String columnLabel, long x) throws SQLException {
        throw new UnsupportedDriverException();       
    }

    @Override
    public void updateShort(String columnLabel, short x) throws SQLException {
        throw new UnsupportedDriverException();       
    }

    @Override
    public void updateBoolean(String columnLabel, boolean x) throws SQLException {
        throw new UnsupportedDriverException();       
    }

    @Override
    public void updateBytes(String columnLabel, byte[] x) throws SQLException {
        throw new UnsupportedDriverException();       
    }

    @Override
    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        throw new UnsupportedDriverException();       
    }

    @Override
    public Array getArray(int columnIndex) throws SQLException {
        // Reading arrays, blobs, clobs and refs throws, yet updateArray, updateBlob, updateClob
        // and updateRef taking Array, Blob, Clob or Ref objects are abstract below, so a subclass
        // can accept those objects on write without offering them on read.
        throw new UnsupportedDriverException();
    }

    @Override
    public Blob getBlob(int columnIndex) throws SQLException {
        throw new UnsupportedDriverException();
    }

    @Override
    public Clob getClob(int columnIndex) throws SQLException {
        throw new UnsupportedDriverException();
    }

    @Override
    public void updateDate(int columnIndex, Date x) throws SQLException {
        throw new UnsupportedDriverException();       
    }

    @Override
    public Ref getRef(int columnIndex) throws SQLException {
        throw new UnsupportedDriverException();
    }
	
	@Override
	public SQLWarning getWarnings() throws SQLException {
		throw new UnsupportedDriverException();
	}
	
	@Override
	public Time getTime(int columnIndex) throws SQLException {
		// Time and Timestamp getters throw by index and by label, with or without a Calendar,
		// whereas getDate without a Calendar is abstract, so only dates can reach a caller through
		// the typed getters.
		throw new UnsupportedDriverException();
	}

    @Override
	public void updateTime(int columnIndex, Time x) throws SQLException {
	    throw new UnsupportedDriverException();   
	} 

	@Override
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
        throw new UnsupportedDriverException();       
	}
    
	@Override
	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}
	
	@Override
	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
        throw new UnsupportedDriverException();           
	}
	
	@Override
	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
        throw new UnsupportedDriverException();           
	}
	
	@Override
	public Reader getCharacterStream(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}
	
	@Override
	public void updateCharacterStream(String columnLabel, Reader x, int length) throws SQLException {
        throw new UnsupportedDriverException();           
	}
	
    @Override
    public void updateObject(String columnLabel, Object x) throws SQLException {
        throw new UnsupportedDriverException();           
    }

    @Override
    public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
        throw new UnsupportedDriverException();          
    }

    @Override
	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
		// The type-map and class-targeted getObject overloads throw; only the one-argument
		// getObject by index or by label is abstract, so conversion to a requested class happens
		// in the caller.
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateString(String columnLabel, String x) throws SQLException {
		throw new UnsupportedDriverException();           
	}
	
	@Override
	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
        throw new UnsupportedDriverException();           
	}
	
	@Override
	public Array getArray(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}	
	
	@Override
	public Blob getBlob(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}
	
	@Override
	public Clob getClob(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateDate(String columnLabel, Date x) throws SQLException {
        throw new UnsupportedDriverException();           
	}

	@Override
	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		// The Calendar form throws although the plain getDate is abstract, so a caller cannot ask
		// for a date read in another time zone.
		throw new UnsupportedDriverException();
	}
	
	@Override
	public Ref getRef(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}
	
	@Override
	public Time getTime(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateTime(String columnLabel, Time x) throws SQLException {
        throw new UnsupportedDriverException();           
	}
	
	@Override
	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
        throw new UnsupportedDriverException();           
	}
	
	@Override
	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
		throw new UnsupportedDriverException();
	}

    @Override
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        throw new UnsupportedDriverException();
    }

    @Override
    public InputStream getUnicodeStream(String columnLabel) throws SQLException {
        throw new UnsupportedDriverException();
    }

    @Override
    public int getType() throws SQLException {
        throw new UnsupportedDriverException();
    }
    
	// JDBC 4.x methods, unsupported

	@Override
	public RowId getRowId(int columnIndex) throws SQLException {
		// Row identifiers are neither returned nor updated, by index or by label.
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateRowId(int columnIndex, RowId x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public RowId getRowId(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateRowId(String columnLabel, RowId x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public int getHoldability() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isClosed() throws SQLException {
		// Throws although close is abstract below, so a caller that must not close twice has to
		// track that itself.
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateNString(int columnIndex, String nString) throws SQLException {
		// National-character strings and NClob and SQLXML values are refused both ways, leaving
		// getString as the read path for text.
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateNString(String columnLabel, String nString) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public NClob getNClob(int columnIndex) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public NClob getNClob(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public String getNString(int columnIndex) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public String getNString(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {
		// The stream update overloads here take a long length and those further down take none;
		// each throws without reading or closing the stream, which stays the caller's to close.
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader reader) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader reader) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateClob(int columnIndex, Reader reader) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateClob(String columnLabel, Reader reader) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateNClob(int columnIndex, Reader reader) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateNClob(String columnLabel, Reader reader) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Both wrapper methods throw for every interface, including ResultSet, so reaching
		// subclass-only methods takes a cast.
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * ResultSet methods left to subclasses
	 */	
	
    @Override
	abstract public boolean wasNull() 
	        throws SQLException;
    
    /**
     * These four pairs, for Ref, Clob, Blob and Array objects, are the only column update methods
     * left abstract; every other update form throws above.
     */
    @Override
    abstract public void updateRef(int columnIndex, Ref x) 
            throws SQLException;

    @Override
    abstract public void updateRef(String columnLabel, Ref x) 
            throws SQLException;

    @Override
    abstract public void updateClob(int columnIndex, Clob x) 
            throws SQLException;

    @Override
    abstract public void updateClob(String columnLabel, Clob x) 
            throws SQLException;

    @Override
    abstract public void updateBlob(int columnIndex, Blob x) 
            throws SQLException;

    @Override
    abstract public void updateBlob(String columnLabel, Blob x) 
            throws SQLException;

    @Override
    abstract public void updateArray(int columnIndex, Array x) 
            throws SQLException;

    @Override
    abstract public void updateArray(String columnLabel, Array x) 
            throws SQLException;
	
    /**
     * Every other positioning method throws above, so this is the only way to move the cursor, and
     * getters have a current row only after it has returned true.
     */
    @Override
    abstract public boolean next() 
            throws SQLException;
    
    /**
     * URLs are readable by index and by label, while BasePreparedStatement takes them through an
     * abstract setUrl rather than the interface's setURL.
     */
    @Override
    abstract public URL getURL(int columnIndex) 
            throws SQLException;
    
    @Override
    abstract public URL getURL(String columnLabel) 
            throws SQLException;
    
    /**
     * getString is the read path for text of any length, since the stream and NString getters
     * throw; the label overloads are abstract as well, so nothing here maps a label to an index
     * through findColumn.
     */
    @Override
	abstract public String getString(int columnIndex) 
			throws SQLException;
	
    @Override
    abstract public String getString(String columnLabel) 
            throws SQLException;
	
    @Override
	abstract public Statement getStatement() 
			throws SQLException;
    
    /**
     * Primitive getters return a plain value even for SQL NULL, so a caller tells a stored 0 from
     * NULL only by calling the abstract wasNull straight after the getter.
     */
    @Override
    abstract public short getShort(int columnIndex) 
            throws SQLException;
    
    @Override
    abstract public short getShort(String columnLabel) 
            throws SQLException;
    
    @Override
    abstract public Object getObject(int columnIndex) 
            throws SQLException;
    
    @Override
    abstract public Object getObject(String columnLabel) 
            throws SQLException;
   
    @Override
	abstract public ResultSetMetaData getMetaData() 
			throws SQLException;
	
    @Override
    abstract public long getLong(int columnIndex) 
            throws SQLException;

    @Override
    abstract public long getLong(String columnLabel) 
            throws SQLException;
	
    @Override
	abstract public int getInt(int columnIndex) 
			throws SQLException;

    @Override
    abstract public int getInt(String columnLabel) 
            throws SQLException;
	
    @Override
	abstract public float getFloat(int columnIndex) 
			throws SQLException;
	
    @Override
    abstract public float getFloat(String columnLabel) 
            throws SQLException;
	
    /**
     * setFetchSize and setFetchDirection throw above, so whatever these two return is fixed by the
     * subclass.
     */
    @Override
	abstract public int getFetchSize() 
			throws SQLException;

	@Override
	abstract public int getFetchDirection() 
			throws SQLException;

	@Override
	abstract public double getDouble(int columnIndex) 
			throws SQLException;
	
    @Override
    abstract public double getDouble(String columnLabel) 
            throws SQLException;

	@Override
	abstract public Date getDate(int columnIndex) 
			throws SQLException;
	
    @Override
    abstract public Date getDate(String columnLabel) 
            throws SQLException;

	@Override
	abstract public byte getByte(int columnIndex) 
			throws SQLException;
	
    @Override
    abstract public byte getByte(String columnLabel) 
            throws SQLException;
    
    @Override
	abstract public boolean getBoolean(int columnIndex) 
			throws SQLException;

    @Override
    abstract public boolean getBoolean(String columnLabel) 
            throws SQLException;
	
    /**
     * The scale-taking and plain getBigDecimal forms are all abstract, and none delegates to
     * another here, so the subclass decides how a scale such as 2 is applied to a stored value.
     */
    @Override
    abstract public BigDecimal getBigDecimal(int columnIndex, int scale) 
            throws SQLException;
    
    @Override
    abstract public BigDecimal getBigDecimal(String columnLabel, int scale) 
            throws SQLException;
    
    @Override
    abstract public BigDecimal getBigDecimal(int columnIndex) 
            throws SQLException;

    @Override
    abstract public BigDecimal getBigDecimal(String columnLabel) 
            throws SQLException;
	
	/**
	 * findColumn is abstract and nothing in this class calls it; each label getter is declared on
	 * its own, so the subclass must keep label lookup and the getters consistent.
	 */
	@Override
	abstract public int findColumn(String columnLabel) 
			throws SQLException;
	
    @Override
	abstract public void close() 
			throws SQLException;
}
