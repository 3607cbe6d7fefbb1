/*
 * Tests the driver's statement path against fixed-width files in a per-test temporary directory,
 * with tables built by the Tables helper. Query, insert, create, delete and drop actions run
 * either directly or through FileStatementExecutor, and the tests check update counts, result sets
 * and the exact bytes left in the file. Prepared statements are driven by writing their private
 * fields through reflection, so no SQL text needs parsing. Later tests cover converter factories,
 * descriptor section parsing and literal parsers on their own.
 */
package com.torrorix.jdbc.driver.file;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torrorix.file1.convert.IdentityConverter;
import com.torrorix.file1.convert.error.UnknownTypeException;
import com.torrorix.jdbc.driver.file.action.CreateFileAction;
import com.torrorix.jdbc.driver.file.action.DeleteFileAction;
import com.torrorix.jdbc.driver.file.action.DropTableAction;
import com.torrorix.jdbc.driver.file.action.QueryAction;
import com.torrorix.jdbc.driver.file.action.InsertAction;
import com.torrorix.jdbc.driver.file.convert.EmptyParser;
import com.torrorix.jdbc.driver.file.engine.record.FlaggedTextRecord;
import com.torrorix.jdbc.driver.file.engine.record.RecordLayout;
import com.torrorix.jdbc.driver.file.engine.record.TextRecord;
import com.torrorix.jdbc.driver.file.impl.lock.ColumnConverterFactory;
import com.torrorix.jdbc.driver.file.impl.lock.ConstraintConverterFactory;
import com.torrorix.jdbc.driver.file.metadata.TextTableParser;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StatementPathTest {

	/**
	 * JUnit injects a fresh directory for each test, so file names such as q.dat never collide
	 * between tests.
	 */
	@TempDir
	Path dir;

	/**
	 * Decoding with the same single-byte charset that Tables writes with makes each character one
	 * byte, so the expected strings below mirror the file byte for byte.
	 */
	private String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), Tables.ENCODING);
	}

	/**
	 * The id comes first to match the ID, NAME column order of Tables.idAndName.
	 */
	private FileRowSource row(TableFile table, Object id, Object name) throws Exception {
		return new FlaggedTextRecord(new RecordLayout(table), new Object[] { id, name }, -1, true);
	}

	@Test
	void queryActionGivesTheStatementAResultSetOverTheFile() throws Exception {
		// ID takes bytes 0 to 2 ("007"), NAME takes bytes 3 to 6 ("abc "), and BORN takes bytes 7
		// to 16; type codes 3, 0 and 2 give numeric, character and date converters.
		File file = Tables.write(dir.resolve("q.dat").toFile(), "007abc 2024-02-29");
		TableFile table = Tables.table(file, TableFile.FIXED_TYPE, 0, new ColumnDescriptor[] {
				Tables.column("ID", 3, 0, 3), Tables.column("NAME", 0, 3, 4), Tables.column("BORN", 2, 7, 10) });
		FileConnection connection = new FileConnection("j", null);
		Statement statement = connection.createStatement();
		String[] names = { "NAME", "ID", "BORN" };
		FileStatementExecutor executor = new FileStatementExecutor();
		executor.execute(new QueryAction(connection, table, statement,
				new FileResultSetMetaData(table, names, new String[] { "N", "I", "B" })));
		ResultSet rs = executor.getResultSet();
		// A query reports -1 as its update count and no update, so the result set is the only
		// outcome.
		assertEquals(-1, executor.getUpdateCount());
		assertSame(statement, rs.getStatement());
		assertTrue(rs.next());
		assertEquals("abc", rs.getString("N"));
		assertEquals(7, rs.getInt(2));
		assertEquals(7L, rs.getLong(2));
		assertEquals(java.sql.Date.valueOf("2024-02-29"), rs.getDate(3));
		assertFalse(rs.next());
		// An unknown column name is rejected when the metadata is built, before any result set
		// exists.
		assertThrows(SQLException.class,
				() -> new FileResultSetMetaData(table, new String[] { "NOPE" }, new String[] { "NOPE" }));
	}

	@Test
	void reportActionAppendsTheRowThroughTheConnection() throws Exception {
		File file = dir.resolve("r.dat").toFile();
		// The file does not exist yet; the first insert creates it.
		TableFile table = Tables.idAndName(file, TableFile.FIXED_TYPE, 0);
		FileConnection connection = new FileConnection("j", null);
		FileStatementExecutor executor = new FileStatementExecutor();
		executor.execute(new InsertAction(connection, row(table, new Long(5), "ab"), table));
		assertEquals(1, executor.getUpdateCount());
		assertNull(executor.getResultSet());
		// A BigDecimal id is accepted like a Long, and a null name is written as blanks.
		executor.execute(new InsertAction(connection, row(table, new BigDecimal("12"), null), table));
		// Each row is 3 bytes of left-aligned id plus 4 bytes of name with no separator between
		// rows: "5  "+"ab  " then "12 "+"    ", 14 bytes in all.
		assertEquals("5  ab  12     ", read(file));
	}

	@Test
	void fileActionsCreateDeleteAndDrop() throws Exception {
		File file = dir.resolve("c.dat").toFile();
		new CreateFileAction(file.getPath()).execute();
		assertTrue(file.exists());
		assertEquals(0, file.length());
		new DeleteFileAction(file.getPath()).execute();
		assertFalse(file.exists());

		TableFile table = Tables.idAndName(file, TableFile.FIXED_TYPE, 0);
		FileConnection connection = new FileConnection("j", null);
		new InsertAction(connection, row(table, new Long(1), "x"), table).execute();
		FileStatementExecutor executor = new FileStatementExecutor();
		executor.execute(new DropTableAction(file.getPath(), connection));
		// Dropping counts as no updated rows and removes the file.
		assertEquals(0, executor.getUpdateCount());
		assertFalse(file.exists());
		new InsertAction(connection, row(table, new Long(2), "y"), table).execute();
		// Only the new row is present, so nothing of the dropped row survives.
		assertEquals("2  y   ", read(file), "a dropped table's file is opened anew");
	}

	@Test
	void fileActionsReportWhatTheyCannotDo() throws Exception {
		// The parent directory "none" does not exist, so every file action below fails with
		// SQLException.
		File missing = dir.resolve("none/c.dat").toFile();
		assertThrows(SQLException.class, () -> new CreateFileAction(missing.getPath()).execute());
		assertThrows(SQLException.class, () -> new DeleteFileAction(missing.getPath()).execute());
		assertThrows(SQLException.class, () -> new DropTableAction(missing.getPath(), new FileConnection("j", null)).execute());
		// A table whose path is the temp directory itself, so creating or inserting there must
		// fail.
		File directory = dir.toFile();
		TableFile table = Tables.idAndName(directory, TableFile.FIXED_TYPE, 0);
		assertThrows(SQLException.class, () -> new CreateFileAction(directory.getPath()).execute());
		assertThrows(SQLException.class,
				() -> new InsertAction(new FileConnection("j", null), row(table, new Long(1), "x"), table).execute());
	}

	@Test
	void batchRunsActionsInOrderAndClears() throws Exception {
		File file = dir.resolve("b.dat").toFile();
		TableFile table = Tables.idAndName(file, TableFile.FIXED_TYPE, 0);
		FileConnection connection = Tables.connectionOn(table);
		List batch = new ArrayList();
		batch.add(new CreateFileAction(file.getPath()));
		batch.add(new InsertAction(connection, row(table, new Long(1), "a"), table));
		batch.add(new InsertAction(connection, row(table, new Long(2), "b"), table));
		// Counts follow list order: 0 for the create, then 1 for each insert; the create runs
		// first, so the inserts append to an empty file.
		assertArrayEquals(new int[] { 0, 1, 1 }, new FileStatementExecutor().executeBatch(batch));
		assertEquals("1  a   2  b   ", read(file));

		// A batch that was cleared runs nothing and leaves the file as it is.
		Statement statement = connection.createStatement();
		statement.addBatch("any");
		statement.clearBatch();
		assertEquals(0, statement.executeBatch().length);
		assertTrue(file.exists());
	}

	@Test
	void preparedStatementBindsParametersIntoACopyOfItsTemplate() throws Exception {
		File file = dir.resolve("p.dat").toFile();
		TableFile table = Tables.idAndName(file, TableFile.FIXED_TYPE, 0);
		// The overridden backend hands out this table whatever the SQL, so "any" is enough.
		FilePreparedStatement statement = (FilePreparedStatement) Tables.connectionOn(table).prepareStatement("any");
		// what an insert's text would give, were its keywords not hidden: the row of its literals
		// as template, with both columns as parameters
		FileRowSource template = row(table, new Long(9), "tpl");
		set(statement, "parameterTemplate", template);
		set(statement, "sql", null);
		// Keys are zero-based parameter positions and values are column indexes: parameter 1 fills
		// column 1 (NAME), parameter 2 fills column 0 (ID).
		Map indexes = (Map) get(statement, "parameterIndexes");
		indexes.put(new Integer(0), new Integer(1));
		indexes.put(new Integer(1), new Integer(0));
		// Rebuilds the bound row from the template just set, so the setters below have a row to
		// write into.
		statement.clearParameters();

		statement.setString(1, "abc");
		statement.setBigDecimal(2, new BigDecimal("42"));
		FileRowSource bound = (FileRowSource) get(statement, "boundParameters");
		assertEquals("abc", bound.getValue(1));
		assertEquals(new BigDecimal("42"), bound.getValue(0));
		assertEquals("tpl", template.getValue(1), "the template stays as it was");
		statement.setDouble(2, 1.5);
		// A double bound to the numeric column is kept as the BigDecimal 1.5.
		assertEquals(new BigDecimal("1.5"), bound.getValue(0));
		statement.setObject(2, new Long(3));
		statement.setNull(1, java.sql.Types.VARCHAR);
		assertEquals(1, statement.executeUpdate());
		// Id 3 padded to 3 bytes, then the null name as 4 blanks: 7 bytes.
		assertEquals("3      ", read(file));

		// After executing, the bound row starts again from the template, so NAME reads "tpl" once
		// more.
		FileRowSource fresh = (FileRowSource) get(statement, "boundParameters");
		assertEquals("tpl", fresh.getValue(1));
		// Parameter 2 maps to the numeric ID column, so a Boolean or a non-numeric string cannot
		// be bound to it.
		assertThrows(SQLException.class, () -> statement.setObject(2, Boolean.TRUE));
		assertThrows(SQLException.class, () -> statement.setString(2, "notnum"));
	}

	/**
	 * Looks the field up on FilePreparedStatement rather than on o's class, so only fields
	 * declared there can be read.
	 */
	private static Object get(Object o, String name) throws Exception {
		Field f = FilePreparedStatement.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static void set(Object o, String name, Object value) throws Exception {
		Field f = FilePreparedStatement.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	@Test
	void valueFactoriesGiveEachTypeCodeItsConverter() throws Exception {
		TableFile table = Tables.idAndName(dir.resolve("v.dat").toFile(), TableFile.FIXED_TYPE, 0);
		// With "," as separator the numeric converter reads "1,5" as 1.5, and the date converter
		// follows "dd.MM.yyyy".
		table.setSeparator(",");
		table.setDateFormat("dd.MM.yyyy");
		ColumnConverterFactory factory = new ColumnConverterFactory(false, false);
		assertEquals(" x ", factory.getConverter(table, Tables.column("C", 0, 0, 1)).convert(" x "));
		assertTrue(factory.getConverter(table, Tables.column("D", 2, 0, 1)).convert("29.02.2024") instanceof Date);
		assertEquals(new BigDecimal("1.5"), factory.getConverter(table, Tables.column("N", 3, 0, 1)).convert("1,5"));
		// Type code 25 has no converter, so the factory returns null rather than throwing.
		assertNull(factory.getConverter(table, Tables.column("U", 25, 0, 1)));

		ColumnDescriptor id = (ColumnDescriptor) table.getColumns().get(0);
		// The constraint factory turns the ID text "042" into BigDecimal 42.
		assertEquals(new BigDecimal("42"), new ConstraintConverterFactory().getConverter(table, id).convert("042"));
	}

	@Test
	void descriptorSectionGetsItsConverterOrReportsAnUnknownType() throws Exception {
		TableFile table = new TableFile(null);
		TextTableParser parser = new TextTableParser("", new ColumnConverterFactory(false, false), new ConstraintConverterFactory(), null, (short) 0);
		// The section "xcol\n" yields a column named "COL" with an identity converter.
		ColumnDescriptor column = parser.parseSection(table, "xcol\n");
		assertEquals("COL", column.getName());
		assertTrue(column.getConverter() instanceof IdentityConverter);
		// A factory that returns null for every column makes parseSection report the type as
		// unknown.
		TextTableParser unknown = new TextTableParser("", new ValueFactory() {
			public com.torrorix.file1.convert.Converter getConverter(TableFile t, ColumnDescriptor c) {
				return null;
			}
		}, new ConstraintConverterFactory(), null, (short) 0);
		assertThrows(UnknownTypeException.class, () -> unknown.parseSection(table, "xcol\n"));
	}

	@Test
	void literalParsersReadEachKindOfValue() throws Exception {
		ObjectLookup handlers = new FileConnection("j", null).getHandlers();
		// Empty text gives null, quoted text keeps its inner apostrophe, and an integer becomes a
		// Long.
		assertNull(handlers.lookup(""));
		assertEquals("it's", handlers.lookup("'it's'"));
		assertEquals(new Long(-12), handlers.lookup("-12"));
		// BigDecimal.equals compares scale too, so "4.50" must keep its two decimals.
		assertEquals(new BigDecimal("4.50"), handlers.lookup("4.50"));
		assertEquals("", new EmptyParser().lookup(""));
		// An unquoted word and an unclosed quote are both rejected, and EmptyParser accepts only
		// the empty string.
		assertThrows(FileException.class, () -> handlers.lookup("abc"));
		assertThrows(FileException.class, () -> handlers.lookup("'"));
		assertThrows(FileException.class, () -> new EmptyParser().lookup("x"));
	}
}
