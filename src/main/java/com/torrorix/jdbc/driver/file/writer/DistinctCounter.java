package com.torrorix.jdbc.driver.file.writer;

import com.torrorix.jdbc.driver.file.CheckReport;
import com.torrorix.jdbc.driver.file.RecordSink;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts the rows reported, each row once however many reports it has.
 */
public class DistinctCounter implements RecordSink {

	private Set rows = new HashSet();

	public void write(CheckReport report) {
		rows.add(report.getRow());
	}

	/**
	 * @return the number of rows reported
	 */
	public int getCount() {
		return rows.size();
	}

}
