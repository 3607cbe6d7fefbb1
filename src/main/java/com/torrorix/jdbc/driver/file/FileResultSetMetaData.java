/*
 * Describes the columns of a result set over a flat-file table. The constructor matches each
 * requested name to a column descriptor of the table and records where that column sits in the
 * table. The JDBC accessors then answer from those parallel arrays using 1-based indexes. Most
 * index-taking accessors first call checkColumn, so an index outside 1..getColumnCount() raises
 * SQLException with vendor code 7000. Internal type codes are mapped to JDBC types by toJdbcType
 * and to names by typeName, and message text passes through decodeString.
 */
package com.torrorix.jdbc.driver.file;

import com.torrorix.jdbc.driver.file.base.BaseResultSetMetaData;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * 
 * Title : ResultSet de metadata Description : bibliothčque driver jdbc pour fichiers plats
 */
public class FileResultSetMetaData extends BaseResultSetMetaData {
    /** table. */
    private TableFile table;

    /** columns. */
    private ColumnDescriptor[] columns;

    /** names. */
    private String[] names;

    /** labels. */
    private String[] labels;

    /** colonnes indexes. */
    private int[] columnIndexes;

    /**
     * constructeur.
     * 
     * @param pTable table
     * @param pNames noms
     * @param pLabels labels
     * @throws SQLException SQLException
     */
    FileResultSetMetaData(TableFile pTable, String[] pNames, String[] pLabels) throws SQLException {
        super();
        table = pTable;
        // columns and columnIndexes are parallel to pNames, with one slot per requested name in
        // request order. An empty pNames gives a count of zero, so every checkColumn call then
        // fails.
        columns = new ColumnDescriptor[pNames.length];
        columnIndexes = new int[pNames.length];
        // The loop runs i from 0 to pNames.length - 1; the break on the first line of the body is
        // its only exit.
        for (int i = 0;; i++) {
            if (i >= pNames.length) {
                break;
            }
            ColumnDescriptor column = null;
            int columnIndex = 0;
            // columnIndex is increased only when the iterator moves on, and the break skips that
            // increase, so it holds the 0-based position of the match within table.getColumns().
            for (Iterator iter = table.getColumns().iterator(); iter.hasNext(); columnIndex++) {
                ColumnDescriptor c = (ColumnDescriptor)iter.next();
                // Names match case-insensitively, and the first matching table column wins.
                // Example: table columns [ID, NAME, AGE] and pNames ["age", "id"] give columns
                // [AGE, ID] and columnIndexes [2, 0].
                if (c.getName().equalsIgnoreCase(pNames[i])) {
                    column = c;
                    break;
                }
            }
            // A name with no matching table column aborts construction with vendor code 7000, and
            // the unknown name is appended to the message.
            if (column == null) {
                throw new SQLException(new StringBuffer(decodeString("")).append(pNames[i]).toString(), null, 7000);
            }
            columns[i] = column;
            columnIndexes[i] = columnIndex;
        }
        // The name and label arrays are stored as given and read by the same 1-based positions, so
        // pLabels needs at least as many entries as pNames for getColumnLabel to work.
        names = pNames;
        labels = pLabels;
    }

