package com.torrorix.jdbc.driver.file;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Runs a statement's actions and keeps the result of the last one.
 */
public class FileStatementExecutor {

  private ResultSet resultSet;

  private int updateCount = -1;

  /**
   * Runs an action.
   *
   * @param action the action
   * @throws SQLException if the action fails
   */
  public void execute(Action action) throws SQLException {
    resultSet = action.execute();
    updateCount = action.getUpdateCount();
  }

  /**
   * Runs actions in order.
   *
   * @param actions the actions
   * @return the update count of each
   * @throws SQLException if an action fails
   */
  public int[] executeBatch(List actions) throws SQLException {
    int[] counts = new int[actions.size()];
    for (int i = 0; i < counts.length; i++) {
      execute((Action) actions.get(i));
      counts[i] = updateCount;
    }
    return counts;
  }

  /**
   * @return the result set of the last action, or null
   */
  public ResultSet getResultSet() {
    return resultSet;
  }

  /**
   * @return the update count of the last action, -1 for a query or before any
   */
  public int getUpdateCount() {
    return updateCount;
  }

  /**
   * @param resultSet the result set to keep
   */
  public void setResultSet(ResultSet resultSet) {
    this.resultSet = resultSet;
  }

  /**
   * Closes the result set kept, if any.
   *
   * @throws SQLException if it cannot be closed
   */
  public void close() throws SQLException {
    ResultSet rs = resultSet;
    resultSet = null;
    if (rs != null)
      rs.close();
  }

}
