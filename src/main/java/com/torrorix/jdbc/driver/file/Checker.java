package com.torrorix.jdbc.driver.file;

/**
 * Checks a row as it is read.
 */
public interface Checker {

  /**
   * @param row the row
   * @return what is wrong with the row, or null when nothing is
   */
  public CheckReport[] check(FileRowSource row);

}
