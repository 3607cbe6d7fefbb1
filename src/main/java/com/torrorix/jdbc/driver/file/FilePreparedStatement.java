/*
 * Implements a JDBC prepared statement over a file-backed connection. An INSERT script is parsed
 * once into a table and a row template, and a cloned copy of that template collects the bound
 * values. Other scripts keep their text and are turned into a command each time they run. Every
 * execute, update or addBatch call builds an action through createRequest, then either hands it to
 * the shared executor or queues it, and afterwards re-clones the template. Result sets and update
 * counts are read back from the executor, so they reflect the most recent execution.
 */
package com.torrorix.jdbc.driver.file;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.jdbc.driver.file.action.InsertAction;
import com.torrorix.jdbc.driver.file.base.BasePreparedStatement;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.ParameterMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilePreparedStatement extends BasePreparedStatement {

   /**
    * A statement is a prepared insert only when sql stays null, because createRequest then builds
    * an InsertAction from the bound row. If TableFile.debugFlag is set, an insert also falls
    * through to the last two lines: it keeps its template but stores sql, so it runs through the
    * parsed-command path instead.
    */
   public FilePreparedStatement(FileConnection connection, String pScript) throws SQLException {
      super();
      parameterTemplate = null;
      boundParameters = null;
      batch = new ArrayList();
      executor = new FileStatementExecutor();
      parameterIndexes = new HashMap();
      this.connection = connection;
      if (FileCommandParser.statementType(pScript) == FileCommandParser.STATEMENT_INSERT) {
         this.init(pScript);
         this.resetParameters();
         if (!TableFile.debugFlag) {
            return;
         }
      }
      this.tableFile = connection.getBackend().parse(pScript);
      this.sql = pScript;
   }

   private void init(String pScript) throws SQLException {
      this.tableFile = this.connection.getBackend().parse(pScript);
      // buildRow fills parameterIndexes as a side effect, mapping each placeholder position to a
      // column of the template row.
      this.parameterTemplate = FileCommandParser.buildRow(pScript, this.tableFile, this.connection.getHandlers(), this.parameterIndexes);
   }

   void setResultSet(ResultSet rs) {
      this.executor.setResultSet(rs);
   }

   /**
    * If there is no template, boundParameters is left as it is, so clearing parameters does
    * nothing for statements that never ran init. A failed clone is reported as an SQLException
    * with vendor code 7000 and a null SQL state.
    */
   private void resetParameters() throws SQLException {
      if (this.parameterTemplate != null) {
         try {
            this.boundParameters = (FileRowSource)this.parameterTemplate.clone();
         } catch (CloneNotSupportedException cloneException) {
            throw new SQLException(new StringBuffer(11).append(decode("")).append(this.parameterTemplate.getClass().getName()).toString(), null, 7000);
         }
      }

   }

   private Action prepareQuery(String pSql) throws SQLException {
      return FileCommandParser.createCommand(this.connection, this, pSql, this.connection.getPath());
   }

   private Action createRequest() throws SQLException {
      // The null check on sql picks the path: an InsertAction bound to the current row, or a fresh
      // command parsed from the stored text against the connection's path.
      return this.sql == null?new InsertAction(this.connection, this.boundParameters, this.tableFile):FileCommandParser.createCommand(this.connection, this, this.sql, this.connection.getPath());
   }

   public ResultSet executeQuery() throws SQLException {
      this.executor.execute(this.createRequest());
      this.clearParameters();
      return this.executor.getResultSet();
   }

   public int executeUpdate() throws SQLException {
      this.executor.execute(this.createRequest());
      this.clearParameters();
      return this.executor.getUpdateCount();
   }

   public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
      this.setParameter(parameterIndex, x);
   }

   private void setParameter(int pIndx, Object pValue) throws SQLException {
      // JDBC positions are one-based but the map keys are zero-based. For example, setString(2,
      // "a") looks up key 1 and writes to the column index stored under it. Only statements that
      // ran init have entries in this map.
      int index = ((Integer)this.parameterIndexes.get(new Integer(pIndx - 1))).intValue();

      try {
         this.boundParameters.setValue(index, pValue);
      } catch (ConversionException conversionException) {
         // A value the column cannot take becomes an SQLException (code 7000) whose message
         // includes the column name, the value or a null marker, and the conversion message.
         throw new SQLException(new StringBuffer(11).append(decode("")).append(this.boundParameters.getColumns()[index].getName()).append(decode(""))
               .append(pValue == null?decode(""):pValue.toString()).append(decode("")).append(conversionException.getMessage()).toString(), null,
               7000);
      }
   }

   public void clearParameters() throws SQLException {
      this.resetParameters();
   }

   public boolean execute() throws SQLException {
      this.executor.execute(this.createRequest());
      this.clearParameters();
      return this.executor.getResultSet() != null;
   }

   public void addBatch() throws SQLException {
      // The queued action takes the current boundParameters. clearParameters then points the field
      // at a new clone, so later set calls go to that clone and not to the row object already
      // handed to the batch.
      this.batch.add(this.createRequest());
      this.clearParameters();
   }

   public ResultSetMetaData getMetaData() throws SQLException {
      // Reports the metadata of the result set held by the executor from the last execution, not
      // metadata derived from the prepared text.
      return this.executor.getResultSet().getMetaData();
   }

   public ResultSet executeQuery(String sql) throws SQLException {
      // Runs the given text rather than the prepared one, and leaves the bound parameters
      // untouched, unlike the no-argument forms.
      this.executor.execute(this.prepareQuery(sql));
      return this.executor.getResultSet();
   }

   public int executeUpdate(String sql) throws SQLException {
      this.executor.execute(this.prepareQuery(sql));
      return this.executor.getUpdateCount();
   }

   public void close() throws SQLException {
      // The executor is closed before the connection drops its reference to this statement.
      this.executor.close();
      this.connection.unregisterPreparedStatement(this);
   }

   public boolean execute(String sql) throws SQLException {
      this.executor.execute(this.prepareQuery(sql));
      return this.executor.getResultSet() != null;
   }

   public ResultSet getResultSet() throws SQLException {
      return this.executor.getResultSet();
   }

   public int getUpdateCount() throws SQLException {
      return this.executor.getUpdateCount();
   }

   public void clearBatch() throws SQLException {
      this.batch.clear();
      this.clearParameters();
   }

   public int[] executeBatch() throws SQLException {
      int[] ret = this.executor.executeBatch(this.batch);
      this.clearParameters();
      return ret;
   }

   public Connection getConnection() throws SQLException {
      return this.connection;
   }

   public void setNull(int parameterIndex, int sqlType) throws SQLException {
      // sqlType is ignored; a null value goes straight to the row, and any type handling is left
      // to its conversion.
      this.setParameter(parameterIndex, null);
   }

   public void setObject(int parameterIndex, Object x) throws SQLException {
      this.setParameter(parameterIndex, x);
   }

   public void setObject(int parameterIndex, Object x, int scale, int targetSqlType) throws SQLException {
      // Scale and target type are discarded; only the value reaches setParameter.
      this.setObject(parameterIndex, x);
   }

   public void setObject(int parameterIndex, Object x, int i1) throws SQLException {
      this.setObject(parameterIndex, x);
   }

   public void setString(int parameterIndex, String x) throws SQLException {
      this.setParameter(parameterIndex, x);
   }

   public void setDouble(int parameterIndex, double x) throws SQLException {
      // String.valueOf gives the shortest decimal form, so 0.1 becomes BigDecimal 0.1 rather than
      // the long binary expansion that new BigDecimal(0.1) would produce.
      this.setParameter(parameterIndex, new BigDecimal(String.valueOf(x)));
   }

   // The following operations are not supported and always throw an Error.
   public void setUrl(int parameterIndex, URL x) throws SQLException {
      throw new Error(decode(""));
   }

   public ResultSet getGeneratedKeys() throws SQLException {
      throw new Error(decode(""));
   }

   public boolean executeWithFlag(String pCdmd, int pFlg) throws SQLException {
      throw new Error(decode(""));
   }

   public boolean executeWithColumnIndexes(String pCdmd, int[] pClmInd) throws SQLException {
      throw new Error(decode(""));
   }

   public boolean executeWithColumnNames(String pCdmd, String[] pClmNm) throws SQLException {
      throw new Error(decode(""));
   }

   public int getLastUpdateCount() throws SQLException {
      throw new Error(decode(""));
   }

   public ParameterMetaData getParameterMetaData() throws SQLException {
      throw new Error(decode(""));
   }

   public int executeUpdateWithFlag(String pCdmd, int pFlg) throws SQLException {
      throw new Error(decode(""));
   }

   public int executeUpdateWithColumnIndexes(String pCdmd, int[] pClmInd) throws SQLException {
      throw new Error(decode(""));
   }

   public int executeUpdateWithColumnNames(String pCdmd, String[] pClmNm) throws SQLException {
      throw new Error(decode(""));
   }

   public boolean hasMoreResults(int pIsgen) throws SQLException {
      throw new Error(decode(""));
   }

   // The JDBC overloads, handed to the driver's own methods above.
   public void setURL(int parameterIndex, URL x) throws SQLException {
      this.setUrl(parameterIndex, x);
   }

   public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
      return this.executeWithFlag(sql, autoGeneratedKeys);
   }

   public boolean execute(String sql, int[] columnIndexes) throws SQLException {
      return this.executeWithColumnIndexes(sql, columnIndexes);
   }

   public boolean execute(String sql, String[] columnNames) throws SQLException {
      return this.executeWithColumnNames(sql, columnNames);
   }

   public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
      return this.executeUpdateWithFlag(sql, autoGeneratedKeys);
   }

   public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
      return this.executeUpdateWithColumnIndexes(sql, columnIndexes);
   }

   public int executeUpdate(String sql, String[] columnNames) throws SQLException {
      return this.executeUpdateWithColumnNames(sql, columnNames);
   }

   /**
    * Because hasMoreResults throws, this delegation and the other overloads above it raise an
    * Error as well.
    */
   public boolean getMoreResults(int current) throws SQLException {
      return this.hasMoreResults(current);
   }

   // Decodes an obfuscated string literal with a repeating five-value XOR key.
   private static String decode(String pEncoded) {
      char[] chars = pEncoded.toCharArray();
      int length = chars.length;
      // The transform is symmetric: applying it twice returns the input.
      for(int i = 0; i < length; ++i) {
         int key;
         // The key depends only on the position modulo 5. Index 7 gives 7 % 5 = 2 and key 5, while
         // index 10 gives 0 and key 101.
         switch(i % 5) {
         case 0:
            key = 101;
            break;
         case 1:
            key = 100;
            break;
         case 2:
            key = 5;
            break;
         case 3:
            key = 57;
            break;
         default:
            key = 100;
         }

         chars[i] ^= key;
      }

      return new String(chars);
   }

/**
 * Maps a zero-based placeholder position (Integer) to the column index inside the row.
 */
private Map        parameterIndexes;

private TableFile       tableFile;

/**
 * Null marks the direct-insert path; otherwise it holds the text that is parsed again on each
 * execution.
 */
private String        sql;

private FileConnection      connection;

private FileRowSource      parameterTemplate;

/**
 * The working copy of parameterTemplate that receives setX values, replaced by a new clone after
 * each execution or addBatch.
 */
private FileRowSource      boundParameters;

private FileStatementExecutor  executor;

/**
 * Holds Action objects queued by addBatch; only clearBatch empties it here.
 */
private List       batch;
}
