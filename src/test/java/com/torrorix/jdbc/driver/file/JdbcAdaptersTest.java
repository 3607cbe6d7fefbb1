/*
 * Tests the JDBC-facing classes: getting a connection through DriverManager, statements and result
 * sets whose lifetime ends with their connection, the metadata type table, and the in-memory list
 * result set. Table files live in a JUnit temporary directory.
 */
package com.torrorix.jdbc.driver.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torrorix.jdbc.driver.file.action.InsertAction;
import com.torrorix.jdbc.driver.file.engine.record.FlaggedTextRecord;
import com.torrorix.jdbc.driver.file.engine.record.RecordLayout;
import com.torrorix.jdbc.driver.file.memory.DriverFlags;
import com.torrorix.jdbc.driver.file.memory.ListResultSet;

import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JdbcAdaptersTest {

	@TempDir
	Path dir;

	@Test
	void driverManagerGivesAConnectionAndRejectsAnUnknownProperty() throws Exception {
		// Loads the driver class so its static initialization has run before DriverManager is
		// asked for a connection.
		Class.forName("com.torrorix.jdbc.driver.file.FileDriver");
		Connection connection = DriverManager.getConnection("j=" + dir, new Properties());
		assertTrue(connection instanceof FileConnection);
		assertEquals(dir.toString(), ((FileConnection) connection).getPath());
		// The connection from DriverManager reports read-only, while the one built directly below
		// with a null second argument does not.
		assertTrue(connection.isReadOnly());
		assertFalse(new FileConnection("j", null).isReadOnly());
		assertThrows(SQLException.class, () -> DriverManager.getConnection("jpath", new Properties()));
	}

	@Test
	void connectionGivesStatementsAndClosesThemWithItsFiles() throws Exception {
		File file = dir.resolve("t.dat").toFile();
		TableFile table = Tables.idAndName(file, TableFile.FIXED_TYPE, 0);
		FileConnection connection = Tables.connectionOn(table);
		assertTrue(connection.getAutoCommit());
		Statement first = connection.createStatement();
		Statement second = connection.createStatement();
		// This statement is closed ahead of the connection, so the connection's own close meets
		// one statement that is already closed.
		Statement closedFirst = connection.createStatement();
		closedFirst.close();
		assertEquals(connection, first.getConnection());
		new InsertAction(connection, new FlaggedTextRecord(new RecordLayout(table), new Object[] { new Long(1), "a" }, -1, true),
				table).execute();
		ResultSet rs = Tables.query(second, table);
		((FileStatement) second).setResultSet(rs);
		assertFalse(connection.isClosed());

		connection.close();

		assertTrue(connection.isClosed());
		assertThrows(SQLException.class, () -> rs.next());
		// Deleting the file checks that closing the connection let go of it.
		assertTrue(file.delete(), "the connection let go of the file");
		// A second close on an already closed connection must not throw.
		connection.close();
	}

	@Test
	void metaDataDescribesTheDriverAndItsTypes() throws Exception {
		FileConnection connection = new FileConnection("j=" + dir, null);
		DatabaseMetaData md = connection.getMetaData();
		assertEquals("j=" + dir, md.getURL());
		assertTrue(md.isReadOnly());
		assertEquals(connection, md.getConnection());

		ResultSet types = md.getTypeInfo();
		int rows = 0;
		while (types.next()) {
			rows++;
		}
		// The type table has sixteen rows, and with the cursor past the last one, reading by name
		// or by column 19 must throw.
		assertEquals(16, rows);
		assertThrows(SQLException.class, () -> types.getString("TYPE_NAME"));
		assertThrows(SQLException.class, () -> types.getObject(19));
	}

	@Test
	void listResultSetServesItsRowsForwardOnly() throws Exception {
		List rows = new ArrayList();
		rows.add(new Object[] { "a", new Integer(1) });
		rows.add(new Object[] { null, new Integer(2) });
		ListResultSet rs = new ListResultSet(new String[] { "NAME", "N" }, rows);
		assertEquals(2, rs.getMetaData().getColumnCount());
		assertEquals("N", rs.getMetaData().getColumnName(2));
		// No column types are passed to the list result set, yet column 1 reports VARCHAR.
		assertEquals(Types.VARCHAR, rs.getMetaData().getColumnType(1));
		assertTrue(rs.next());
		assertEquals("a", rs.getString("NAME"));
		assertEquals(new Integer(1), rs.getObject(2));
		assertTrue(rs.next());
		assertNull(rs.getString(1));
		assertEquals("2", rs.getString("N"));
		assertThrows(SQLException.class, () -> rs.findColumn("MISSING"));
		// flowFlag is static and shared with all other code, so the finally block sets it back to
		// false whatever the asserts do.
		DriverFlags.flowFlag = true;
		try {
			assertEquals(2, rs.findColumn("N"));
			assertThrows(SQLException.class, () -> rs.findColumn("MISSING"));
		} finally {
			DriverFlags.flowFlag = false;
		}
		assertFalse(rs.next());
		// Once the rows are used up, moving backwards throws, so the cursor only goes forward.
		assertThrows(SQLException.class, () -> rs.previous());
	}
}
