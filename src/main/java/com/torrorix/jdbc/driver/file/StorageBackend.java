package com.torrorix.jdbc.driver.file;

import java.sql.SQLException;

/**
 * Finds the table a statement works on.
 */
public interface StorageBackend {

  /**
   * @param sql the statement, or a table descriptor
   * @return the table
   * @throws SQLException if no table can be read from it
   */
  public TableFile parse(String sql) throws SQLException;

}
