/*
 * Rejects, for an in-memory row set, each of the parameter, update and typed-read calls below by
 * throwing UnsupportedDriverException, a SQLFeatureNotSupportedException, so a caller gets a
 * checked SQLException it can catch and recognise by its type. No method here touches state or
 * calls another, so the order of calls plays no part. A subclass that serves one of these calls
 * takes it over by overriding it.
 */
package com.torrorix.jdbc.driver.file.base;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Base for the driver's in-memory row sets, such as the type information of the metadata.
 * Subclasses supply next, findColumn, close and the String, Object, int and boolean reads;
 * every other call throws UnsupportedDriverException, as in BaseResultSet.
 */
public abstract class BaseRowSet extends BaseResultSet {

    /**
     * Row set parameters, rejected here as unsupported
     */

	public void setRef(int parameterIndex, Ref x) throws SQLException {
		// Thrown without a message, so the exception's type is all that tells the caller the
		// feature is missing.
		throw new UnsupportedDriverException();
	}

	public void setRef(String parameterName, Ref x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	public void setArray(int parameterIndex, Array x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	public void setArray(String parameterName, Array x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	public void setClob(int parameterIndex, Clob x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	public void setClob(String parameterName, Clob x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	public void setBlob(String parameterName, Blob x) throws SQLException {
		throw new UnsupportedDriverException();
	}

    /**
     * ResultSet reads rejected here as unsupported
     */

	@Override
	public boolean wasNull() throws SQLException {
		// Throws instead of answering, so after a primitive read a caller of this class cannot
		// tell a stored null from 0 unless a subclass overrides this.
		throw new UnsupportedDriverException();
	}

	/**
	 * Every update form, by index or by label, is refused, so rows can't be changed through these
	 * calls.
	 */
	@Override
	public void updateRef(int columnIndex, Ref x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateRef(String columnLabel, Ref x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateClob(int columnIndex, Clob x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateClob(String columnLabel, Clob x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateBlob(int columnIndex, Blob x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateBlob(String columnLabel, Blob x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateArray(int columnIndex, Array x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public void updateArray(String columnLabel, Array x) throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * No statement is returned, so code that walks from a result set back to its statement fails
	 * here with the exception.
	 */
	@Override
	public Statement getStatement() throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * Among the whole-number reads only getInt is left to subclasses; short, long and byte are not
	 * derived from it here.
	 */
	@Override
	public short getShort(int columnIndex) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public short getShort(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * Without metadata, a caller has to know the column layout or look columns up with findColumn.
	 */
	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public long getLong(int columnIndex) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public long getLong(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public float getFloat(int columnIndex) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public float getFloat(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * Fetch size and direction are refused like the reads, not answered with a default value.
	 */
	@Override
	public int getFetchSize() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public int getFetchDirection() throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public double getDouble(int columnIndex) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public double getDouble(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * Date reads are refused, so a date column is reachable only through the subclasses' String or
	 * Object reads.
	 */
	@Override
	public Date getDate(int columnIndex) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public Date getDate(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public byte getByte(int columnIndex) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public byte getByte(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * Both the forms that take a scale and the plain forms of getBigDecimal are refused, so no
	 * decimal value comes out of this class.
	 */
	@Override
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * The URL reads are refused by index and by label alike.
	 */
	@Override
	public URL getURL(int columnIndex) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public URL getURL(String columnLabel) throws SQLException {
		throw new UnsupportedDriverException();
	}
}
