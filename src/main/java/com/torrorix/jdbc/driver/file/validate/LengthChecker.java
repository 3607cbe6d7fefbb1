/*
 * Checks each column that the RecordLayout marks with type 0. The row's converted value, taken as
 * a string, must not exceed that column's declared length. A conversion failure and an overlong
 * value are reported in different ways.
 */
package com.torrorix.jdbc.driver.file.validate;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.jdbc.driver.file.Checker;
import com.torrorix.jdbc.driver.file.CheckReport;
import com.torrorix.jdbc.driver.file.FileRowSource;
import com.torrorix.jdbc.driver.file.engine.record.RecordLayout;

import java.util.ArrayList;
import java.util.List;

public class LengthChecker implements Checker {
    // Attribute //
    private RecordLayout layout;
    
    // Constructor //
    public LengthChecker(RecordLayout aLayout) {
    	layout = aLayout;
    }
    
    // Code //
    public CheckReport[] check(FileRowSource dataSource) {
        List lReturnValue = null;
        // The layout's column index i is used directly as the row's value index, so layout and row
        // must list columns in the same order.
        for (int i = 0; i < layout.getColumns().length; i++) {
            
            // Columns of any other type are skipped entirely, including their conversion errors.
            if (layout.getColumns()[i].getType() == 0) {
                Object tmpObject = null;
                try {
                    tmpObject = dataSource.getValue(i);
                } 
                catch (ConversionException ex) {
                    // A conversion failure is reported with false and leaves tmpObject null, so
                    // the length test below is skipped for that column.
                    if (lReturnValue == null)
                        lReturnValue = new ArrayList();
                    lReturnValue.add(
                        new CheckReport(
                            dataSource,
                            ex.getMessage(),
                            false));
                }
                // A null value, whether converted as null or failed, never counts as too long.
                if (tmpObject != null) {
                    // The length is that of toString, not of the raw text. "ABCDEF" in a length-5
                    // column gives 6 > 5 and a report with true. A BigDecimal 12.50 counts 5
                    // characters and passes.
                    if (tmpObject.toString().length()
                        > layout.getColumns()[i].getLength()) {
                        if (lReturnValue == null)
                            lReturnValue = new ArrayList();
                        lReturnValue.add(
                            new CheckReport(
                                dataSource,
                                decodeLiteral("") + tmpObject.toString(),
                                true));
                    }
                }
            }
            
        }   
        // null rather than an empty array when nothing was reported.
        return (lReturnValue == null ? null : (CheckReport[]) lReturnValue.toArray(new CheckReport[0]));
    }
    
	// Decodes an XOR-masked literal.
	private static String decodeLiteral(String value) {
		char[] tmp = value.toCharArray();
		for (int i = 0; i < tmp.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 20; break;
				case 1: key = 36; break;
				case 2: key = 114; break;
				case 3: key = 93; break;
				default: key = 5; break;
			}
			tmp[i] = (char) (tmp[i] ^ key);
		}
		return new String(tmp);
	}
}
