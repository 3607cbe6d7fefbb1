/*
 * Gives the file driver's result-set metadata a common base. Nullability, signedness, writability,
 * catalog, schema, type and class names throw UnsupportedDriverException, while the column count,
 * names, labels, SQL type, precision, scale, display size and table name are left abstract for a
 * concrete subclass.
 */
package com.torrorix.jdbc.driver.file.base;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * No method here checks its column argument, so a bad column number passed to a rejected method is
 * reported as unsupported rather than out of range.
 */
public abstract class BaseResultSetMetaData implements ResultSetMetaData {
	
    /**
     * ResultSetMetaData methods rejected here as unsupported
     */
    
	@Override
	public boolean isAutoIncrement(int column) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isCaseSensitive(int column) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isCurrency(int column) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isDefinitelyWritable(int column) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isReadOnly(int column) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isSearchable(int column) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isSigned(int column) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isWritable(int column) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public String getCatalogName(int column) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public String getColumnClassName(int column) throws SQLException {
		// Type and class names throw while getColumnType is abstract, so a caller can learn a
		// column's java.sql.Types code but not its type name or Java class.
		throw new UnsupportedDriverException();
	}

	@Override
	public String getColumnTypeName(int column) throws SQLException {
		throw new UnsupportedDriverException();
	}
	
	@Override
	public String getSchemaName(int column) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public int isNullable(int column) throws SQLException {
		// Throws rather than returning columnNullableUnknown, so a caller that wants to treat
		// nullability as unknown must catch the exception.
		throw new UnsupportedDriverException();
	}

	// JDBC 4.x methods, unsupported

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new UnsupportedDriverException();
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new UnsupportedDriverException();
	}

	/**
	 * ResultSetMetaData methods left to subclasses
	 */
	
	@Override
	abstract public String getTableName(int column) 
	        throws SQLException;
	
	@Override
	abstract public int getScale(int column) 
			throws SQLException;
	
	@Override
	abstract public int getPrecision(int column) 
			throws SQLException;
	
	@Override
	abstract public int getColumnType(int column) 
			throws SQLException;
	
	@Override
	abstract public String getColumnName(int column) 
			throws SQLException;
	
	@Override
	abstract public String getColumnLabel(int column) 
			throws SQLException;
	
	@Override
	abstract public int getColumnDisplaySize(int column) 
	        throws SQLException;
	
    @Override
    abstract public int getColumnCount() 
            throws SQLException;

}
