/*
 * Converts between BigInteger values and their decimal text: convert renders the number with
 * toString, and convertBack trims the text, drops one leading plus sign and parses what remains. A
 * parse failure becomes a ConversionException whose message places the original, untrimmed input
 * between two strings produced by unscramble.
 */
package com.torrorix.file1.convert.types;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;

import java.math.BigInteger;

public class BigIntegerConverter2 implements Converter {

    public BigIntegerConverter2() {
    }

    public Object convertBack(Object value) throws ConversionException {
        try {
            String sValue = ((String)value).trim();
            // Only a single leading '+' is removed, so "+42" parses as 42 while "++42" still
            // fails. The length check keeps charAt from running on blank input.
            if (sValue.length()>0 && sValue.charAt(0)=='+') {
                sValue=sValue.substring(1);
            }
            return new BigInteger(sValue);
        } catch(NumberFormatException nfe) {
            // The caught NumberFormatException is not attached as a cause; only the message text
            // carries the bad input.
            throw new ConversionException(unscramble("") + value.toString() + unscramble(""));
        }
    }

    public Object convert(Object source) throws ConversionException {
        return ((BigInteger)source).toString();
    }

    private static String unscramble(String input) {
       char[] src = input.toCharArray();
       char[] dest = new char[src.length];
       int len = dest.length;
       int keyoff = 0;
  
       // Each character is XORed with one of five keys chosen by keyoff, which cycles 0 to 4, so
       // index 7 uses keyoff 2. The output has the same length as the input.
       for (int loop = 0; loop < len; keyoff = (keyoff + 1) % 5, loop = loop + 1) {
          switch (keyoff) {
             case 0 : dest[loop] = (char)(src[loop] ^ 96); break;
             case 1 : dest[loop] = (char)(src[loop] ^ 103); break;
             case 2 : dest[loop] = (char)(src[loop] ^ 17); break;
             case 3 : dest[loop] = (char)(src[loop] ^ 26); break;
             default : dest[loop] = (char)(src[loop] ^ 11); break;
          }
       }
       return new String(dest);
     }
}
