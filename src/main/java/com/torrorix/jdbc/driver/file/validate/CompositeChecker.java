/*
 * Runs an array of Checker objects in order against one row and joins their CheckReport arrays
 * into one array, keeping each checker's reports in sequence.
 */
package com.torrorix.jdbc.driver.file.validate;

import com.torrorix.jdbc.driver.file.Checker;
import com.torrorix.jdbc.driver.file.CheckReport;
import com.torrorix.jdbc.driver.file.FileRowSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompositeChecker implements Checker {
	// Attribute //
	private Checker[] checkers;
	
	// Constructor //
	public CompositeChecker(Checker[] aList) {
		checkers = aList;
	}
	
	// Code //
	public CheckReport[] check(FileRowSource dataSource) {
		List lReturnList = null;
		for (int i = 0; i < checkers.length; i++) {
			// A null result adds nothing. The list is created at the first non-null result, so the
			// method returns null when all checkers return null, but an empty array from any
			// checker yields an empty array.
			CheckReport[] tmpSpec = checkers[i].check(dataSource);
			if (tmpSpec != null) {
				if (lReturnList == null)
					lReturnList = new ArrayList();
				lReturnList.addAll(Arrays.asList(tmpSpec));
			}
		}
		return (lReturnList == null ? null : (CheckReport[]) lReturnList.toArray(new CheckReport[0]));
	}
}
