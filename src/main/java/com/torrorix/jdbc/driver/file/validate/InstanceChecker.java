/*
 * Adds one report to every row that is a TextRecord. Each report has a fixed decoded message and
 * false as its last argument. Rows of any other type, and a null row since instanceof is false for
 * null, get null, meaning no report.
 */
package com.torrorix.jdbc.driver.file.validate;

import com.torrorix.jdbc.driver.file.Checker;
import com.torrorix.jdbc.driver.file.CheckReport;
import com.torrorix.jdbc.driver.file.FileRowSource;
import com.torrorix.jdbc.driver.file.engine.record.TextRecord;

public class InstanceChecker implements Checker {
	// Code //
	public CheckReport[] check(FileRowSource aRow) {
		if (aRow instanceof TextRecord) {
			TextRecord r = (TextRecord) aRow;
			return new CheckReport[] { new CheckReport(r, decodeLiteral(""), false)};
		} 
		else
			return null;
	}
	
	// Decodes an XOR-masked literal.
	private static String decodeLiteral(String value) {
		char[] tmp = value.toCharArray();
		for (int i = 0; i < tmp.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 58; break;
				case 1: key = 92; break;
				case 2: key = 2; break;
				case 3: key = 73; break;
				default: key = 127; break;
			}
			tmp[i] = (char) (tmp[i] ^ key);
		}
		return new String(tmp);
	}
}
