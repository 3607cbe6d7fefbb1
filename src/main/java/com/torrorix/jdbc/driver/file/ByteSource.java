package com.torrorix.jdbc.driver.file;

/**
 * The bytes that stand before the records of a table's file.
 */
public interface ByteSource {

  /**
   * @return the bytes
   */
  public byte[] getBytes();

}
