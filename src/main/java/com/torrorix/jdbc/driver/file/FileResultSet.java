/*
 * Exposes a delimited, Fortran-style or fixed-layout data file as a forward-only JDBC result set.
 * The constructor opens the file and builds a chain of readers: a format-specific reader at the
 * bottom, then optional synchronization, record-length trimming and constraint filtering, with the
 * record type filter outermost. next() pulls one row from the outermost reader into currentRow,
 * and every typed getter goes through getObject, which reads that row and sets the wasNull flag.
 * Numeric getters go through getBigDecimal, and each getter taking a column name resolves it with
 * findColumn first.
 */
package com.torrorix.jdbc.driver.file;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.jdbc.driver.file.base.BaseResultSet;
import com.torrorix.jdbc.driver.file.engine.reader.DelimitedFileReader;
import com.torrorix.jdbc.driver.file.engine.reader.ErrorFilter;
import com.torrorix.jdbc.driver.file.engine.reader.FixedFileReader;
import com.torrorix.jdbc.driver.file.engine.reader.FixedFileReader2;
import com.torrorix.jdbc.driver.file.engine.reader.FortranFileReader;
import com.torrorix.jdbc.driver.file.engine.reader.SynchronizedCursor;
import com.torrorix.jdbc.driver.file.engine.reader.TrimPadFilter;
import com.torrorix.jdbc.driver.file.writer.CompositeWriter;
import com.torrorix.jdbc.driver.file.writer.DistinctCounter;
import com.torrorix.jdbc.driver.file.writer.NullWriter;
import com.torrorix.jdbc.driver.file.engine.spec.ColumnSpec;
import com.torrorix.jdbc.driver.file.validate.CompositeChecker;
import com.torrorix.jdbc.driver.file.validate.ErrorChecker;
import com.torrorix.jdbc.driver.file.validate.ValueMatchChecker;
import com.torrorix.jdbc.driver.file.memory.InputStreams;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.List;

/**
 * Getters read only the row loaded by the latest next(), so a getter must follow a next() that
 * returned true.
 */
public class FileResultSet extends BaseResultSet
{
    private FileResultSetMetaData metaData;
    private TableFile             fileProperties;
    /**
     * The outermost cursor of the wrapper chain built in the constructor; closing it is how
     * close() releases the file.
     */
    private FileCursor            reader;
    /**
     * Null before the first next() and again once the reader runs out of rows.
     */
    private FileRowSource         currentRow;
    /**
     * Reset to false by each next() and set by each getObject, so it describes only the most
     * recent column read on the current row.
     */
    private boolean               wasNullFlag;
    private Statement             statement;
    /**
     * Sink of the outermost record type filter; getWarnings reports its count.
     */
    private DistinctCounter       warnings = new DistinctCounter();

