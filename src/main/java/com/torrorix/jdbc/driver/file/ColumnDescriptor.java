/*
 * Holds the metadata for one column as plain mutable fields behind getters and setters: name,
 * label, numeric type code, scale, length, precision, default value, remarks, offset, position,
 * index, nullability, constraints, identity flag and an optional Converter. The static codeForName
 * and nameForCode methods translate between type name strings and the integer codes 0 through 24.
 * Both build their comparison or result strings with the private unscramble helper. isLob
 * classifies whatever type code is stored. Nothing is validated, so callers may fill the fields in
 * any order after construction.
 */
package com.torrorix.jdbc.driver.file;

import com.torrorix.file1.convert.Converter;

import java.util.List;

public class ColumnDescriptor {

  public static final String TYPE_NAME_A = "";

  public static final String TYPE_NAME_B = "";

  public static final int TYPE_CODE_0 = 0;

  /**
   * Shares the value 0 with TYPE_CODE_0, so the two constants cannot be told apart at runtime.
   */
  public static final int TYPE_CODE_0_ALIAS = 0;

  public static final int TYPE_CODE_1 = 1;

  public static final int TYPE_CODE_2 = 2;

  public static final int TYPE_CODE_3 = 3;

  public static final int TYPE_CODE_4 = 4;

  public static final int TYPE_CODE_5 = 5;

  public static final int TYPE_CODE_6 = 6;

  public static final int TYPE_CODE_7 = 7;

  public static final int TYPE_CODE_8 = 8;

  public static final int TYPE_CODE_9 = 9;

  public static final int TYPE_CODE_10 = 10;

  public static final int TYPE_CODE_11 = 11;

  public static final int TYPE_CODE_12 = 12;

  public static final int TYPE_CODE_13 = 13;

  public static final int TYPE_CODE_14 = 14;

  public static final int TYPE_CODE_15 = 15;

  public static final int TYPE_CODE_16 = 16;

  public static final int TYPE_CODE_17 = 17;

  public static final int TYPE_CODE_18 = 18;

  public static final int TYPE_CODE_19 = 19;

  public static final int TYPE_CODE_20 = 20;

  public static final int TYPE_CODE_21 = 21;

  public static final int TYPE_CODE_22 = 22;

  public static final int TYPE_CODE_23 = 23;

  public static final int TYPE_CODE_24 = 24;

  public static final String TYPE_NAME_C = "";

  public static final String TYPE_NAME_D = "";

  public static final String TYPE_NAME_E = "";

  public static final String TYPE_NAME_F = "";

  public static final String TYPE_NAME_G = "";

  public static final String TYPE_NAME_H = "";

  public static final String TYPE_NAME_I = "";

  public static final String TYPE_NAME_J = "";

  public static final String TYPE_NAME_K = "";

  public static final String TYPE_NAME_L = "";

  public static final String TYPE_NAME_M = "";

  public static final String TYPE_NAME_N = "";

  public static final String TYPE_NAME_O = "";

  public static final String TYPE_NAME_P = "";

  public static final String TYPE_NAME_Q = "";

  public static final String TYPE_NAME_R = "";

  public static final String TYPE_NAME_S = "";

  public static final String TYPE_NAME_T = "";

  public static final String TYPE_NAME_U = "";

  public static final String TYPE_NAME_V = "";

  public static final String TYPE_NAME_W = "";

  public static final String TYPE_NAME_X = "";

  public static final String TYPE_NAME_Y = "";

  public static final String TYPE_NAME_Z = "";

  public static final String TYPE_NAME_BA = "";

  public static final String TYPE_NAME_BB = "";

  public static final int KIND_0 = 0;

  public static final int KIND_1 = 1;

  public static final int KIND_2 = 2;

  private String name;

  private String label;

  /**
   * Expected to hold a code in the 0 to 24 range that codeForName returns, but setType stores any
   * int, including -1.
   */
  private int type;

  private int scale;

  private int length;

  private int precision;

  private String defaultValue;

  private String remarks;

  private int offset;

  private int position;

  private int index;

  private boolean nullable;

  /**
   * Raw list kept by reference: setConstraints stores the caller's list and getConstraints hands
   * back that same object.
   */
  private List constraints;

  private boolean identity;

  /**
   * Stays null until setConverter is called, so readers of getConverter must handle null.
   */
  private Converter converter = null;

  /**
   * Chains to the no-arg constructor first, then sets only the name; every other field keeps its
   * default of null, 0 or false.
   */
  public ColumnDescriptor(String string) {
    this();
    name = string;
  }

  public ColumnDescriptor() {
    super();
  }

