/*
 * Tests how tables in fixed-width, delimited and length-framed files are read, filtered, checked
 * and written through the file connection. Each test builds a table over a temporary file with the
 * Tables helper, queries it through a statement and walks the rows, including the errors that must
 * surface as SQLException.
 */
package com.torrorix.jdbc.driver.file;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torrorix.jdbc.driver.file.action.InsertAction;
import com.torrorix.jdbc.driver.file.engine.record.FlaggedTextRecord;
import com.torrorix.jdbc.driver.file.engine.record.RecordLayout;
import com.torrorix.jdbc.driver.file.engine.record.TextRecord;
import com.torrorix.jdbc.driver.file.memory.CountingSemaphore;
import com.torrorix.jdbc.driver.file.validate.CompositeChecker;
import com.torrorix.jdbc.driver.file.validate.InstanceChecker;
import com.torrorix.jdbc.driver.file.validate.LengthChecker;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecordsAndFilesTest {

	@TempDir
	Path dir;

	/**
	 * Each call makes a new connection with URL "j" and no properties and returns a statement on
	 * it.
	 */
	private Statement statement() throws SQLException {
		return new FileConnection("j", null).createStatement();
	}

	/**
	 * Always targets t.dat in the temporary directory, so every call within one test uses the same
	 * file.
	 */
	private File file(String content) throws Exception {
		return Tables.write(dir.resolve("t.dat").toFile(), content);
	}

	@Test
	void fixedWidthTableIsReadColumnByColumn() throws Exception {
		// Each record is seven characters, a three-digit ID then a four-character NAME, so "001abc
		// " reads as 1 and "abc" without the trailing space.
		TableFile table = Tables.idAndName(file("001abc 042de  "), TableFile.FIXED_TYPE, 0);
		ResultSet rs = Tables.query(statement(), table);
		assertTrue(rs.next());
		assertEquals(1, rs.getInt(1));
		assertEquals("abc", rs.getString("NAME"));
		assertFalse(rs.wasNull());
		assertTrue(rs.next());
		assertEquals(new BigDecimal("42"), rs.getBigDecimal("ID"));
		// getObject on the ID column yields a BigDecimal, and the lookup by "name" below shows
		// column names match regardless of case.
		assertEquals(new BigDecimal("42"), rs.getObject(1));
		assertEquals("de", rs.getObject("name"));
		assertFalse(rs.next());
		rs.close();
	}

	@Test
	void fixedWidthRecordsWithTrailerAreReadWithoutIt() throws Exception {
		TableFile table = Tables.idAndName(file("001abc \n002de  \n"), TableFile.FIXED_TYPE, 0);
		// Each seven-byte record is followed by the trailer "\n", which is skipped between rows.
		table.setTrailerBytes("\n".getBytes());
		table.setHeaderBytes("H".getBytes());
		assertArrayEquals("H".getBytes(), table.getHeaderStream().getBytes());
		assertArrayEquals("\n".getBytes(), table.getTrailerStream().getBytes());
		ResultSet rs = Tables.query(statement(), table);
		assertTrue(rs.next());
		assertEquals("abc", rs.getString(2));
		assertTrue(rs.next());
		assertEquals(2, rs.getInt("ID"));
		assertFalse(rs.next());

		// The byte after the first record is "X" instead of the trailer, so even the first next()
		// must fail.
		table = Tables.idAndName(file("001abc X"), TableFile.FIXED_TYPE, 0);
		table.setTrailerBytes("\n".getBytes());
		ResultSet wrongTrailer = Tables.query(statement(), table);
		assertThrows(SQLException.class, () -> wrongTrailer.next());
	}

	@Test
	void delimitedTableIsReadBetweenItsDelimiters() throws Exception {
		// The double quote both opens and closes a field, so the comma inside "x, y" stays in the
		// value; records end at "\r\n" or "\n".
		TableFile table = Tables.idAndName(file("\"7\",\"x, y\"\r\n\"8\"\n"), TableFile.SIMPLE_TYPE, 1);
		table.setDelimiters("\"");
		ResultSet rs = Tables.query(statement(), table);
		assertTrue(rs.next());
		assertEquals(7, rs.getInt(1));
		assertEquals("x, y", rs.getString(2));
		assertTrue(rs.next());
		assertEquals(8, rs.getInt(1));
		// The second record holds only the ID, so NAME reads as SQL null and wasNull reports it.
		assertNull(rs.getString(2));
		assertTrue(rs.wasNull());
		assertFalse(rs.next());

		// With "[" and "]" as delimiters, a field left open at the line end makes the first next()
		// throw.
		table = Tables.idAndName(file("[1][ab\n"), TableFile.SIMPLE_TYPE, 1);
		table.setDelimiters("[]");
		ResultSet unclosed = Tables.query(statement(), table);
		assertThrows(SQLException.class, () -> unclosed.next());
	}

	@Test
	void fortranRecordsAreReadBetweenTheirLengths() throws Exception {
		// Each record sits between its length as four little-endian bytes on both sides: 7 frames
		// "005abcd", 3 frames "006" alone, which leaves NAME empty rather than null.
		byte[] framed = { 7, 0, 0, 0, '0', '0', '5', 'a', 'b', 'c', 'd', 7, 0, 0, 0, 3, 0, 0, 0, '0', '0', '6', 3, 0, 0, 0 };
		TableFile table = Tables.idAndName(Tables.write(dir.resolve("f.dat").toFile(), framed), TableFile.FIXED_TYPE, 2);
		ResultSet rs = Tables.query(statement(), table);
		assertTrue(rs.next());
		assertEquals(5, rs.getInt(1));
		assertEquals("abcd", rs.getString(2));
		assertTrue(rs.next());
		assertEquals(6, rs.getInt(1));
		assertEquals("", rs.getString(2));
		assertFalse(rs.next());

		// The leading length 3 and trailing length 4 disagree, so reading the record throws.
		byte[] badEnd = { 3, 0, 0, 0, '0', '0', '5', 4, 0, 0, 0 };
		table = Tables.idAndName(Tables.write(dir.resolve("g.dat").toFile(), badEnd), TableFile.FIXED_TYPE, 2);
		ResultSet bad = Tables.query(statement(), table);
		assertThrows(SQLException.class, () -> bad.next());
	}

	@Test
	void synchronousConnectionAndRecordLengthFilterTheRows() throws Exception {
		TableFile table = Tables.idAndName(file("001abc 002de  "), TableFile.FIXED_TYPE, 0);
		// With record length text "5", NAME comes back cut from "abc" to "ab", while "de" is short
		// enough already.
		table.setRecordLengthText("5");
		ResultSet rs = Tables.query(new FileConnection("x=", null).createStatement(), table);
		assertTrue(rs.next());
		assertEquals("ab", rs.getString(2));
		assertTrue(rs.next());
		assertEquals("de", rs.getString(2));
		assertFalse(rs.next());

		// The only permit is taken here, so the waiter thread has to block in its acquire.
		CountingSemaphore lock = new CountingSemaphore(1);
		lock.acquire();
		boolean[] interrupted = new boolean[1];
		Thread waiter = new Thread(() -> {
			lock.acquire();
			interrupted[0] = Thread.currentThread().isInterrupted();
			lock.release();
		});
		waiter.start();
		// Spins until the waiter is parked, so the interrupt below reaches a blocked thread rather
		// than one still starting.
		while (waiter.getState() != Thread.State.WAITING)
			Thread.yield();
		waiter.interrupt();
		waiter.join(200);
		// The interrupt must not hand out a permit, so the waiter is still blocked after 200 ms.
		assertTrue(waiter.isAlive(), "an interrupt gives the waiting reader no permit");
		lock.release();
		waiter.join();
		// After the release the waiter gets the permit and must still find its interrupt flag set.
		assertTrue(interrupted[0], "the interrupt is kept for the reader");
	}

	@Test
	void constraintsKeepOnlyTheMatchingRows() throws Exception {
		TableFile table = Tables.idAndName(file("001abc 042de  003fg  "), TableFile.FIXED_TYPE, 0);
		ColumnDescriptor id = (ColumnDescriptor) table.getColumns().get(0);
		// With identity on, only the rows whose ID is among the constraint values 42 and 3 are
		// returned.
		id.getConstraints().add(new BigDecimal("42"));
		id.getConstraints().add(new BigDecimal("3"));
		table.setConstrained(true);
		id.setIdentity(true);
		ResultSet rs = Tables.query(statement(), table);
		assertTrue(rs.next());
		assertEquals("de", rs.getString(2));
		assertTrue(rs.next());
		assertEquals("fg", rs.getString(2));
		assertFalse(rs.next());

		// With identity off the same constraints work the other way: rows 42 and 3 are dropped and
		// only ID 1 remains.
		id.setIdentity(false);
		ResultSet excluded = Tables.query(statement(), table);
		assertTrue(excluded.next());
		assertEquals(1, excluded.getInt(1));
		assertFalse(excluded.next());
	}

	@Test
	void recordTypeCheckBlanksOrSkipsBadValuesAndCountsThem() throws Exception {
		TableFile table = Tables.idAndName(file("0x1abc 002de  "), TableFile.FIXED_TYPE, 0);
		table.setHeaderBytes(new byte[] { 'H' });
		ColumnDescriptor id = (ColumnDescriptor) table.getColumns().get(0);
		ColumnDescriptor name = (ColumnDescriptor) table.getColumns().get(1);
		id.setOffset(1);
		name.setOffset(1);
		// With index 1 on the ID column, the first row's unreadable ID is blanked to null and its
		// row kept; with index 0, set below, that row is skipped instead.
		id.setIndex(1);
		ResultSet rs = Tables.query(statement(), table);
		assertNull(rs.getWarnings());
		assertTrue(rs.next());
		assertNull(rs.getObject(1));
		assertTrue(rs.wasNull());
		assertEquals("abc", rs.getString(2));
		assertTrue(rs.next());
		assertFalse(rs.next());
		// The warning appears only once the rows have been read, and its message ends with 1,
		// matching the one blanked value.
		assertTrue(rs.getWarnings().getMessage().endsWith("1"));

		id.setIndex(0);
		ResultSet skipping = Tables.query(statement(), table);
		assertTrue(skipping.next());
		assertEquals(2, skipping.getInt(1));
		assertFalse(skipping.next());
	}

	@Test
	void validateCheckersReportLengthsAndRecordKinds() throws Exception {
		TableFile table = Tables.idAndName(dir.resolve("v.dat").toFile(), TableFile.FIXED_TYPE, 0);
		RecordLayout layout = new RecordLayout(table);
		((ColumnDescriptor) table.getColumns().get(1)).setLength(2);
		TextRecord row = new TextRecord(layout, new Object[] { "1", "abc" }, 0);
		Checker length = new LengthChecker(layout);
		// NAME is limited to two characters, so "abc" yields one recoverable report naming the
		// row, while "ab" yields null rather than an empty array.
		assertEquals(1, length.check(row).length);
		assertEquals(row, length.check(row)[0].getRow());
		assertTrue(length.check(row)[0].isRecoverable());
		assertNull(length.check(new TextRecord(layout, new Object[] { "1", "ab" }, 0)));
		// The composite merges both checkers' reports into one array of two, and an empty
		// composite returns null.
		assertEquals(2, new CompositeChecker(new Checker[] { length, new InstanceChecker() }).check(row).length);
		assertNull(new CompositeChecker(new Checker[] {}).check(row));
	}

	@Test
	void rowsWrittenThroughTheConnectionReadBackAsTheSameValues() throws Exception {
		File file = dir.resolve("w.dat").toFile();
		TableFile table = Tables.idAndName(file, TableFile.FIXED_TYPE, 0);
		table.setTrailerBytes("\r\n".getBytes());
		FileConnection connection = new FileConnection("x=", null);
		RecordLayout layout = new RecordLayout(table);
		// The NAME "wxyz!" is cut to four characters when written, so it reads back as "wxyz".
		new InsertAction(connection, new FlaggedTextRecord(layout, new Object[] { new Long(12), "wxyz!" }, -1, true), table).execute();
		// A null NAME is written and read back as an empty string, not SQL null.
		new InsertAction(connection, new FlaggedTextRecord(layout, new Object[] { new BigDecimal("3"), null }, -1, true), table).execute();
		ResultSet rs = Tables.query(connection.createStatement(), table);
		assertTrue(rs.next());
		assertEquals(12, rs.getInt(1));
		assertEquals("wxyz", rs.getString(2));
		assertTrue(rs.next());
		assertEquals(3, rs.getInt(1));
		assertEquals("", rs.getString(2));
		assertFalse(rs.next());
		connection.close();

		File delimited = dir.resolve("d.dat").toFile();
		TableFile csv = Tables.idAndName(delimited, TableFile.SIMPLE_TYPE, 1);
		csv.setDelimiters("[]");
		FileConnection plain = new FileConnection("j", null);
		// A plain TextRecord written to the bracket-delimited file reads back with the space in "a
		// b" kept.
		new InsertAction(plain, new TextRecord(new RecordLayout(csv), new Object[] { new Long(4), "a b" }, -1), csv).execute();
		ResultSet back = Tables.query(plain.createStatement(), csv);
		assertTrue(back.next());
		assertEquals(4, back.getInt(1));
		assertEquals("a b", back.getString(2));
		assertFalse(back.next());
	}

	@Test
	void badValuesShortRecordsAndMissingFilesGiveSqlExceptions() throws Exception {
		TableFile table = Tables.idAndName(file("0x1abc 002de"), TableFile.FIXED_TYPE, 0);
		ResultSet rs = Tables.query(statement(), table);
		assertTrue(rs.next());
		// The unreadable ID throws only when that column is fetched, and the NAME of the same row
		// still reads.
		assertThrows(SQLException.class, () -> rs.getObject(1));
		assertEquals("abc", rs.getString(2));
		// The second record "002de" is two bytes short of seven, so advancing to it throws.
		assertThrows(SQLException.class, () -> rs.next());

		File missing = dir.resolve("missing.dat").toFile();
		SQLException e = assertThrows(SQLException.class,
				() -> Tables.query(statement(), Tables.idAndName(missing, TableFile.FIXED_TYPE, 0)));
		// The error for a file that does not exist names its path.
		assertTrue(e.getMessage().contains(missing.getPath()));
	}
}
