package com.torrorix.jdbc.driver.file.numeric;

import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.jdbc.driver.file.ByteValue;
import com.torrorix.jdbc.driver.file.impl.buffer.ByteBuf;
import com.torrorix.jdbc.driver.file.codec.bytes.BytesBuilder;
import com.torrorix.jdbc.driver.file.memory.ByteConverter;
import com.torrorix.jdbc.driver.file.memory.DriverFlags;

import java.text.MessageFormat;

/**
 * Zoned decimal form:
 *   Each byte holds one digit in its low nibble and a zone in its high nibble.
 *   Unless the field is unsigned, the zone of the last byte holds the sign
 *   (0xC0 / 0x30 positive, 0xD0 / 0x70 negative, 0xF0 none).
 */

public class ZonedDecimalCodec implements Converter
{
  private boolean zeroPadded;
  private boolean unsigned;
  
  private static final String EMPTY = "";
  
  public static boolean  alternate;
  
  public ZonedDecimalCodec(boolean isZeroPadded, boolean unsigned)
  {
    this.zeroPadded  = isZeroPadded;
    this.unsigned    = unsigned;
  }
  /**
   * Reads one digit from the low nibble of each byte and returns the digits as a string,
   * led by the sign character if the last byte carries one.
   */
  public Object convertBack (Object value) throws ConversionException
  {
    boolean alternatePath = alternate;
    
    int c               = 0;
    int[] bb            = ByteConverter.toInts(((ByteValue)value).getBytes());
    int limit           = bb.length;
    StringBuffer buffer = new StringBuffer();
    int sign            = 0x20;
    int i               = 0;
    boolean next        = !alternatePath;
    
    while (true)
    {
      int checked;
      int lowest;
      if (next)
      {
        if (i < limit)
        {
          next = false;
          continue;
        }
        checked = sign;
        lowest  = 0x20;/*<space>*/
        if (!alternatePath)
        {
          if (checked == lowest)
            return buffer.toString();
          return new StringBuffer(String.valueOf((char)sign)).append(buffer.toString()).toString();
        }
      }
      else
      {
        signCheck:
        {
          // the zone of the last byte holds the sign
          if (!unsigned && i == limit - 1)
          {
            int zone = bb[i] & 0xf0;
            if (zone == 0xc0 || zone == 0x30)
            {
              sign = 0x2b;/*+*/
              if (!alternatePath)
                break signCheck;
            }
            if (zone == 0xd0 || zone == 0x70)
            {
              sign = 0x2d;/*-*/
              if (!alternatePath)
                break signCheck;
            }
            if (zone == 0xf0)
            {
              sign = 0x20;/*<space>*/
              if (!alternatePath)
                break signCheck;
            }
            throw new ConversionException(MessageFormat.format(xorString(EMPTY), DriverFlags.format(ByteConverter.fromInt(zone)), new Integer(i+1)));
          }
        }
        c       = (bb[i] & 0x0f) + 0x30/*0*/;
        checked = c;
        lowest  = 0x30/*0*/;
      }
      
      if (checked < lowest || c > 0x39/*9*/)
      {
        throw new ConversionException(MessageFormat.format(xorString(EMPTY), DriverFlags.format(ByteConverter.fromInt(c)), new Integer(i+1)));
      }
      buffer.append((char)c);
      i++;
      next = true;
    }
  }
  /**
   * Writes one byte per digit: the digit in the low nibble, the zone in the high nibble.
   * Unless unsigned, the zone of the last byte holds the sign.
   */
  public Object convert (Object oStr) throws ConversionException
  {
    boolean alternatePath = alternate;
    
    int b               = 0;
    char[] ca           = ((String)oStr).toCharArray();
    int   cl            = ca.length;
    ByteValue bv        = new BytesBuilder();
    int sign            = 0xc0;
    int zone            = 0xf0;
    int i               = 0;
    
    if(zeroPadded)
      zone = 0x30;

    if (cl < 1)
      return new ByteBuf(new byte[] {});
        
    if (ca[i] == 0x2b/*+*/)
      i++;
    
    if (ca[i] == 0x2d/*-*/)
    {
      sign = 0xd0;
      i++;
    }
    
    boolean next;
    /* no sign nibble: the last byte keeps the plain zone */
    if(unsigned)
    {
      sign = zone;
      if(alternatePath)
      {
        ConversionException.count++;
        next = false;
      }
      else
        next = true;
    }
    else
      next = true;
    
    while (true)
    {
      ByteValue target;
      if (next)
      {
        if (i < cl)
        {
          next = false;
          continue;
        }
        target = bv;
        if (!alternatePath)
          return target;
      }
      else
      {
        // the last digit carries the sign in its zone nibble
        if (i == cl-1)
        {
          b = ca[i] - 0x30/*'0'*/ | sign;
          if(alternatePath)
            b = ca[i] - 0x30/*'0'*/ | zone;
        }
        else
        {
          b = ca[i] - 0x30/*'0'*/ | zone;
        }
        target = bv;
      }
      target.put(bv.size(), (byte)b);
      i++;
      next = true;
    }
  }
  
  
  /*
   *  Scrambled strings, only used inside this class 
   */
  private static final String xorString(String s)
  {
    char[] c = s.toCharArray();
    int   ln = c.length;
    for(int i=0; i<ln; i++)
      c[i]^=(i%5==0 ? 0x35 : (i%5==1 ? 0x09 : (i%5==2 ? 0x6d : (i%5==3 ? 0x03 : 0x65))));
    return new String(c);
  }
  
  
}
