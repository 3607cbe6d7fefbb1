/*
 * Converts between Byte values and text. convertBack parses the string with Byte.valueOf and does
 * no trimming, so " 5" or "128" end in a ConversionException. convert accepts any Number and
 * narrows it with byteValue before formatting.
 */
package com.torrorix.file1.convert.types;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;

public class ByteConverter implements Converter {

    public Object convertBack(Object value) throws ConversionException {
        try {
            return Byte.valueOf((String)value);
        } catch(NumberFormatException nfe) {
            throw new ConversionException(unscramble("") + value + unscramble(""));
        }
    }

    public Object convert(Object source) throws ConversionException {
        // Narrowing wraps rather than fails: an Integer 200 becomes byte -56 and is written as
        // "-56". Values outside -128..127 therefore do not survive convert followed by
        // convertBack.
        return Byte.toString(((Number)source).byteValue());
    }

    private static String unscramble(String input) {
       char[] src = input.toCharArray();
       char[] dest = new char[src.length];
       int len = dest.length;
       int keyoff = 0;
       // This is the same rotating five-key XOR as in the other converters, with this class's own
       // keys. keyoff is local, so every call starts at key 0.
       for (int loop = 0; loop < len; keyoff = (keyoff + 1) % 5, loop = loop + 1) {
          switch (keyoff) {
             case 0 : dest[loop] = (char)(src[loop] ^ 57); break;
             case 1 : dest[loop] = (char)(src[loop] ^ 21); break;
             case 2 : dest[loop] = (char)(src[loop] ^ 81); break;
             case 3 : dest[loop] = (char)(src[loop] ^ 119); break;
             default : dest[loop] = (char)(src[loop] ^ 100); break;
          }
       }
       return new String(dest);
     }
}
