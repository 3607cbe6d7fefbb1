/*
 * Builds a fixed in-memory table of 16 rows over 18 columns. The constructor sets the column
 * names, lets initColumns prepare the column lists, then appends one row per addColumn call. Each
 * row takes a type name, a type code and a size from its call, repeats the name at position 12 and
 * fills the other 14 positions with constants. The parameter setters and URL reads throw an Error
 * whatever their arguments.
 */
package com.torrorix.jdbc.driver.file.metadata;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.file1.types.TypeConstants;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Ref;
import java.sql.SQLException;

public class TypeInfoMetadata extends RowSetBase {
    public static final Short NULLABLE_SHORT = new Short((short)1);
    public static final Short SEARCHABLE_SHORT = new Short((short)3);
    public static final Short ZERO_SHORT = new Short((short)0);
    public static final Integer ZERO_INTEGER = new Integer(0);
    /**
     * Same value as ZERO_INTEGER, but it is used as the size at position 2, while ZERO_INTEGER
     * fills position 17.
     */
    public static final Integer ZERO_SIZE = new Integer(0);
    /**
     * Size given only to the timestamp row; the four VARCHAR rows and the eleven DECIMAL rows get
     * 0.
     */
    public static final Integer DEFAULT_SIZE = new Integer(10);
    public static final String[] COLUMN_NAMES = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};

    protected TypeInfoMetadata() {
        super();
        boolean compatibility = enabled;
        this.columnNames = COLUMN_NAMES;
        // addColumn writes positions 0 to 17 of columnData, so after initColumns it must hold at
        // least 18 lists, matching the 18 names set just above.
        this.initColumns();
        this.addColumn(decode(""), TypeConstants.VARCHAR_TYPE, ZERO_SIZE);
        this.addColumn(decode(""), TypeConstants.VARCHAR_TYPE, ZERO_SIZE);
        this.addColumn(decode(""), TypeConstants.TIMESTAMP_TYPE, DEFAULT_SIZE);
        this.addColumn(decode(""), TypeConstants.DECIMAL_TYPE, ZERO_SIZE);
        this.addColumn(decode(""), TypeConstants.VARCHAR_TYPE, ZERO_SIZE);
        this.addColumn(decode(""), TypeConstants.VARCHAR_TYPE, ZERO_SIZE);
        this.addColumn(decode(""), TypeConstants.DECIMAL_TYPE, ZERO_SIZE);
        this.addColumn(decode(""), TypeConstants.DECIMAL_TYPE, ZERO_SIZE);
        this.addColumn(decode(""), TypeConstants.DECIMAL_TYPE, ZERO_SIZE);
        this.addColumn(decode(""), TypeConstants.DECIMAL_TYPE, ZERO_SIZE);
        this.addColumn(decode(""), TypeConstants.DECIMAL_TYPE, ZERO_SIZE);
        this.addColumn(decode(""), TypeConstants.DECIMAL_TYPE, ZERO_SIZE);
        this.addColumn(decode(""), TypeConstants.DECIMAL_TYPE, ZERO_SIZE);
        this.addColumn(decode(""), TypeConstants.DECIMAL_TYPE, ZERO_SIZE);
        this.addColumn(decode(""), TypeConstants.DECIMAL_TYPE, ZERO_SIZE);
        this.addColumn(decode(""), TypeConstants.DECIMAL_TYPE, ZERO_SIZE);
        if (compatibility) {
            ++ConversionException.count;
        }
    }

    /**
     * Appends one value to each of the 18 lists, so all lists keep the same length and row i sits
     * at index i in every one of them.
     */
    private void addColumn(String string, Integer integer, Integer integer2) {
        this.columnData[0].add(string);
        this.columnData[1].add(integer);
        this.columnData[2].add(integer2);
        this.columnData[3].add(null);
        this.columnData[4].add(null);
        this.columnData[5].add(null);
        // The shorts 1 and 3 and the three FALSE flags are the same for every row; only positions
        // 0, 1, 2 and 12 vary from row to row.
        this.columnData[6].add(NULLABLE_SHORT);
        this.columnData[7].add(Boolean.TRUE);
        this.columnData[8].add(SEARCHABLE_SHORT);
        this.columnData[9].add(Boolean.FALSE);
        this.columnData[10].add(Boolean.FALSE);
        this.columnData[11].add(Boolean.FALSE);
        this.columnData[12].add(string);
        this.columnData[13].add(ZERO_SHORT);
        this.columnData[14].add(ZERO_SHORT);
        this.columnData[15].add(null);
        this.columnData[16].add(null);
        this.columnData[17].add(ZERO_INTEGER);
    }

    @Override
    public void setRef(int n, Ref ref) throws SQLException {
        // Each setter throws before using its arguments, so a null is refused the same way as a
        // real value.
        throw new Error(decode(""));
    }

    @Override
    public void setRef(String string, Ref ref) throws SQLException {
        throw new Error(decode(""));
    }

    @Override
    public void setArray(int n, Array array) throws SQLException {
        throw new Error(decode(""));
    }

    @Override
    public void setArray(String string, Array array) throws SQLException {
        throw new Error(decode(""));
    }

    @Override
    public void setClob(int n, Clob clob) throws SQLException {
        throw new Error(decode(""));
    }

    @Override
    public void setClob(String string, Clob clob) throws SQLException {
        throw new Error(decode(""));
    }

    @Override
    public void setBlob(int n, Blob blob) throws SQLException {
        throw new Error(decode(""));
    }

    @Override
    public void setBlob(String string, Blob blob) throws SQLException {
        throw new Error(decode(""));
    }

    @Override
    public URL getURL(int n) throws SQLException {
        // The URL reads fail the same way, by index and by label.
        throw new Error(decode(""));
    }

    @Override
    public URL getURL(String string) throws SQLException {
        throw new Error(decode(""));
    }

    // Reverses the position-keyed XOR applied to the string literals.
    private static String decode(String string) {
        char[] cArray = string.toCharArray();
        int n = cArray.length;
        int n2 = 0;
        while (true) {
            if (n2 >= n) {
                return new String(cArray);
            }
            int index = n2;
            // Works on the copy from toCharArray, so the argument is untouched. Each char is XORed
            // with a key chosen by its position modulo 5, so the length is kept and a second pass
            // restores the input.
            cArray[index] = (char)(cArray[index] ^ (n2 % 5 == 0 ? (char)6 : (n2 % 5 == 1 ? (char)'N' : (n2 % 5 == 2 ? (char)'?' : (n2 % 5 == 3 ? (char)'b' : 'D')))));
            ++n2;
        }
    }
}
