package com.torrorix.jdbc.driver.file.writer;

import com.torrorix.jdbc.driver.file.ColumnSpec;
import com.torrorix.jdbc.driver.file.RecordSink;

/**
 * Drops every report.
 */
public class NullWriter implements RecordSink {

	public void write(ColumnSpec report) {
	}

}
