package com.torrorix.jdbc.driver.file;

/**
 * One column of an insert statement with the text of its value.
 */
public class ParsedAssignment {

  private String name;

  private String value;

  private boolean isNull;

  /**
   * @param name the column name
   * @param value the text of the value
   * @param isNull true when no value is given for the column
   */
  public ParsedAssignment(String name, String value, boolean isNull) {
    this.name = name;
    this.value = value;
    this.isNull = isNull;
  }

  /**
   * @return the column name
   */
  public String getName() {
    return name;
  }

  /**
   * @return the text of the value
   */
  public String getValue() {
    return value;
  }

  /**
   * @return true when no value is given for the column
   */
  public boolean isNull() {
    return isNull;
  }

}
