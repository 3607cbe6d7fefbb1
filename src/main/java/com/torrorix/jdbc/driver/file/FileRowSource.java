package com.torrorix.jdbc.driver.file;

import com.torrorix.file1.convert.error.ConversionException;

/**
 * One row of a table: the stored form of each column, and its value through the column's
 * converter.
 */
public interface FileRowSource extends Cloneable {

  /**
   * @return the stored form of each column, in column order; a null stands for SQL NULL
   */
  public Object[] getValues();

  /**
   * @param index the column, from 0
   * @return the value of the column, or null
   * @throws ConversionException if the stored form cannot be converted
   */
  public Object getValue(int index) throws ConversionException;

  /**
   * @param index the column, from 0
   * @param value the new value, or null
   * @throws ConversionException if the value cannot be stored in the column
   */
  public void setValue(int index, Object value) throws ConversionException;

  /**
   * @return the descriptions of the columns, in column order
   */
  public ColumnDescriptor[] getColumns();

  /**
   * @return a copy of the row that can be changed on its own
   * @throws CloneNotSupportedException if the row cannot be copied
   */
  public Object clone() throws CloneNotSupportedException;

}
