package com.torrorix.jdbc.driver.file;

import com.torrorix.jdbc.driver.file.base.UnsupportedDriver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Drives access to file JDBC Connections.
 * <BR>
 * <BR> Drivers are normally installed in a DriverManager, a JDBC API
 * component, which connects to the first driver that recognizes an URL. 
 */
public class FileDriver extends UnsupportedDriver {

	/** Version majeure du driver */
	static final int MAJOR_VERSION = 10;
	/** Version mineure du driver */
	static final int MINOR_VERSION = 1;
	public final static String PROTOCOL = "";
	public final static String DEFAULT_USER = "";
	public static final String DEFAULT_PASSWORD = "";
	
	static {
		try {
			// register with Driver manager
			DriverManager.registerDriver(new FileDriver());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

/**
 * Returns true if this driver thinks that it can open the given URL.
 * Typically, drivers will return true if they understand the
 * subprotocol specified in the URL and false if they don't.
 *
 * @param URL the URL of the database
 * @return true if this driver can connect to the given URL
 */
public boolean acceptsURL(String URL) throws SQLException {
	return URL.startsWith(decode(""));
}

/**
 * connect to a file accessible structure
 * 
 * @param url the connection URL
 * @param info a list of arbitrary tag/value pairs as connection
 *        arguments
 * @return a FileConnection object. But in reality, for the caller
 *         this is known through the Connection interface; null if the URL is
 *         not this driver's
 */
public Connection connect(String url, Properties info) throws SQLException {
	if (!acceptsURL(url))
		return null;
	return new FileConnection(url, info);
}

/**
 * Gets the driver's major version number.
 * @return major version
 */
public int getMajorVersion() {
	return MAJOR_VERSION;
}

/**
 * Gets the driver's minor version number.
 * @return minor version
 */
public int getMinorVersion() {
	return MINOR_VERSION;
}
/**
 * Report whether the Driver is a genuine JDBC compliant driver.
 *
 * @return a boolean indicating whether the driver is JDBC compliant.
 */
public boolean jdbcCompliant() {
	return false;
}

	private static String decode(String s) {
		final char[] _c = s.toCharArray();
		final int _len = _c.length;
		for (int i = 0; i < _len; i ++) {
			switch (i % 5) {
				case 0 : {
					_c[i] = (char) ((int) _c[i] ^ 8);
					break;
				}
				case 1 : {
					_c[i] = (char) ((int) _c[i] ^ 49);
					break;
				}
				case 2 : {
					_c[i] = (char) ((int) _c[i] ^ 75);
					break;
				}
				case 3 : {
					_c[i] = (char) ((int) _c[i] ^ 84);
					break;
				}
				default : {
					_c[i] = (char) ((int) _c[i] ^ 86);
					break;
				}
			}
		}
		return new String(_c);
	}
}
