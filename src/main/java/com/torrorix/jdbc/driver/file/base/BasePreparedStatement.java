/*
 * Gives the file driver's prepared statements a common base. Each PreparedStatement operation the
 * driver rejects gets a body here that throws UnsupportedDriverException, and each operation it
 * keeps is redeclared abstract, so a concrete subclass must supply it. Among the parameter
 * setters, only setString, setDouble, setBigDecimal, setNull(int, int) and the three setObject
 * overloads are left abstract. Setters such as setInt or setDate throw at once, so such values
 * must go through one of the abstract setters. The class implements PreparedStatement directly
 * rather than extending BaseStatement, so it declares the same extra abstract methods again.
 */
package com.torrorix.jdbc.driver.file.base;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Declares no fields, so each call either throws here or is dispatched to the subclass, and no
 * state is shared between the two.
 */
public abstract class BasePreparedStatement implements PreparedStatement {
	
    /**
     * PreparedStatement methods rejected here as unsupported
     */
	
	@Override
	public void setBoolean(
			int parameterIndex, 
			boolean x) 
					throws SQLException {
		// Throws without looking at parameterIndex or x, so an out-of-range index is reported as
		// unsupported rather than as a bad index; every rejecting method in this class behaves the
		// same way.
		throw new UnsupportedDriverException();
	}

	@Override
	public void setByte(
			int parameterIndex, 
			byte x) 
					throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setShort(
			int parameterIndex, 
			short x) 
					throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setInt(
			int parameterIndex, 
			int x) 
					throws SQLException {
		// An int such as 42 can still reach subclass code as 42.0 through setDouble, as a
		// BigDecimal through setBigDecimal, or boxed through setObject.
		throw new UnsupportedDriverException();
	}

	@Override
	public void setLong(
			int parameterIndex, 
			long x) 
					throws SQLException {
		// A long above 2^53, such as 9007199254740993, arrives as 9007199254740992 if passed
		// through setDouble, while setBigDecimal keeps it exact.
		throw new UnsupportedDriverException();
	}

	@Override
	public void setFloat(
			int parameterIndex, 
			float x) 
					throws SQLException {
		// A float widened to double for setDouble keeps its binary value, so 0.1f arrives as
		// 0.10000000149011612 rather than 0.1.
		throw new UnsupportedDriverException();
	}

	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException {
		// All six date, time and timestamp setters throw, with or without a Calendar; a subclass
		// that wants one of them must override each overload separately, because they share no
		// common path here.
		throw new UnsupportedDriverException();
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
		throw new UnsupportedDriverException();	
	}
	
