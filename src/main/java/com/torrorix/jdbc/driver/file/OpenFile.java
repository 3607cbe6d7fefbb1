package com.torrorix.jdbc.driver.file;

import java.io.IOException;

/**
 * A table's file opened by a connection to append records.
 */
public interface OpenFile {

  /**
   * Appends a record.
   *
   * @param record the bytes of the record
   * @throws IOException if the file cannot be written
   */
  public void write(ByteValue record) throws IOException;

  /**
   * Closes the file.
   *
   * @throws IOException if the file cannot be closed
   */
  public void close() throws IOException;

}
