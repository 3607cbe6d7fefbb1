package com.torrorix.jdbc.driver.file;

/**
 * Thrown when a value's text cannot be read into a value.
 */
@SuppressWarnings("serial")
public class FileException extends Exception {

  /**
   * @param message what could not be read
   */
  public FileException(String message) {
    super(message);
  }

}
