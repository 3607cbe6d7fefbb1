package com.torrorix.jdbc.driver.file.engine.reader;

import com.torrorix.jdbc.driver.file.Checker;
import com.torrorix.jdbc.driver.file.CheckReport;
import com.torrorix.jdbc.driver.file.FileCursor;
import com.torrorix.jdbc.driver.file.FileRowSource;
import com.torrorix.jdbc.driver.file.RecordSink;

import java.io.IOException;

/**
 * Runs a checker on each row read and hands what it reports to a sink. A row is skipped when a
 * report is not recoverable, that is when the checker left the fault in the row; a row whose
 * faults were all blanked to null is kept.
 */
public class ErrorFilter implements FileCursor {

	private FileCursor cursor;

	private Checker checker;

	private RecordSink sink;

	/**
	 * @param cursor the cursor to read from
	 * @param checker the checker run on each row
	 * @param sink where the reports go
	 */
	public ErrorFilter(FileCursor cursor, Checker checker, RecordSink sink) {
		this.cursor = cursor;
		this.checker = checker;
		this.sink = sink;
	}

	public FileRowSource nextRow() throws IOException {
		while (true) {
			FileRowSource row = cursor.nextRow();
			if (row == null)
				return null;
			CheckReport[] reports = checker.check(row);
			boolean keep = true;
			for (int i = 0; reports != null && i < reports.length; i++) {
				sink.write(reports[i]);
				keep = keep && reports[i].isRecoverable();
			}
			if (keep)
				return row;
		}
	}

	public void close() throws IOException {
		cursor.close();
	}

}
