/*
 * Compares each column's converted value with a per-column list of values under a per-column mode.
 * In equal mode the value must match some list entry. In not-equal mode each matching entry is
 * reported. Ignore mode never reports. Columns with no list are skipped, and all reports come back
 * in one array.
 */
package com.torrorix.jdbc.driver.file.validate;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.jdbc.driver.file.Checker;
import com.torrorix.jdbc.driver.file.CheckReport;
import com.torrorix.jdbc.driver.file.FileRowSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ValueMatchChecker implements Checker {
    // Attribute //
    public static final int MODE_IGNORE = 0;
    public static final int MODE_NOT_EQUAL = 1;
    public static final int MODE_EQUAL = 2;
    /**
     * modes and allowedValues are indexed by the row's column index and need at least as many
     * entries as the row has values.
     */
    private int[] modes;
    /**
     * Elements are compared by element.equals(rowValue), so their types must match the converted
     * values; a Long 5 never equals a BigDecimal 5.
     */
    private List[] allowedValues;
    
    // Constructor //
    public ValueMatchChecker(int[] someModes, List[] someValues) {
    	modes = someModes;
    	allowedValues = someValues;
    }
    
    // Code //
    public CheckReport[] check(FileRowSource dataSource) {
        List lReturnValue = null;
        for (int i = 0; i < dataSource.getValues().length; i++) {
            if (allowedValues[i] == null)
                continue;
            // An empty list never enters the loop, so it produces no report even in equal mode.
            Iterator it = allowedValues[i].iterator();
            while (it.hasNext()) {
                try {
                    // getValue runs once per list element, so a conversion failure is reported
                    // once for each element.
                    boolean isEqual = it.next().equals(
                            dataSource.getValue(i));
                    // in equal mode one matching value is enough, and only the last one left unmatched is an error
                    if ((modes[i] == MODE_EQUAL) && isEqual)
                        break;
                    // Equal mode with ["A","B"] and value "C" continues past "A" and reports at
                    // "B". Not-equal mode with ["A","A"] and value "A" reports twice.
                    if ((modes[i] == MODE_IGNORE) || ((modes[i] == MODE_EQUAL) && it.hasNext()) || ((modes[i] == MODE_NOT_EQUAL) && !isEqual))
                        continue;
                    if (lReturnValue == null)
                        lReturnValue = new ArrayList();
                    lReturnValue.add(
                        new CheckReport(
                            dataSource,
                            decodeLiteral("") + i + decodeLiteral(""),
                            false));
                } 
                catch (ConversionException ex) {
                    if (lReturnValue == null)
                        lReturnValue = new ArrayList();
                    lReturnValue.add(
                        new CheckReport(
                            dataSource,
                            decodeLiteral("") + ex.getMessage(),
                            false));
                }
            }
        }
        // null rather than an empty array when nothing was reported.
        return (lReturnValue == null ? null : (CheckReport[]) lReturnValue.toArray(new CheckReport[0]));	}
    
	// Decodes an XOR-masked literal.
	private static String decodeLiteral(String value) {
		char[] tmp = value.toCharArray();
		for (int i = 0; i < tmp.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 104; break;
				case 1: key = 14; break;
				case 2: key = 61; break;
				case 3: key = 2; break;
				default: key = 90; break;
			}
			tmp[i] = (char) (tmp[i] ^ key);
		}
		return new String(tmp);
	}
}
