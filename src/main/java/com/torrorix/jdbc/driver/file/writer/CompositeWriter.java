package com.torrorix.jdbc.driver.file.writer;

import com.torrorix.jdbc.driver.file.CheckReport;
import com.torrorix.jdbc.driver.file.RecordSink;

/**
 * Hands each report to several sinks.
 */
public class CompositeWriter implements RecordSink {

	private RecordSink[] sinks;

	/**
	 * @param sinks the sinks, in order
	 */
	public CompositeWriter(RecordSink[] sinks) {
		this.sinks = sinks;
	}

	public void write(CheckReport report) {
		for (int i = 0; i < sinks.length; i++) {
			sinks[i].write(report);
		}
	}

}
