/*
 * Creates a file at a path, or empties an existing one, by opening it for writing and closing it
 * straight away without writing. Every failure is turned into an SQLException with vendor code
 * 7000.
 */
package com.torrorix.jdbc.driver.file;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.SQLException;

public class FileCreator {

  protected static final String ERROR_MESSAGE = "";

  public FileCreator() {
    super();
  }

  public void createFile(String string) throws SQLException {
    File file = new File(string);
    // Rejects an existing read-only file before opening it, so it is reported with its own message
    // instead of failing inside FileOutputStream.
    if (file.exists() && !file.canWrite())
      throw new SQLException(unscramble(""), null, 7000);
    try {
      BufferedWriter w =
          new BufferedWriter(new OutputStreamWriter(new FileOutputStream(string)));
      w.close();
    } catch (FileNotFoundException e) {
      // The path is appended to the message so the caller can see which file could not be opened
      // or created.
      throw new SQLException(new StringBuffer(unscramble("")).append(
          string).toString(), null, 7000);
    } catch (IOException e) {
      throw new SQLException(new StringBuffer(unscramble("")).append(
          e.getMessage()).toString(), null, 7000);
    }
  }

  /**
   * Uses the same position-cycled XOR scheme as ColumnDescriptor, but with a different five-value
   * key.
   */
  private static String unscramble(String in) {
    char[] out = in.toCharArray();
    for (int i = 0, len = out.length; i < len; i++) {
      out[i] = (char) (out[i] ^ (new int[] {29,27,98,74,41})[i % 5]);
    }
    return new String(out);
  }

}
