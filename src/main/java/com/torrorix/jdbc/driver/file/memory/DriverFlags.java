package com.torrorix.jdbc.driver.file.memory;

import com.torrorix.file1.convert.types.HexConverter;

import java.io.UnsupportedEncodingException;

/**
 * Switches and byte helpers shared by the driver.
 */
public class DriverFlags
{
  /** Switch read by ListResultSet.findColumn; never set by the driver. */
  public static boolean flowFlag = false;

  // Static helpers only
  private DriverFlags()
    {
    }

  /**
   * Encodes a text into bytes.
   * @param text the text
   * @param encoding the encoding, or null for the platform's
   * @return the bytes
   */
  public static byte[] encode(String text, String encoding)
    throws UnsupportedEncodingException
    {
      return encoding == null ? text.getBytes() : text.getBytes(encoding);
    }

  /**
   * Turns the text of a table descriptor's header or trailer value into its bytes.
   * @param value the descriptor's value
   * @param encoding the encoding, or null for the platform's
   * @return the bytes
   */
  public static byte[] decode(String value, String encoding)
    throws UnsupportedEncodingException
    {
      return encode(value, encoding);
    }

  /**
   * Shows a byte in hexadecimal, for a message.
   * @param b the byte
   * @return its two hexadecimal digits
   */
  public static String format(byte b)
    {
      return new String(new HexConverter().encodeHex(new byte[] { b }));
    }
}
