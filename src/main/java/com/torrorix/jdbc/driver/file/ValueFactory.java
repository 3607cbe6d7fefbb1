package com.torrorix.jdbc.driver.file;

import com.torrorix.file1.convert.Converter;

/**
 * Gives the converter of a table's column. What it hands out turns the stored text into the
 * value with <code>convert</code>, and the value into its stored text with
 * <code>convertBack</code>.
 */
public interface ValueFactory {

  /**
   * @param table the table
   * @param column the column, with its type code
   * @return the converter, or null for an unknown type
   */
  public Converter getConverter(TableFile table, ColumnDescriptor column);

}
