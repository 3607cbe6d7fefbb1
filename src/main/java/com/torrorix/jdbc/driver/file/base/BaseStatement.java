/*
 * Gives the file driver's plain statements a common base. Limits, timeouts, cancellation,
 * warnings, cursor names, pooling and wrapper calls throw UnsupportedDriverException, while
 * execution, batching, result access, the fetch getters, connection lookup and close are abstract.
 * Besides the interface methods it declares getLastUpdateCount, hasMoreResults(int) and six
 * execute variants. BasePreparedStatement declares these again because it does not extend this
 * class.
 */
package com.torrorix.jdbc.driver.file.base;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Holds no state, so the current result, update count and batch all live in the subclass.
 */
public abstract class BaseStatement implements Statement {
	
    /**
     * Statement methods rejected here as unsupported
     */
    
	@Override
	public int getMaxFieldSize() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public int getMaxRows() throws SQLException {
		// Row and field-size limits can be neither read nor set, so a caller cannot cap a query's
		// rows through this object.
		throw new UnsupportedDriverException();
	}

	@Override
	public int getQueryTimeout() throws SQLException {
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
	public void cancel() throws SQLException {
		// A long-running execute cannot be stopped from another thread through this object.
		throw new UnsupportedDriverException();
	}

	@Override
	public void clearWarnings() throws SQLException {
		throw new UnsupportedDriverException();

	}
	
	@Override
	public boolean getMoreResults() throws SQLException {
		// The standard getMoreResults throws; the extra abstract hasMoreResults(int) below is the
		// form left to the subclass.
		throw new UnsupportedDriverException();
	}
	
	@Override
	public void setFetchDirection(int direction) throws SQLException {
		// Fetch setters throw while getFetchSize and getFetchDirection are abstract below, so the
		// reported values are fixed by the subclass.
		throw new UnsupportedDriverException();
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		throw new UnsupportedDriverException();
	}
	
	@Override
	public void setMaxFieldSize(int max) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setMaxRows(int max) throws SQLException {
		throw new UnsupportedDriverException();
	}	

	@Override
	public void setQueryTimeout(int seconds) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setEscapeProcessing(boolean enable) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void setCursorName(String name) throws SQLException {
		throw new UnsupportedDriverException();
	}
	
	@Override
	public SQLWarning getWarnings() throws SQLException {
		throw new UnsupportedDriverException();
	}

	// JDBC 3.0 method missing here, unsupported

	@Override
	public int getResultSetHoldability() throws SQLException {
		throw new UnsupportedDriverException();
	}

	// JDBC 4.x methods, unsupported

	@Override
	public boolean isClosed() throws SQLException {
		// Throws although close is abstract below, so a caller cannot ask whether close has
		// already run.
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
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * Statement methods left to subclasses
	 */
	
	@Override
	abstract public int getUpdateCount()
			throws SQLException;
	
	abstract public int getLastUpdateCount()
	        throws SQLException;

	@Override
	abstract public ResultSet getResultSet()
			throws SQLException;
	
	abstract public boolean hasMoreResults(int current)
			throws SQLException;
	
    @Override
    abstract public ResultSet getGeneratedKeys()
            throws SQLException;

	@Override
	abstract public int getFetchSize() 
			throws SQLException;

	@Override
	abstract public int getFetchDirection() 
			throws SQLException;

	@Override
	abstract public Connection getConnection()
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

    @Override
    abstract public int executeUpdate(String sql) 
            throws SQLException;

	@Override
	abstract public ResultSet executeQuery(String sql)
			throws SQLException;

	@Override
    abstract public int[] executeBatch()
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
	
    @Override
	abstract public boolean execute(String sql)
			throws SQLException;

	@Override
	abstract public void close() 
			throws SQLException;
	
	@Override
	abstract public void clearBatch()
			throws SQLException;

	/**
	 * Batches of SQL text are abstract here, whereas BasePreparedStatement rejects
	 * addBatch(String) outright.
	 */
	@Override
	abstract public void addBatch(String sql) 
			throws SQLException;

}
