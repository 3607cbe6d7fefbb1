package com.torrorix.jdbc.driver.file.base;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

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
