package com.torrorix.jdbc.driver.file.base;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * This class implement an adapter.<br>It throws UnsupportedDriverException for the JDBC driver
 * methods it does not support.<P>
 */

public abstract class UnsupportedDriver implements Driver {
	//	Missing implementation
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
		throws SQLException {
		throw new UnsupportedDriverException();	
	}

	// JDBC 4.x methods, unsupported

	//	Missing implementation
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new UnsupportedDriverException();
	}
	
	//	Missing implementation
	public abstract boolean jdbcCompliant();
	
	//	Missing implementation
	public abstract int getMinorVersion();
	
	//	Missing implementation
	public abstract int getMajorVersion();
	
	//	Missing implementation
	public abstract Connection connect(String url, Properties info) throws SQLException;
	
	//	Missing implementation
  public abstract boolean acceptsURL(String url) throws SQLException;
}