    /**
     * If building fails, the finally block closes the opened stream, so a failed constructor holds
     * no file open.
     */
    public FileResultSet(
            Statement statement,
            FileResultSetMetaData metaData,
            TableFile fileProperties) throws SQLException
    {
        this.statement = statement;
        this.metaData = metaData;
        this.fileProperties = fileProperties;
        InputStream inputStream = null;
        boolean built = false;
        try
        {
            // The stream is opened first, so every later failure in this block must pass through
            // the finally block to release it.
            inputStream = InputStreams.openStream(fileProperties.getPath());
            ColumnSpec columnSpec = new ColumnSpec(fileProperties);
            // Collects the column index of each column spec part; these indexes are what the
            // ErrorChecker tests.
            int[] recordTypeColumns = new int[columnSpec.getParts().length];
            for (int i = 0; i < columnSpec.getParts().length; i++)
            {
                recordTypeColumns[i] = columnSpec.getParts()[i].getIndex();
            }
            Checker typeChecker = new ErrorChecker(recordTypeColumns);
            for (int i = 0; i < columnSpec.getParts().length; i++)
            {
                // A single part with offset 0 is enough to drop the index-based check and use a
                // composite with no checkers instead.
                if (columnSpec.getParts()[i].getOffset() == 0)
                {
                    typeChecker = new CompositeChecker(new Checker[] {});
                    break;
                }
            }
            // Without header bytes the composite with no checkers is used, whatever the part
            // offsets were.
            if (fileProperties.getHeaderBytes() == null)
            {
                typeChecker = new CompositeChecker(new Checker[] {});
            }
            Checker constraintChecker = null;
            if (fileProperties.isConstrained())
            {
                // Both arrays are sized to the column count; columns with no constraints keep a
                // null list and a type of 0.
                List[] columnConstraints = new List[fileProperties.getColumns().size()];
                int[] constraintTypes = new int[fileProperties.getColumns().size()];
                for (int i = 0; i < columnConstraints.length; i++)
                {
                    ColumnDescriptor columnDesc = (ColumnDescriptor) fileProperties.getColumns().get(i);
                    if (!columnDesc.getConstraints().isEmpty())
                    {
                        columnConstraints[i] = columnDesc.getConstraints();
                        // Identity columns get MODE_EQUAL and all other constrained columns get
                        // MODE_NOT_EQUAL.
                        constraintTypes[i] = columnDesc.isIdentity()
                                ? ValueMatchChecker.MODE_EQUAL : ValueMatchChecker.MODE_NOT_EQUAL;
                    }
                }
                constraintChecker = new ValueMatchChecker(constraintTypes, columnConstraints);
            }
            // Format 1 selects the delimited reader and 2 the Fortran reader; any other value
            // selects a fixed reader, which is FixedFileReader2 when trailer bytes are set.
            switch (fileProperties.getFormat())
            {
            case 1:
                reader = new DelimitedFileReader(columnSpec, inputStream);
                break;
            case 2:
                // NoClassDefFoundError is caught here so that a class failing to load while the
                // Fortran reader is built reaches the caller as an SQLException.
                try
                {
                    reader = new FortranFileReader(columnSpec, inputStream);
                }
                catch (NoClassDefFoundError e)
                {
                    throw new SQLException(msg(""));
                }
                break;
            default:
                if (fileProperties.getTrailerBytes() == null)
                {
                    reader = new FixedFileReader(columnSpec, inputStream);
                }
                else
                {
                    reader = new FixedFileReader2(columnSpec, inputStream);
                }
                break;
            }
            // Wrapping order matters: each later wrapper reads from the one before it, so trimming
            // and filtering see rows only after they are synchronized.
            if (((FileConnection) statement.getConnection()).synchronous)
            {
                reader = new SynchronizedCursor(reader);
            }
            // A record length of 0 or less leaves records untrimmed.
            if (fileProperties.getRecordLength() > 0)
            {
                reader = new TrimPadFilter(reader, fileProperties.getRecordLength());
            }
            // Rows rejected by the constraint checker are handed to a NullWriter, so they add
            // nothing to the warning count.
            if (constraintChecker != null)
            {
                reader = new ErrorFilter(reader, constraintChecker, new NullWriter());
            }
            // The record type check is the outermost filter.
            reader = new ErrorFilter(reader, typeChecker, new CompositeWriter(new RecordSink[] { warnings }));
            // Set last, so any exception thrown above leaves it false and the finally block closes
            // the stream.
            built = true;
        }
        catch (FileNotFoundException e)
        {
            // The missing file's path is appended to the message, and the vendor code is 7000 as
            // in every SQLException this class throws.
            throw new SQLException(msg("") + fileProperties.getPath(), null, 7000);
        }
        catch (IOException e)
        {
            throw new SQLException(msg(""), null, 7000);
        }
        finally
        {
            // a result set that could not be built lets go of its file
            if (!built && inputStream != null)
            {
                // An IOException while closing is ignored so it cannot hide the exception that
                // caused the failure.
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }

    /**
     * Closing the outermost reader is expected to close the wrapped readers and the stream beneath
     * it.
     */
    @Override
    public void close() throws SQLException
    {
        try
        {
            reader.close();
        }
        catch (IOException e)
        {
            throw new SQLException(msg("") + fileProperties.getPath(), null, 7000);
        }
        // Afterwards the owning statement is handed this result set, but only when it is a
        // FileStatement or FilePreparedStatement.
        if (statement instanceof FileStatement)
        {
            ((FileStatement) statement).setResultSet(this);
        }
        else if (statement instanceof FilePreparedStatement)
        {
            ((FilePreparedStatement) statement).setResultSet(this);
        }
    }

    /**
     * A read failure becomes an SQLException whose message carries the exception's class name and
     * its message.
     */
    @Override
    public boolean next() throws SQLException
    {
        try
        {
            currentRow = reader.nextRow();
        }
        catch (IOException e)
        {
            throw new SQLException(
                    msg("") + e.getClass().getName() + msg("") + e.getMessage(),
                    null,
                    7000);
        }
        // Clearing the flag here stops a wasNull() on the new row from reporting a read made on
        // the previous one.
        wasNullFlag = false;
        if (currentRow == null) return false; // no more rows
        return true;
    }

    @Override
    public boolean wasNull() throws SQLException
    {
        return wasNullFlag;
    }

    /**
     * Null maps to 0, and longValue drops any fraction, so 12.75 gives 12.
     */
    @Override
    public long getLong(int col) throws SQLException
    {
        BigDecimal value = getBigDecimal(col);
        return value == null ? 0L : value.longValue();
    }

    @Override
    public Object getObject(int index) throws SQLException
    {
        try
        {
            // The JDBC column index is first mapped through the metadata's columnIndex, and the
            // row is read at the position that call returns.
            Object value = currentRow.getValue(((FileResultSetMetaData) getMetaData()).columnIndex(index));
            wasNullFlag = value == null;
            return value;
        }
        catch (ConversionException e)
        {
            // A value that fails conversion is reported with the requested column index appended.
            throw new SQLException(msg("") + index, null, 7000);
        }
    }

    @Override
    public String getString(int col) throws SQLException
    {
        Object value = getObject(col);
        if (value == null)
        {
            return null;
        }
        else if (value instanceof String)
        {
            return (String) value;
        }
        else if (value instanceof BigDecimal)
        {
            // BigDecimal.toString can use exponent notation, so a value parsed from "1E+3" comes
            // back as "1E+3", not "1000".
            return ((BigDecimal) value).toString();
        }
        else
        {
            return value.toString();
        }
    }

    // Throws an SQLException when no column has the given label.
    public int findColumn(String name) throws SQLException
    {
        // Labels are compared without regard to case, and the first match wins, so with duplicate
        // labels the lowest index is returned; the returned index is 1-based.
        for (int i = 1; i <= metaData.getColumnCount(); i++)
        {
            if (name.equalsIgnoreCase(metaData.getColumnLabel(i)))
            {
                return i;
            }
        }
        throw new SQLException(msg("") + name, null, 7000);
    }

    @Override
    public long getLong(String colname) throws SQLException
    {
        return getLong(findColumn(colname));
    }

    @Override
    public ResultSetMetaData getMetaData() throws SQLException
    {
        return metaData;
    }

    @Override
    public Object getObject(String colname) throws SQLException
    {
        return getObject(findColumn(colname));
    }

    @Override
    public String getString(String colname) throws SQLException
    {
        return getString(findColumn(colname));
    }

    @Override
    public Statement getStatement() throws SQLException
    {
        return statement;
    }

    @Override
    public boolean getBoolean(String colname) throws SQLException
    {
        return getBoolean(findColumn(colname));
    }

    @Override
    public java.sql.Date getDate(String colname) throws SQLException
    {
        return getDate(findColumn(colname));
    }

    /**
     * Like getLong, null gives 0 and the fraction is dropped, so 7.9 gives 7.
     */
    @Override
    public int getInt(int col) throws SQLException
    {
        BigDecimal number = getBigDecimal(col);
        return number != null ? number.intValue() : 0;
    }

    @Override
    public int getInt(String colname) throws SQLException
    {
        return getInt(findColumn(colname));
    }

    /**
     * The stored value must be a java.util.Date or the cast throws; its milliseconds are copied
     * into a new java.sql.Date.
     */
    @Override
    public java.sql.Date getDate(int col) throws SQLException
    {
        java.util.Date value = (java.util.Date) getObject(col);
        return value == null ? null : new java.sql.Date(value.getTime());
    }

    /**
     * Null gives false; any non-Boolean value fails the cast with a ClassCastException.
     */
    public boolean getBoolean(int col) throws SQLException
    {
        Object value = getObject(col);
        return value == null ? false : ((Boolean) value).booleanValue();
    }

    /**
     * Only forward reading is offered, because next() is the only way to move through rows.
     */
    public int getFetchDirection() throws SQLException
    {
        return ResultSet.FETCH_FORWARD;
    }

    public int getFetchSize() throws SQLException
    {
        return 0;
    }

    /**
     * Every numeric getter funnels through here, so its conversions and errors apply to all of
     * them.
     */
    public BigDecimal getBigDecimal(int col) throws SQLException
    {
        Object raw = getObject(col);
        if (raw == null)
        {
            return null;
        }
        else if (raw instanceof String)
        {
            try
            {
                // Surrounding blanks are trimmed before parsing, so " 12.50 " gives 12.50 with
                // scale 2; text that does not parse raises an SQLException quoting the raw value.
                return new BigDecimal(((String) raw).trim());
            }
            catch (NumberFormatException e)
            {
                throw new SQLException(msg("") + raw, null, 7000);
            }
        }
        else if (raw instanceof BigDecimal)
        {
            return (BigDecimal) raw;
        }
        else if (raw instanceof Number)
        {
            // Numbers other than BigDecimal are converted through their double value.
            return new BigDecimal(((Number) raw).doubleValue());
        }
        else
        {
            // Types that are neither strings nor numbers are rejected, with their class name in
            // the message.
            throw new SQLException(msg("") + raw.getClass().getName() + msg(""), null, 7000);
        }
    }

    public BigDecimal getBigDecimal(String colname) throws SQLException
    {
        return getBigDecimal(findColumn(colname));
    }

    public float getFloat(int col) throws SQLException
    {
        BigDecimal value = getBigDecimal(col);
        return value == null ? 0 : value.floatValue();
    }

    public float getFloat(String colname) throws SQLException
    {
        return getFloat(findColumn(colname));
    }

    public double getDouble(int col) throws SQLException
    {
        BigDecimal value = getBigDecimal(col);
        return value == null ? 0 : value.doubleValue();
    }

    public double getDouble(String colname) throws SQLException
    {
        return getDouble(findColumn(colname));
    }

    public byte getByte(int col) throws SQLException
    {
        Number value = getBigDecimal(col);
        return value == null ? 0 : value.byteValue();
    }

    public short getShort(int col) throws SQLException
    {
        Number value = getBigDecimal(col);
        return value == null ? 0 : value.shortValue();
    }

    public byte getByte(String colname) throws SQLException
    {
        return getByte(findColumn(colname));
    }

    public short getShort(String colname) throws SQLException
    {
        return getShort(findColumn(colname));
    }

    /**
     * Rounding is half-even, so 2.345 at scale 2 gives 2.34 while 2.355 gives 2.36.
     */
    public BigDecimal getBigDecimal(int col, int scale) throws SQLException
    {
        BigDecimal value = getBigDecimal(col);
        return value == null ? null : value.setScale(scale, BigDecimal.ROUND_HALF_EVEN);
    }

    public BigDecimal getBigDecimal(String colname, int scale) throws SQLException
    {
        return getBigDecimal(findColumn(colname), scale);
    }

    /**
     * A count of zero gives null, so callers see no warning unless the record type filter wrote at
     * least one record to the counter.
     */
    public SQLWarning getWarnings() throws SQLException
    {
        int count = warnings.getCount();
        return count == 0 ? null : new SQLWarning(msg("") + count);
    }

    // Unsupported update and URL operations
    public void updateRef(int col, Ref value) throws SQLException
    {
        // Each unsupported operation throws java.lang.Error, not SQLException, so a handler that
        // catches only SQLException will not stop it.
        throw new Error(msg(""));
    }

    public void updateRef(String colname, Ref value) throws SQLException
    {
        throw new Error(msg(""));
    }

    public void updateArray(int col, Array value) throws SQLException
    {
        throw new Error(msg(""));
    }

    public void updateArray(String colname, Array value) throws SQLException
    {
        throw new Error(msg(""));
    }

    public void updateClob(int col, Clob value) throws SQLException
    {
        throw new Error(msg(""));
    }

    public void updateClob(String colname, Clob value) throws SQLException
    {
        throw new Error(msg(""));
    }

    public void updateBlob(int col, Blob value) throws SQLException
    {
        throw new Error(msg(""));
    }

    public void updateBlob(String colname, Blob value) throws SQLException
    {
        throw new Error(msg(""));
    }

    public URL getURL(int col) throws SQLException
    {
        throw new Error(msg(""));
    }

    public URL getURL(String colname) throws SQLException
    {
        throw new Error(msg(""));
    }

    // Decodes an encoded message text with a repeating five-value XOR key.
    private static String msg(String text)
    {
        // XOR is its own inverse, so the same routine both encodes and decodes, and the result
        // always has the same length as the input.
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            // The key repeats with the character position modulo 5, so positions 0, 5 and 10 all
            // use the first key.
            switch (i % 5)
            {
            case 0:
                key = 30;
                break;
            case 1:
                key = 92;
                break;
            case 2:
                key = 55;
                break;
            case 3:
                key = 22;
                break;
            default:
                key = 47;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
