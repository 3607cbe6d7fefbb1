package com.torrorix.jdbc.driver.file;

import java.io.IOException;

/**
 * Reads the rows of a table's file one after the other.
 */
public interface FileCursor {

  /**
   * @return the next row, or null after the last one
   * @throws IOException if the file cannot be read
   */
  public FileRowSource nextRow() throws IOException;

  /**
   * Closes the file.
   *
   * @throws IOException if the file cannot be closed
   */
  public void close() throws IOException;

}