  /**
   * Tests the candidates in order and returns the first code whose string matches, or -1 for null
   * input or when nothing matches. Each branch upper-cases the input before comparing except the
   * branch for code 4, which lower-cases it. That entry can therefore only match if its comparison
   * string is itself lower case. For example, a name matching both the code 2 and code 5 strings
   * yields 2, because the earlier branch wins.
   */
  public static final int codeForName(String string) {
    if (string == null)
      return -1;
    else if (string.toUpperCase().equals(unscramble("")))
      return 0;
    else if (string.toUpperCase().equals(unscramble("")))
      return 1;
    else if (string.toUpperCase().equals(unscramble("")))
      return 2;
    else if (string.toUpperCase().equals(unscramble("")))
      return 3;
    else if (string.toLowerCase().equals(unscramble("")))
      return 4;
    else if (string.toUpperCase().equals(unscramble("")))
      return 5;
    else if (string.toUpperCase().equals(unscramble("")))
      return 6;
    else if (string.toUpperCase().equals(unscramble("")))
      return 7;
    else if (string.toUpperCase().equals(unscramble("")))
      return 8;
    else if (string.toUpperCase().equals(unscramble("")))
      return 9;
    else if (string.toUpperCase().equals(unscramble("")))
      return 10;
    else if (string.toUpperCase().equals(unscramble("")))
      return 11;
    else if (string.toUpperCase().equals(unscramble("")))
      return 12;
    else if (string.toUpperCase().equals(unscramble("")))
      return 13;
    else if (string.toUpperCase().equals(unscramble("")))
      return 14;
    else if (string.toUpperCase().equals(unscramble("")))
      return 15;
    else if (string.toUpperCase().equals(unscramble("")))
      return 16;
    else if (string.toUpperCase().equals(unscramble("")))
      return 17;
    else if (string.toUpperCase().equals(unscramble("")))
      return 18;
    else if (string.toUpperCase().equals(unscramble("")))
      return 19;
    else if (string.toUpperCase().equals(unscramble("")))
      return 20;
    else if (string.toUpperCase().equals(unscramble("")))
      return 21;
    else if (string.toUpperCase().equals(unscramble("")))
      return 22;
    else if (string.toUpperCase().equals(unscramble("")))
      return 23;
    else if (string.toUpperCase().equals(unscramble("")))
      return 24;
    else
      return -1;
  }

  /**
   * Maps codes 0 to 24 one to one onto strings. Any negative code takes the first branch, and any
   * code above 24 falls through to the final else, so -3 and 99 each get a fallback string rather
   * than an exception. A round trip through codeForName returns the same code only where that
   * method's case folding matches the returned string.
   */
  public static final String nameForCode(int i) {
    if (i < 0)
      return unscramble("");
    else if (i == 0)
      return unscramble("");
    else if (i == 1)
      return unscramble("");
    else if (i == 2)
      return unscramble("");
    else if (i == 3)
      return unscramble("");
    else if (i == 4)
      return unscramble("");
    else if (i == 5)
      return unscramble("");
    else if (i == 6)
      return unscramble("");
    else if (i == 7)
      return unscramble("");
    else if (i == 8)
      return unscramble("");
    else if (i == 9)
      return unscramble("");
    else if (i == 10)
      return unscramble("");
    else if (i == 11)
      return unscramble("");
    else if (i == 12)
      return unscramble("");
    else if (i == 13)
      return unscramble("");
    else if (i == 14)
      return unscramble("");
    else if (i == 15)
      return unscramble("");
    else if (i == 16)
      return unscramble("");
    else if (i == 17)
      return unscramble("");
    else if (i == 18)
      return unscramble("");
    else if (i == 19)
      return unscramble("");
    else if (i == 20)
      return unscramble("");
    else if (i == 21)
      return unscramble("");
    else if (i == 22)
      return unscramble("");
    else if (i == 23)
      return unscramble("");
    else if (i == 24)
      return unscramble("");
    else
      return unscramble("");
  }

  public int getType() {
    return type;
  }

  public int getOffset() {
    return offset;
  }

  public String getLabel() {
    return label;
  }

  public String getName() {
    return name;
  }

  public String getRemarks() {
    return remarks;
  }

  public int getPrecision() {
    return precision;
  }

  public int getLength() {
    return length;
  }

  public String getDefaultValue() {
    return defaultValue;
  }

  public int getPosition() {
    return position;
  }

  public boolean isNullable() {
    return nullable;
  }

  public int getScale() {
    return scale;
  }

  public List getConstraints() {
    return constraints;
  }

  public boolean isIdentity() {
    return identity;
  }

  public void setLabel(String string) {
    label = string;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int i) {
    index = i;
  }

  public void setOffset(int i) {
    offset = i;
  }

  public void setName(String string) {
    name = string;
  }

  /**
   * The argument must not be null, because trim is called on it. Input that is empty after
   * trimming is ignored and leaves any earlier remarks in place. For example, "  note " is stored
   * as "note", while "   " changes nothing.
   */
  public void setRemarks(String string) {
    if (string.trim().length() > 0)
      remarks = string.trim();
  }

  public void setPrecision(int i) {
    precision = i;
  }

  public void setLength(int i) {
    length = i;
  }

  public void setDefaultValue(String string) {
    defaultValue = string;
  }

  public void setPosition(int i) {
    position = i;
  }

  public void setNullable(boolean b) {
    nullable = b;
  }

  public void setScale(int i) {
    scale = i;
  }

  public void setConstraints(List l) {
    constraints = l;
  }

  public void setIdentity(boolean b) {
    identity = b;
  }

  public void setType(int i) {
    type = i;
  }

  public Converter getConverter() {
    return converter;
  }

  public void setConverter(Converter converter) {
    this.converter = converter;
  }

  /**
   * Returns true only for type codes 13, 14, 15 and 16. For example, a type of 12 or 17 gives
   * false, and so does the default of 0 on a fresh descriptor.
   */
  public boolean isLob() {
    if (type == 14 || type == 13 || type == 16 || type == 15)
      return true;
    else
      return false;
  }

  /**
   * XORs each character with a five-value key that repeats by position, so character 7 uses key
   * entry 7 % 5 = 2. The result has the same length as the input, and applying the method twice
   * with the same key restores the input.
   */
  private static String unscramble(String in) {
    char[] out = in.toCharArray();
    for (int i = 0, len = out.length; i < len; i++) {
      out[i] = (char) (out[i] ^ (new int[] {110,121,14,56,45})[i % 5]);
    }
    return new String(out);
  }

}
