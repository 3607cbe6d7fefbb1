package com.torrorix.jdbc.driver.file;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * What a statement does, ready to be run by its executor.
 */
public interface Action {

  /**
   * Runs the action.
   *
   * @return the result set of a query, or null
   * @throws SQLException if the action fails
   */
  public ResultSet execute() throws SQLException;

  /**
   * @return the number of rows the last run changed, or -1 for a query
   */
  public int getUpdateCount();

}