	@Override
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		throw new UnsupportedDriverException();	
	}
	
	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		// Every stream and reader setter throws, whether its length is an int, a long or absent;
		// the stream is neither read nor closed, so the caller still owns it.
		throw new UnsupportedDriverException();
	}
	
	@Override
	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		throw new UnsupportedDriverException();	
	}
	
	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setClob(int parameterIndex, Clob x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setArray(int parameterIndex, Array x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		throw new UnsupportedDriverException();
	}
	
	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		throw new UnsupportedDriverException();
	}
	
	/**
	 * Only this three-argument form throws; the two-argument setNull(int, int) further down is
	 * abstract, so null bindings must use that form.
	 */
	@Override
	public void setNull(int paramIndex, int sqlType, String typeName) throws SQLException {
		throw new UnsupportedDriverException();		
	}
	
	/**
	 * Field-size, row and timeout limits are rejected for both reading and writing, so code that
	 * calls setQueryTimeout or getMaxRows by habit gets an exception rather than a no-op.
	 */
	@Override
	public int getMaxFieldSize() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setMaxFieldSize(int max) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public int getMaxRows() throws SQLException {
		throw new UnsupportedDriverException();
	}
	
	@Override
	public void setMaxRows(int max) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setEscapeProcessing(boolean enable) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public int getQueryTimeout() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setQueryTimeout(int seconds) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void cancel() throws SQLException {
		// A running execute cannot be interrupted through this object.
		throw new UnsupportedDriverException();
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		// This base offers no warning chain, so a caller that reads getWarnings after each execute
		// gets an exception instead of null.
		throw new UnsupportedDriverException();
	}

	@Override
	public void clearWarnings() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setCursorName(String name) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean getMoreResults() throws SQLException {
		// The no-argument getMoreResults throws; the abstract hasMoreResults(int) declared further
		// down is the form left to subclasses.
		throw new UnsupportedDriverException();
	}

	/**
	 * Unlike BaseStatement, where the fetch getters are abstract, both the setter and the getter
	 * for fetch direction and fetch size throw here.
	 */
	@Override
	public void setFetchDirection(int direction) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public int getFetchDirection() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public int getFetchSize() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public int getResultSetConcurrency() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public int getResultSetType() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void addBatch(String sql) throws SQLException {
		// Batches of SQL text are rejected, while the parameter-set addBatch() further down is
		// abstract; BaseStatement leaves addBatch(String) abstract instead.
		throw new UnsupportedDriverException();	
	}

	// JDBC 3.0 method missing here, unsupported

	@Override
	public int getResultSetHoldability() throws SQLException {
		throw new UnsupportedDriverException();
	}

	// JDBC 4.x methods, unsupported

	@Override
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setNString(int parameterIndex, String value) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isClosed() throws SQLException {
		// Throws even though close is abstract below, so a caller cannot ask whether the statement
		// has already been closed.
		throw new UnsupportedDriverException();
	}

	@Override
	public void setPoolable(boolean poolable) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isPoolable() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void closeOnCompletion() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isCloseOnCompletion() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Unwrapping is refused for every interface, including PreparedStatement itself, so
		// reaching subclass-only methods takes a cast.
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * PreparedStatement methods left to subclasses
	 */
	
	abstract public void setUrl(
			int parameterIndex, 
			URL url) 
					throws SQLException;

	@Override
	abstract public void setString(
			int parameterIndex, 
			String x) 
					throws SQLException;
	
	/**
	 * All three setObject overloads are abstract, and none delegates to another here, so a
	 * subclass decides on its own how each treats targetSqlType and scaleOrLength.
	 */
	@Override
	abstract public void setObject(
			int parameterIndex, 
			Object x, 
			int targetSqlType, 
			int scaleOrLength) 
					throws SQLException;
	
	@Override
	abstract public void setObject(
			int parameterIndex, 
			Object x, 
			int targetSqlType) 
					throws SQLException;

	@Override
	abstract public void setObject(
			int parameterIndex, 
			Object x) 
					throws SQLException;
	
	@Override
	abstract public void setNull(
			int parameterIndex,  
			int sqlType) 
					throws SQLException;

	@Override
	abstract public void setDouble(
	        int parameterIndex, 
	        double x) 
	                throws SQLException;

	@Override
	abstract public void setBigDecimal(
		    int parameterIndex, 
		    BigDecimal x) 
		            throws SQLException;
	
	@Override
	abstract public int getUpdateCount() 
			throws SQLException;
	
	abstract public int getLastUpdateCount() 
	        throws SQLException;

	@Override
	abstract public ResultSet getResultSet() 
			throws SQLException;
	
	@Override
	abstract public ParameterMetaData getParameterMetaData() 
			throws SQLException;
	
	/**
	 * Not an interface method; the int argument goes straight to the subclass, and nothing here
	 * routes getMoreResults to it.
	 */
	abstract public boolean hasMoreResults(int current) 
			throws SQLException;
    
    @Override
    abstract public ResultSetMetaData getMetaData() 
            throws SQLException;
	
    @Override
    abstract public ResultSet getGeneratedKeys()
            throws SQLException;
	
    @Override
	abstract public Connection getConnection() 
			throws SQLException;

	/**
	 * The string-taking execute methods stay abstract, so a subclass decides whether SQL text
	 * given at execution time is accepted on a prepared statement, even though addBatch(String) is
	 * refused above.
	 */
	@Override
	abstract public int executeUpdate(String sql) 
			throws SQLException;

	@Override
	abstract public int executeUpdate() 
			throws SQLException;

	@Override
	abstract public ResultSet executeQuery(String sql)
			throws SQLException;

	@Override
    abstract public int[] executeBatch() 
            throws SQLException;
	
    @Override
	abstract public ResultSet executeQuery()
			throws SQLException;

	@Override
	abstract public boolean execute(String sql)
			throws SQLException;

	@Override
	abstract public boolean execute() 
			throws SQLException;

	@Override
	abstract public void close() 
			throws SQLException;

	@Override
	abstract public void clearParameters() 
			throws SQLException;
	
	@Override
    abstract public void clearBatch() 
            throws SQLException;

	@Override
	abstract public void addBatch() 
			throws SQLException;

    abstract public int executeUpdateWithFlag(
            String sql, 
            int autoGenratedKeys) 
                    throws SQLException;
    
    abstract public int executeUpdateWithColumnIndexes(
            String sql,
            int[] columnIndexes) 
                    throws SQLException;

    abstract public int executeUpdateWithColumnNames(
            String sql,
            String[] columnNames) 
                    throws SQLException;

    abstract public boolean executeWithFlag(
            String sql, 
            int autoGenratedKeys) 
                    throws SQLException;
    
    abstract public boolean executeWithColumnIndexes(
            String sql,
            int[] columnIndexes) 
                    throws SQLException;

    abstract public boolean executeWithColumnNames(
            String sql,
            String[] columnNames) 
                    throws SQLException;
    
}
