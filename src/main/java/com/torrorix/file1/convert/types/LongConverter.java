/*
 * Converts between Long and text. convertBack parses with Long.valueOf and reports failures as a
 * ConversionException. convert accepts any Number and formats its longValue.
 */
package com.torrorix.file1.convert.types;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;

public class LongConverter implements Converter {

    public Object convertBack(Object value) throws ConversionException {
        try {
            // No trimming is done, and values beyond the long range such as "9223372036854775808"
            // fail.
            return Long.valueOf((String)value);
        } catch(NumberFormatException nfe) {
            throw new ConversionException(unscramble("") + value + unscramble(""));
        }
    }

    public Object convert(Object source) throws ConversionException {
        // longValue truncates toward zero, so a Double 3.9 is written as "3" and -3.9 as "-3".
        return Long.toString(((Number)source).longValue());
    }

    private static String unscramble(String input) {
       char[] src = input.toCharArray();
       char[] dest = new char[src.length];
       int len = dest.length;
       int keyoff = 0;
       // Same rotating five-key XOR, with keyoff cycling 0 to 4 across the characters.
       for (int loop = 0; loop < len; keyoff = (keyoff + 1) % 5, loop = loop + 1) {
          switch (keyoff) {
             case 0 : dest[loop] = (char)(src[loop] ^ 104); break;
             case 1 : dest[loop] = (char)(src[loop] ^ 18); break;
             case 2 : dest[loop] = (char)(src[loop] ^ 8); break;
             case 3 : dest[loop] = (char)(src[loop] ^ 100); break;
             default : dest[loop] = (char)(src[loop] ^ 83); break;
          }
       }
       return new String(dest);
     }
}
