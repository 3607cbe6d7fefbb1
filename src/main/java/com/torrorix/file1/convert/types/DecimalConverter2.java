/*
 * Converts between BigDecimal and text that uses a configurable decimal separator. convertBack
 * trims, swaps the separator for '.', drops a leading '+' and parses with the BigDecimal
 * constructor. convert prints with toString and swaps '.' back, and getDecimalSeparator keeps both
 * directions mirrored.
 */
package com.torrorix.file1.convert.types;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;

import java.math.BigDecimal;

public class DecimalConverter2 implements Converter {

    private char separator;
    
    public DecimalConverter2(char separator) {
        this.separator = separator;
    }
    
    public Object convertBack(Object value) throws ConversionException {
        try {
            // With separator ',' the text " 1,5 " becomes "1.5". Every occurrence is replaced, so
            // "1,000,5" becomes "1.000.5" and fails to parse.
            String sValue = ((String)value).trim();
            // Remplacer le séparateur
            sValue = sValue.replace(this.separator,getDecimalSeparator());
            // Enlever le +
            if (sValue.length()>1 && sValue.charAt(0)=='+') {
                // The length must exceed 1, so a lone "+" is left in place and reaches the
                // BigDecimal constructor, which rejects it.
                sValue=sValue.substring(1);
            }
            return new BigDecimal(sValue);
        } catch(NumberFormatException nfe) {
            throw new ConversionException(unscramble("") + value.toString() + unscramble(""));
        }
    }

    private char getDecimalSeparator() {
        return '.';
    }

    public Object convert(Object source) throws ConversionException {
        // toString may use exponent notation: new BigDecimal("1E+3") prints "1E+3", with no '.' to
        // swap. convertBack accepts that form again because its '+' is not at index 0.
        return ((BigDecimal)source).toString().replace(getDecimalSeparator(),this.separator);
    }

    private static String unscramble(String input) {
    
        char[] src = input.toCharArray();
        char[] dest = new char[src.length];
        int len = dest.length;
        int keyoff = 0;
        // Each character is XORed with one of five keys selected by keyoff, which cycles 0 to 4.
        for (int loop = 0; loop < len; keyoff = (keyoff + 1) % 5, loop = loop + 1) {
            switch (keyoff) {
                case 0:
                    dest[loop] = (char) (src[loop] ^ 111);
                    break;
                case 1:
                    dest[loop] = (char) (src[loop] ^ 21);
                    break;
                case 2:
                    dest[loop] = (char) (src[loop] ^ 81);
                    break;
                case 3:
                    dest[loop] = (char) (src[loop] ^ 100);
                    break;
                default:
                    dest[loop] = (char) (src[loop] ^ 83);
                    break;
            }
        }
        return new String(dest);

    }

}
