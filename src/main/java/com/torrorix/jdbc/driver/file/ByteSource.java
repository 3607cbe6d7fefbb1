package com.torrorix.jdbc.driver.file;

/**
 * Bytes of a table's file besides its columns: the header before the records, or the trailer that
 * ends each record.
 */
public interface ByteSource {

  /**
   * @return the bytes
   */
  public byte[] getBytes();

}
