package com.torrorix.jdbc.driver.file.memory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Opens input streams on URLs or files.
 */
public class InputStreams
{
  // Static helpers only
  private InputStreams()
    {
    }

  /**
   * Opens an Input stream on an URL or a file
   * @param url The url to open
   * @return An opened inputStream
   */
  public static InputStream openStream(String url)
    throws IOException
    {
      return isUrl(url) ? 
                   new URL(url).openStream():
                   new FileInputStream(url);
    }

  /**
   * Is this string an URL.
   * @param url The URL to try
   * @return true if the masked marker occurs after the first character
   */
  public static boolean isUrl(String url)
    {
      return
        (url == null) ? false :
        url.indexOf(unmask("")) > 0;
    }

  // Decodes a masked string
  private static String unmask(String mm)
    {
      final char[] mask = mm.toCharArray();
      final int size = mask.length;
      for(int i = 0; i < size; 
              i++)
          {
            switch (i%5) {
            case 0:
              mask[i] ^= 20;
              break;
            case 1:
              mask[i] ^= 20;
              break;
            case 2:
              mask[i] ^= 9;
              break;
            case 3:
              mask[i] ^= 67;
              break;
            default:
              mask[i] ^= 85;
            }
          }
      return new String(mask);
    }
}
