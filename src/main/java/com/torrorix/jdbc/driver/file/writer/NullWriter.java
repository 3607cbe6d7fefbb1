/*
 * Implements a record sink whose write accepts every report and does nothing.
 */
package com.torrorix.jdbc.driver.file.writer;

import com.torrorix.jdbc.driver.file.CheckReport;
import com.torrorix.jdbc.driver.file.RecordSink;

/**
 * Drops every report.
 */
public class NullWriter implements RecordSink {

	public void write(CheckReport report) {
	}

}
