package com.torrorix.jdbc.driver.file;

/**
 * Takes what the checkers report of the rows read.
 */
public interface RecordSink {

  /**
   * @param report one thing a checker found wrong with a row
   */
  public void write(CheckReport report);

}
