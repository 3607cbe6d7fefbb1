/*
 * Gives concrete JDBC connections a base class whose optional features fail fast. Transaction
 * settings, warnings, catalog and type-map access, and some statement factory overloads throw
 * UnsupportedDriverException. So do the large-object, array and struct factories, client info,
 * schema, timeouts and wrapping. Other members are abstract and a concrete subclass must supply
 * them: the no-argument and holdability forms of createStatement and prepareCall, five of the six
 * prepareStatement forms, savepoints, holdability, commit, close, isClosed, getMetaData and
 * getAutoCommit. A subclass may override any throwing method to add support for that feature.
 */
package com.torrorix.jdbc.driver.file.base;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * This class implement an adapter.<br>It throws UnsupportedDriverException for the JDBC connection
 * methods it does not support.<P>
 */
public abstract class UnsupportedConnection implements Connection {
	/**
	 * Static and public, so one value is shared by every subclass instance in the JVM rather than
	 * held per connection.
	 */
	public static boolean verbose;

	/**
	 * No isolation level is reported, and callers get the exception instead of any
	 * Connection.TRANSACTION_* constant; setTransactionIsolation below fails the same way.
	 */
	public int getTransactionIsolation() throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * Even clearing warnings fails, so code that calls it routinely must catch the exception
	 * unless a subclass overrides it.
	 */
	public void clearWarnings() throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * Only the no-argument form throws here; rollback(Savepoint) is abstract, so a subclass that
	 * supports savepoints still inherits this failing plain rollback until it overrides it too.
	 */
	public void rollback() throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * The read-only state can be neither read nor set; both accessors throw.
	 */
	public boolean isReadOnly() throws SQLException {
		throw new UnsupportedDriverException();
	}

	public void setTransactionIsolation(int level) throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * getAutoCommit is abstract, so a subclass must report the auto-commit mode, yet no caller can
	 * change it unless this setter is overridden.
	 */
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		throw new UnsupportedDriverException();
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * Catalog access throws in both directions, matching the throwing catalog lookups in
	 * UnsupportedDatabaseMetaData.
	 */
	public String getCatalog() throws SQLException {
		throw new UnsupportedDriverException();
	}

	public void setCatalog(String catalog) throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * No SQLWarning chain is returned, not even null; the call itself fails.
	 */
	public SQLWarning getWarnings() throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * The type map can be neither read nor replaced.
	 */
	public Map getTypeMap() throws SQLException {
		throw new UnsupportedDriverException();
	}

	public void setTypeMap(Map map) throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * No translation happens; the input string is not even returned unchanged, because the call
	 * throws.
	 */
	public String nativeSQL(String sql) throws SQLException {
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public CallableStatement prepareCall(String sql) throws SQLException {
		// This plain form does not delegate to the abstract four-argument prepareCall, so
		// implementing that form leaves this one throwing.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public CallableStatement prepareCall(
		String sql,
		int resultSetType,
		int resultSetConcurrency)
		throws SQLException {
		// The three-argument form is likewise independent of the abstract holdability overload.
		throw new UnsupportedDriverException();
	} 

	//	Missing implementation
	public PreparedStatement prepareStatement(
		String sql,
		int resultSetType,
		int resultSetConcurrency)
		throws SQLException {
		// The other prepareStatement forms are abstract; only this type-and-concurrency overload
		// throws by default.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public Statement createStatement(int resultSetType, int resultSetConcurrency)
		throws SQLException {
		// createStatement() and the three-argument form are abstract, so this middle overload is
		// the one a subclass can leave failing.
		throw new UnsupportedDriverException();
	} 

	// JDBC 4.x methods, unsupported

	//	Missing implementation
	public Clob createClob() throws SQLException {
		// The Clob, Blob, NClob and SQLXML factories all throw; none returns an empty object.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public Blob createBlob() throws SQLException {
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public NClob createNClob() throws SQLException {
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public SQLXML createSQLXML() throws SQLException {
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public boolean isValid(int timeout) throws SQLException {
		// Liveness probes get an exception instead of true or false, whatever the timeout, zero
		// included.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		// the interface allows only SQLClientInfoException here; it wraps the usual exception
		throw new SQLClientInfoException(null, new UnsupportedDriverException());
	}

	//	Missing implementation
	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		// the interface allows only SQLClientInfoException here; it wraps the usual exception
		throw new SQLClientInfoException(null, new UnsupportedDriverException());
	}

	//	Missing implementation
	public String getClientInfo(String name) throws SQLException {
		// The getters throw the exception unwrapped, because their throws clause is plain
		// SQLException.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public Properties getClientInfo() throws SQLException {
		// No Properties object, empty or otherwise, is returned.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		// The Array and Struct factories throw for every type name and element array, including
		// null.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public void setSchema(String schema) throws SQLException {
		// The schema can be neither set nor read; getSchema does not return null in its place.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public String getSchema() throws SQLException {
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public void abort(Executor executor) throws SQLException {
		// abort fails before it touches the executor, so nothing is submitted to it.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public void setNetworkTimeout(Executor executor, int milliseconds)
		throws SQLException {
		// The timeout is not stored, and getNetworkTimeout below throws as well.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public int getNetworkTimeout() throws SQLException {
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// unwrap never returns this connection, even when iface is Connection itself.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// isWrapperFor throws instead of answering false, so callers cannot probe for wrapped
		// interfaces.
		throw new UnsupportedDriverException();
	}

	//	Missing implementation
	public abstract Savepoint setSavepoint(String name)
		throws SQLException;

	//	Missing implementation
	public abstract Savepoint setSavepoint()
		throws SQLException;

	//	Missing implementation
	public abstract void setHoldability(int holdability)
		throws SQLException;

	//	Missing implementation
	public abstract void rollback(Savepoint savepoint)
		throws SQLException;

	//	Missing implementation
	public abstract void releaseSavepoint(Savepoint savepoint)
		throws SQLException;

	//	Missing implementation
	public abstract PreparedStatement prepareStatement(
		String sql,
		int resultSetType,
		int resultSetConcurrency,
		int resultSetHoldability)
		throws SQLException;

	//	Missing implementation
	public abstract PreparedStatement prepareStatement(
		String sql,
		int autoGeneratedKeys)
		throws SQLException;

	//	Missing implementation
	public abstract PreparedStatement prepareStatement(
		String sql,
		int[] columnIndexes)
		throws SQLException;

	//	Missing implementation
	public abstract PreparedStatement prepareStatement(
		String sql,
		String[] columnNames)
		throws SQLException;

	//	Missing implementation
	public abstract PreparedStatement prepareStatement(String sql)
		throws SQLException;

	//	Missing implementation
	public abstract CallableStatement prepareCall(
		String sql,
		int resultSetType,
		int resultSetConcurrency,
		int resultSetHoldability)
		throws SQLException;

	//	Missing implementation
	public abstract boolean isClosed()
		throws SQLException;

	//	Missing implementation
	public abstract DatabaseMetaData getMetaData()
		throws SQLException;

	//	Missing implementation
	public abstract int getHoldability()
		throws SQLException;

	//	Missing implementation
	public abstract boolean getAutoCommit()
		throws SQLException;

	//	Missing implementation
	public abstract Statement createStatement(
		int resultSetType,
		int resultSetConcurrency,
		int resultSetHoldability)
		throws SQLException;

	//	Missing implementation
	public abstract Statement createStatement()
		throws SQLException;

	//	Missing implementation
	public abstract void commit()
		throws SQLException;

	//	Missing implementation
	public abstract void close()
		throws SQLException;
	
} // UnsupportedConnection
