/*
 * Converts between Date and text with a SimpleDateFormat built on each call from the stored
 * pattern. A null or blank pattern selects the default SimpleDateFormat in both directions.
 * Otherwise parsing is non-lenient and must consume the whole trimmed text, and the error names
 * the 1-based position where it stopped. No format instance is kept between calls.
 */
package com.torrorix.file1.convert.types;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverter2 implements Converter {
    private static final String EMPTY = "";

    /**
     * pattern is never null after construction. A pattern of only spaces counts as no pattern,
     * because both methods test pattern.trim().
     */
    private String pattern;

    public DateConverter2(String pattern) {
        this.pattern = (pattern != null) ? pattern : EMPTY;
    }

    public Object convertBack(Object value) throws ConversionException {
        String text = ((String)value).trim();
        if(pattern.trim().equals(EMPTY)) {
            DateFormat df = new SimpleDateFormat();
            try {
                // parse(String) throws ParseException when nothing parses, but it may succeed on a
                // valid prefix and ignore trailing text. The explicit pattern branch below checks
                // for that.
                return df.parse(text);
            } catch(ParseException pe) {
                throw new ConversionException(unscramble("")+
                                              pe.getMessage());
            }
        } else {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            // Non-lenient parsing rejects out-of-range fields, for example day 31 in a 30-day
            // month under "dd/MM/yyyy".
            df.setLenient(false);
            
            ParsePosition position = new ParsePosition(0);
            // This form of parse does not throw; the index shows how far parsing got. On failure
            // at the start the index stays 0, so any non-empty text then raises the exception
            // below.
            Date d = df.parse(text, position);
            // getIndex()+1 is reported as a 1-based column: with pattern "yyyy" and text "2020x",
            // the index is 4 and the message cites 5.
            if(position.getIndex() < text.length()) {
                throw new ConversionException(unscramble("")+text+
                                              unscramble("")+pattern+
                                              unscramble("")+(position.getIndex() + 1));
            }

            // If the trimmed text is empty, index 0 equals length 0, so no exception is thrown and
            // d holds the null from the failed parse.
            return d;
        }
    }

    public Object convert(Object source) throws ConversionException {
        // The same blank-pattern test as in convertBack chooses the format here, so both
        // directions use the same kind of format.
        DateFormat df = pattern.trim().equals(EMPTY) ? new SimpleDateFormat() : new SimpleDateFormat(pattern);
        return df.format((Date)source);
    }

    private static String unscramble(String input) {
       char[] src = input.toCharArray();
       char[] dest = new char[src.length];
       int len = dest.length;
       int keyoff = 0;
       // Same rotating five-key XOR, with keyoff cycling 0 to 4 across the characters.
       for (int loop = 0; loop < len; keyoff = (keyoff + 1) % 5, loop = loop + 1) {
          switch (keyoff) {
             case 0 : dest[loop] = (char)(src[loop] ^ 55); break;
             case 1 : dest[loop] = (char)(src[loop] ^ 53); break;
             case 2 : dest[loop] = (char)(src[loop] ^ 127); break;
             case 3 : dest[loop] = (char)(src[loop] ^ 35); break;
             default : dest[loop] = (char)(src[loop] ^ 54); break;
          }
       }
       return new String(dest);
     }
}
