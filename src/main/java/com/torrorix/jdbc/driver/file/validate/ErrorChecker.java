/*
 * Forces conversion of every value in a row and, for each column whose conversion fails, applies
 * that column's level. The level decides whether the bad value is cleared to null and whether a
 * CheckReport is added. Reports are gathered in column order.
 */
package com.torrorix.jdbc.driver.file.validate;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.jdbc.driver.file.Checker;
import com.torrorix.jdbc.driver.file.CheckReport;
import com.torrorix.jdbc.driver.file.FileRowSource;

import java.util.ArrayList;
import java.util.List;

public class ErrorChecker implements Checker {
    // Attribute //
    // per column: 0 keeps the bad value and reports it, 1 blanks it and reports an error, 2 blanks it silently
    private int[] levels;
    
    // Constructor //
    public ErrorChecker(int[] someLevels) {
    	levels = someLevels;
    }
    
    // Code //
    public CheckReport[] check(FileRowSource dataSource) {
        List lReturnValue = null;
        // levels is indexed by the row's column index, so it needs at least as many entries as the
        // row has values.
        for (int i = 0; i < dataSource.getValues().length; i++) {
            try {
                // The value is read only to trigger conversion; the result is discarded.
                dataSource.getValue(i);
            } 
            catch (ConversionException ex) {
                if (levels[i] != 0)
                    try {
                        // If clearing also fails, the error is only printed, and the report below
                        // is still added.
                        dataSource.setValue(i, null);
                    } 
                    catch (ConversionException e1) {
                        e1.printStackTrace();
                    }
                if (levels[i] != 2) {
                    if (lReturnValue == null)
                        lReturnValue = new ArrayList();
                    // The last argument is true only for level 1. Levels {0,1,2} with all three
                    // columns failing give two reports: column 0 with false, column 1 with true,
                    // and column 2 is cleared silently.
                    lReturnValue.add(
                        new CheckReport(
                            dataSource,
                            decodeLiteral("")
                                + i
                                + decodeLiteral("")
                                + ex.getMessage(),
                            levels[i] == 1));
                }
            }
        }
        
        // null rather than an empty array when no column was reported.
        return (lReturnValue == null ? null : (CheckReport[]) lReturnValue.toArray(new CheckReport[0]));
    }
    
	// Decodes an XOR-masked literal.
	private static String decodeLiteral(String value) {
		char[] tmp = value.toCharArray();
		for (int i = 0; i < tmp.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 115; break;
				case 1: key = 119; break;
				case 2: key = 4; break;
				case 3: key = 113; break;
				default: key = 52; break;
			}
			tmp[i] = (char) (tmp[i] ^ key);
		}
		return new String(tmp);
	}
}