    /**
     * Accčde ŕ l'index attribué ŕ une colonne.
     * 
     * @param pIndex index
     * @return index de la colonne dans la table
     */
    int columnIndex(int pIndex) {
        // Converts a 1-based result column index into the 0-based table position. It does not call
        // checkColumn. Example: with columnIndexes [2, 0], columnIndex(1) returns 2.
        return columnIndexes[pIndex - 1];
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.ResultSetMetaData#getColumnCount()
     */
    public int getColumnCount() throws SQLException {
        return columns.length;
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.ResultSetMetaData#getColumnType(int)
     */
    public int getColumnType(int pColumnIndex) throws SQLException {
        checkColumn(pColumnIndex);
        // The internal type code is converted by toJdbcType, which throws for codes it does not
        // list.
        return toJdbcType(columns[pColumnIndex - 1].getType());
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.ResultSetMetaData#getColumnTypeName(int)
     */
    public String getColumnTypeName(int pColumnIndex) throws SQLException {
        checkColumn(pColumnIndex);
        return typeName(columns[pColumnIndex - 1].getType());
    }

    /**
     * Converti un type interne en un nom de type SQL.
     * 
     * @param pType type
     * @return le nom
     */
    private String typeName(int pType) {
        String result;
        // Each listed internal code has its own case, and any other code falls to default, so this
        // method never throws.
        switch (pType) {
            case 0:
                result = decodeString("");
                break;
            case 3:
                result = decodeString("");
                break;
            case 24:
                result = decodeString("");
                break;
            case 1:
                result = decodeString("");
                break;
            case 4:
                result = decodeString("");
                break;
            case 15:
                result = decodeString("");
                break;
            case 7:
                result = decodeString("");
                break;
            case 8:
                result = decodeString("");
                break;
            case 14:
                result = decodeString("");
                break;
            case 10:
                result = decodeString("");
                break;
            case 9:
                result = decodeString("");
                break;
            case 16:
                result = decodeString("");
                break;
            case 5:
                result = decodeString("");
                break;
            case 2:
                result = decodeString("");
                break;
            case 23:
                result = decodeString("");
                break;
            case 6:
                result = decodeString("");
                break;
            case 17:
                result = decodeString("");
                break;
            case 18:
                result = decodeString("");
                break;
            case 19:
                result = decodeString("");
                break;
            case 20:
                result = decodeString("");
                break;
            case 21:
                result = decodeString("");
                break;
            case 22:
                result = decodeString("");
                break;
            case 13:
                result = decodeString("");
                break;
            default:
                result = decodeString("");
        }
        return result;
    }

    /**
     * Converti un type interne en un type JDBC.
     * 
     * @param pType type
     * @return le type
     * @throws SQLException SQLException
     */
    private static int toJdbcType(int pType) throws SQLException {
        // The internal codes fall into three JDBC groups: character, numeric and date. Codes 11
        // and 12 have a case here but none in typeName, where they fall to default.
        switch (pType) {
        // character types
            case 0:
            case 1:
            case 5:
            case 6:
            case 24:
            case 17:
                return java.sql.Types.VARCHAR;
                // numeric types
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 13:
            case 16:
            case 15:
            case 18:
            case 23:
            case 22:
            case 20:
            case 21:
            case 19:
                return java.sql.Types.NUMERIC;
                // date type
            case 2:
                return java.sql.Types.DATE;

            default:
                // An unlisted internal code is reported as SQLException with vendor code 7000, and
                // that exception reaches getColumnType callers.
                throw new SQLException(decodeString(""), null, 7000);
        }
    }

    /**
     * Vérifie que l'index de colonne est valide.
     * 
     * @param pIndex index
     * @throws SQLException SQLException
     */
    private void checkColumn(int pIndex) throws SQLException {
        // The upper bound is checked first, so valid indexes run from 1 to getColumnCount().
        // Example: with 3 columns, index 4 fails here, index 0 fails below, and 1 through 3 pass.
        if (pIndex > getColumnCount()) {
            throw new SQLException(new StringBuffer(decodeString("")).append(pIndex).append(decodeString(""))
                    .append(getColumnCount()).toString(), null, 7000);
        }
        if (pIndex <= 0) {
            throw new SQLException(new StringBuffer(decodeString("")).append(pIndex).append(decodeString(""))
                    .append(pIndex).toString(), null, 7000);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.ResultSetMetaData#getPrecision(int)
     */
    public int getPrecision(int pColumnIndex) throws SQLException {
        checkColumn(pColumnIndex);
        // Precision is read from the descriptor's position value, and getColumnDisplaySize returns
        // this same number.
        return columns[pColumnIndex - 1].getPosition();
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.ResultSetMetaData#getScale(int)
     */
    public int getScale(int pColumnIndex) throws SQLException {
        checkColumn(pColumnIndex);
        return columns[pColumnIndex - 1].getIndex();
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.ResultSetMetaData#getColumnLabel(int)
     */
    public String getColumnLabel(int pColumnIndex) throws SQLException {
        checkColumn(pColumnIndex);
        return labels[pColumnIndex - 1];
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.ResultSetMetaData#getColumnName(int)
     */
    public String getColumnName(int pColumnIndex) throws SQLException {
        checkColumn(pColumnIndex);
        return names[pColumnIndex - 1];
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.ResultSetMetaData#getTableName(int)
     */
    public String getTableName(int pColumnIndex) throws SQLException {
        // The index is ignored and not checked, because every column of this metadata comes from
        // the one table.
        return table.getName();
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.ResultSetMetaData#isNullable(int)
     */
    public int isNullable(int pColumnIndex) throws SQLException {
        // Nullability is not tracked, so every column reports the columnNullableUnknown constant
        // inherited from ResultSetMetaData.
        return columnNullableUnknown;
    }

    /**
     * Accčde ŕ la table.
     * 
     * @return TableFile
     */
    public TableFile getTable() {
        return table;
    }

    /**
     * Accčde aux colonnes.
     * 
     * @return ColumnDescriptor[]
     */
    public ColumnDescriptor[] getColumns() {
        // The getters return the stored array instances themselves, with no copy, so changes made
        // through them are seen by this object.
        return columns;
    }

    /**
     * Accčde aux noms.
     * 
     * @return String[]
     */
    public String[] getNames() {
        return names;
    }

    /**
     * Accčde aux labels associés.
     * 
     * @return String[]
     */
    public String[] getLabels() {
        return labels;
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.sql.ResultSetMetaData#getColumnDisplaySize(int)
     */
    public int getColumnDisplaySize(int pColumnIndex) throws SQLException {
        // Delegating to getPrecision means an invalid index is rejected here by the same
        // checkColumn call.
        return getPrecision(pColumnIndex);
    }

    /**
     * Décode une chaîne.
     * 
     * @param pString String
     * @return String
     */
    private static String decodeString(String pString) {
        // Transforms the characters of pString one by one into a new string of the same length. An
        // empty input returns an empty string.
        char[] c = pString.toCharArray();
        for (int i = 0, l = c.length; i < l; i++) {
            int key;
            // The key cycles through five fixed values by character position, so characters 0, 5,
            // 10 and so on share the first key.
            switch (i % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 90;
                    break;
            }
            // XOR with the same key reverses itself, so applying this method twice to a string
            // gives back the original.
            c[i] = (char) (c[i] ^ key);
        }
        return new String(c);
    }
}
