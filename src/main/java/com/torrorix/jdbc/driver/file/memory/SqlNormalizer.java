package com.torrorix.jdbc.driver.file.memory;

/**
 * Brings a statement's text into the form the statement parser reads.
 */
public class SqlNormalizer
{
  // Static helpers only
  private SqlNormalizer()
    {
    }

  /**
   * Strips the blanks around a statement and the semicolon that may end it. Only the ends
   * change, so a position found in the upper-cased result is a position in the result.
   * @param sql the statement
   * @return the normalized statement
   */
  public static String normalize(String sql)
    {
      String s = sql.trim();
      if (s.endsWith(";"))
        {
          s = s.substring(0, s.length() - 1).trim();
        }
      return s;
    }
}
