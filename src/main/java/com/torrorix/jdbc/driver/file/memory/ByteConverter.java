package com.torrorix.jdbc.driver.file.memory;

/**
 * Turns bytes into unsigned ints and back.
 */
public class ByteConverter
{
  // Static helpers only
  private ByteConverter()
    {
    }

  /**
   * @param bytes the bytes to read
   * @return each byte as an unsigned int, 0 to 255
   */
  public static int[] toInts(byte[] bytes)
    {
      int[] ints = new int[bytes.length];
      for (int i = 0; i < bytes.length; i++)
        {
          ints[i] = bytes[i] & 0xff;
        }
      return ints;
    }

  /**
   * @param i an unsigned byte value
   * @return the byte holding its low eight bits
   */
  public static byte fromInt(int i)
    {
      return (byte) i;
    }
}
