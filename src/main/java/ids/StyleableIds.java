/*
 * Holds only int constants and int arrays of attribute ids, with no methods and no mutable fields
 * of its own. Each INDEX constant is a position in the array whose name it starts with, so code
 * reads an id as ARRAY[ARRAY_INDEX_n]. The constants for different arrays are declared
 * interleaved, not grouped, so search by array name to find all of one series. Each INDEX constant
 * is a compile-time constant, so Java copies its value into the classes that use it, and those
 * classes must be recompiled when a value changes. The arrays are built when the class is
 * initialised, which reading an INDEX constant alone does not trigger.
 */
package ids;

/**
 * Attribute id arrays and the positions of single attributes within them.
 * Most arrays are named after the id of their first attribute, plus the last
 * one where the first is shared; an index constant is named after its array.
 */
public abstract class StyleableIds {
  /**
   * An index value is written in hexadecimal but always equals the number after INDEX_, so 0x0c is
   * 12. Traced through ATTRS_01010034_TO_7F0404EA, position 12 holds 2130968797. Adding an id to
   * an array shifts every later entry up by one, so every INDEX constant of that array from the
   * insertion point onward must be raised by one as well, or reads return the neighbouring id.
   */
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_12 = 0x0c;
  /**
   * Position 13 of ATTRS_7F04011A: the first line of that array fills positions 0 to 7 and the
   * second fills 8 to 15, so 0x0d reads 2130969170, the sixth value on the second line.
   */
  public static final int ATTRS_7F04011A_INDEX_13 = 0x0d;
  /**
   * ATTRS_010101B7 begins 16843191, 16843192, 16843193, so this constant, 2, reads 16843193. That
   * array has ten entries and constants for all of positions 0 to 9.
   */
  public static final int ATTRS_010101B7_INDEX_2 = 0x02;
  /**
   * ATTRS_0101000E_TO_7F040487 has 82 entries: nine on its first line, then eight per line.
   * Position 26 is therefore the second value on its fourth line, 2130969068.
   */
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_26 = 0x1a;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_13 = 0x0d;
  public static final int ATTRS_7F04011A_INDEX_14 = 0x0e;
  public static final int ATTRS_010101B7_INDEX_3 = 0x03;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_27 = 0x1b;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_14 = 0x0e;
  public static final int ATTRS_7F04011A_INDEX_15 = 0x0f;
  public static final int ATTRS_010101B7_INDEX_4 = 0x04;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_28 = 0x1c;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_15 = 0x0f;
  public static final int ATTRS_7F04011A_INDEX_16 = 0x10;
  public static final int ATTRS_010101B7_INDEX_5 = 0x05;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_29 = 0x1d;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_16 = 0x10;
  public static final int ATTRS_7F04011A_INDEX_17 = 0x11;
  public static final int ATTRS_010101B7_INDEX_6 = 0x06;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_30 = 0x1e;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_17 = 0x11;
  public static final int ATTRS_7F04011A_INDEX_18 = 0x12;
  public static final int ATTRS_010101B7_INDEX_7 = 0x07;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_31 = 0x1f;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_18 = 0x12;
  public static final int ATTRS_7F04011A_INDEX_19 = 0x13;
  /**
   * Where an array is named after its first id, its INDEX_0 constant reads that id. Here
   * ATTRS_01010220[0] is 16843296, which is 16842752 + 544, and 544 is 0x220, so 0x01010220
   * matches the name.
   */
  public static final int ATTRS_01010220_INDEX_0 = 0x00;
  public static final int ATTRS_010101B7_INDEX_8 = 0x08;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_32 = 0x20;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_19 = 0x13;
  public static final int ATTRS_7F04011A_INDEX_20 = 0x14;
  /**
   * Position 1 of ATTRS_01010220 is 16843916, the last of its ids below 2130968576. Positions 2 to
   * 6 hold the larger ids, starting with 2130969051 at position 2.
   */
  public static final int ATTRS_01010220_INDEX_1 = 0x01;
  public static final int ATTRS_010101B7_INDEX_9 = 0x09;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_33 = 0x21;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_20 = 0x14;
  public static final int ATTRS_7F04011A_INDEX_21 = 0x15;
  public static final int ATTRS_01010220_INDEX_2 = 0x02;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_34 = 0x22;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_21 = 0x15;
  public static final int ATTRS_7F04011A_INDEX_22 = 0x16;
  public static final int ATTRS_01010220_INDEX_3 = 0x03;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_35 = 0x23;
  /**
   * Two arrays begin with 16843039 (0x0101011F): ATTRS_0101011F_TO_7F04043A and
   * ATTRS_0101011F_TO_7F040436. Their first five entries match, so index 0 to 4 read the same id
   * in both, but at position 5 the first holds 2130968704 and the second 2130968958. An INDEX
   * constant must only be used with the array it is named after.
   */
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_0 = 0x00;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_22 = 0x16;
  public static final int ATTRS_7F04011A_INDEX_23 = 0x17;
  public static final int ATTRS_01010220_INDEX_4 = 0x04;
  /**
   * ATTRS_01010107_TO_7F0400B1 shares this array's first two ids, 16843015 and 2130968742, but at
   * position 2 it holds 2130968752 while ATTRS_01010107_TO_7F040545 holds 2130968744. This series
   * has constants for 0 to 4 and 6 to 10 of its eleven positions.
   */
  public static final int ATTRS_01010107_TO_7F040545_INDEX_0 = 0x00;
  /**
   * ATTRS_01010095 starts with 16842901, which is 16842752 + 149, and 149 is 0x95. The array has
   * sixteen entries, and this series covers 0 to 10, then 12 and 14.
   */
  public static final int ATTRS_01010095_INDEX_0 = 0x00;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_36 = 0x24;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_1 = 0x01;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_23 = 0x17;
  public static final int ATTRS_01010220_INDEX_5 = 0x05;
  public static final int ATTRS_01010107_TO_7F040545_INDEX_1 = 0x01;
  /**
   * ATTRS_7F040347 holds the single id 2130969415, so 0 is its only valid index. The same id sits
   * at position 1 of ATTRS_7F04010C, read there with ATTRS_7F04010C_INDEX_1, so one id can have a
   * different position in each array that lists it.
   */
  public static final int ATTRS_7F040347_INDEX_0 = 0x00;
  public static final int ATTRS_01010095_INDEX_1 = 0x01;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_37 = 0x25;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_2 = 0x02;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_24 = 0x18;
  /**
   * ATTRS_7F0402C8 is {2130969288, 2130969289}. The first is 2130968576 + 712, and 712 is 0x2C8,
   * which gives the name's 0x7F0402C8.
   */
  public static final int ATTRS_7F0402C8_INDEX_0 = 0x00;
  public static final int ATTRS_01010220_INDEX_6 = 0x06;
  public static final int ATTRS_01010107_TO_7F040545_INDEX_2 = 0x02;
  public static final int ATTRS_01010095_INDEX_2 = 0x02;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_38 = 0x26;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_3 = 0x03;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_25 = 0x19;
  public static final int ATTRS_7F0402C8_INDEX_1 = 0x01;
  public static final int ATTRS_01010107_TO_7F040545_INDEX_3 = 0x03;
  public static final int ATTRS_01010095_INDEX_3 = 0x03;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_39 = 0x27;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_4 = 0x04;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_26 = 0x1a;
  /**
   * Three arrays start with 16842964 (0x010100D4): ATTRS_010100D4_TO_7F04051C,
   * ATTRS_010100D4_TO_7F040473 and ATTRS_010100D4_TO_7F040064. Index 0 reads that id in each, but
   * later positions differ. At position 1 they hold 16843191, 16843919 and 2130968675.
   */
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_0 = 0x00;
  public static final int ATTRS_01010107_TO_7F040545_INDEX_4 = 0x04;
  public static final int ATTRS_01010095_INDEX_4 = 0x04;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_40 = 0x28;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_5 = 0x05;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_27 = 0x1b;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_1 = 0x01;
  public static final int ATTRS_01010107_TO_7F040545_INDEX_6 = 0x06;
  /**
   * Six arrays begin with 16842948 (0x010100C4): five with a _TO_ suffix and the one-element
   * ATTRS_010100C4. Of these, only ATTRS_010100C4_TO_7F040460 has an INDEX constant in this class.
   */
  public static final int ATTRS_010100C4_TO_7F040460_INDEX_0 = 0x00;
  public static final int ATTRS_01010095_INDEX_5 = 0x05;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_41 = 0x29;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_6 = 0x06;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_28 = 0x1c;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_2 = 0x02;
  public static final int ATTRS_01010107_TO_7F040545_INDEX_7 = 0x07;
  public static final int ATTRS_01010095_INDEX_6 = 0x06;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_42 = 0x2a;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_7 = 0x07;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_29 = 0x1d;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_3 = 0x03;
  public static final int ATTRS_01010107_TO_7F040545_INDEX_8 = 0x08;
  public static final int ATTRS_01010095_INDEX_7 = 0x07;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_43 = 0x2b;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_8 = 0x08;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_30 = 0x1e;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_4 = 0x04;
  public static final int ATTRS_01010107_TO_7F040545_INDEX_9 = 0x09;
  /**
   * ATTRS_7F040084 holds one id, 2130968708, which is 2130968576 + 132, and 132 is 0x84. Index 0
   * is its only valid position.
   */
  public static final int ATTRS_7F040084_INDEX_0 = 0x00;
  public static final int ATTRS_01010095_INDEX_8 = 0x08;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_44 = 0x2c;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_9 = 0x09;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_31 = 0x1f;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_5 = 0x05;
  public static final int ATTRS_01010107_TO_7F040545_INDEX_10 = 0x0a;
  public static final int ATTRS_01010095_INDEX_9 = 0x09;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_45 = 0x2d;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_10 = 0x0a;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_32 = 0x20;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_6 = 0x06;
  public static final int ATTRS_01010095_INDEX_10 = 0x0a;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_46 = 0x2e;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_11 = 0x0b;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_33 = 0x21;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_7 = 0x07;
  public static final int ATTRS_01010095_INDEX_12 = 0x0c;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_47 = 0x2f;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_12 = 0x0c;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_34 = 0x22;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_8 = 0x08;
  /**
   * ATTRS_7F04017F has ten entries, and this series gives a constant for each of 0 to 9. Its
   * entries skip 2130968964, so position 5 holds 2130968965, not the next number after position
   * 4's 2130968963.
   */
  public static final int ATTRS_7F04017F_INDEX_0 = 0x00;
  public static final int ATTRS_01010095_INDEX_14 = 0x0e;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_48 = 0x30;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_13 = 0x0d;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_35 = 0x23;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_9 = 0x09;
  /**
   * ATTRS_7F0400B0 is {2130968752, 2130969925}. Index 1 reads 2130969925, which is also the only
   * entry of ATTRS_7F040545 and position 10 of ATTRS_01010107_TO_7F040545.
   */
  public static final int ATTRS_7F0400B0_INDEX_0 = 0x00;
  public static final int ATTRS_7F04017F_INDEX_1 = 0x01;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_49 = 0x31;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_14 = 0x0e;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_36 = 0x24;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_10 = 0x0a;
  public static final int ATTRS_7F0400B0_INDEX_1 = 0x01;
  public static final int ATTRS_7F04017F_INDEX_2 = 0x02;
  /**
   * ATTRS_7F0404E0 has a single entry, 2130969824, which is 2130968576 + 1248, and 1248 is 0x4E0.
   * Any index other than 0 throws ArrayIndexOutOfBoundsException.
   */
  public static final int ATTRS_7F0404E0_INDEX_0 = 0x00;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_50 = 0x32;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_15 = 0x0f;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_37 = 0x25;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_11 = 0x0b;
  public static final int ATTRS_7F04017F_INDEX_3 = 0x03;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_51 = 0x33;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_16 = 0x10;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_39 = 0x27;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_12 = 0x0c;
  /**
   * ATTRS_7F04042E is {2130969646, 2130969654}. The same adjacent pair also appears inside larger
   * arrays, for example at positions 62 and 63 of ATTRS_0101000E_TO_7F040487, so these two
   * constants do not give those positions there.
   */
  public static final int ATTRS_7F04042E_INDEX_0 = 0x00;
  public static final int ATTRS_7F04017F_INDEX_4 = 0x04;
  /**
   * Five arrays begin with 16842766 (0x0101000E): the ones ending _TO_7F040487, _TO_7F04044E,
   * _TO_7F040543, _TO_010101E0 and _TO_7F040533. The last entry of this one, 2130969735, is
   * 2130968576 + 1159, and 1159 is 0x487, which gives the _TO_ part of the name.
   */
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_0 = 0x00;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_52 = 0x34;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_17 = 0x11;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_40 = 0x28;
  /**
   * ATTRS_7F04007D_TO_7F04007E is {2130968701, 2130968702}, and ATTRS_7F04007D holds 2130968701
   * alone. Both index-0 constants read that same id, each from its own array.
   */
  public static final int ATTRS_7F04007D_TO_7F04007E_INDEX_0 = 0x00;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_13 = 0x0d;
  public static final int ATTRS_7F04042E_INDEX_1 = 0x01;
  public static final int ATTRS_7F04017F_INDEX_5 = 0x05;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_1 = 0x01;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_53 = 0x35;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_18 = 0x12;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_41 = 0x29;
  public static final int ATTRS_7F04007D_TO_7F04007E_INDEX_1 = 0x01;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_14 = 0x0e;
  public static final int ATTRS_7F04017F_INDEX_6 = 0x06;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_2 = 0x02;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_54 = 0x36;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_19 = 0x13;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_15 = 0x0f;
  public static final int ATTRS_7F04017F_INDEX_7 = 0x07;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_3 = 0x03;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_55 = 0x37;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_20 = 0x14;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_16 = 0x10;
  /**
   * ATTRS_010104B6 is {16843958, 16844159, 2130969359}. ATTRS_01010034_TO_7F04030F differs only at
   * position 0, so index 1 reads 16844159 and index 2 reads 2130969359 in both arrays.
   */
  public static final int ATTRS_010104B6_INDEX_0 = 0x00;
  public static final int ATTRS_7F04017F_INDEX_8 = 0x08;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_4 = 0x04;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_56 = 0x38;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_21 = 0x15;
  /**
   * A one-element array, so 0 is its only valid position. The same id is at position 0 of
   * ATTRS_7F04007D_TO_7F04007E.
   */
  public static final int ATTRS_7F04007D_INDEX_0 = 0x00;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_19 = 0x13;
  public static final int ATTRS_010104B6_INDEX_1 = 0x01;
  public static final int ATTRS_7F04017F_INDEX_9 = 0x09;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_5 = 0x05;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_57 = 0x39;
  public static final int ATTRS_0101011F_TO_7F04043A_INDEX_23 = 0x17;
  /**
   * ATTRS_7F04010B is {2130968843, 2130968846}. The first id is 2130968576 + 267, and 267 is
   * 0x10B, which gives the name.
   */
  public static final int ATTRS_7F04010B_INDEX_0 = 0x00;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_20 = 0x14;
  public static final int ATTRS_010104B6_INDEX_2 = 0x02;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_6 = 0x06;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_58 = 0x3a;
  public static final int ATTRS_7F04010B_INDEX_1 = 0x01;
  public static final int ATTRS_010100D4_TO_7F04051C_INDEX_21 = 0x15;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_7 = 0x07;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_59 = 0x3b;
  public static final int ATTRS_01010034_TO_7F04030F_INDEX_0 = 0x00;
  /**
   * This series of ATTRS_0101011F_TO_7F040436 starts at position 2, which holds 16843840, and runs
   * to position 6. That eight-entry array holds 16843039 and 16843040 at positions 0 and 1.
   */
  public static final int ATTRS_0101011F_TO_7F040436_INDEX_2 = 0x02;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_8 = 0x08;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_60 = 0x3c;
  public static final int ATTRS_7F04010C_INDEX_0 = 0x00;
  /**
   * ATTRS_0101000E_TO_7F04044E has four entries, 16842766, 2130968784, 2130969643 and 2130969678,
   * and constants for every position from 0 to 3. Its last id is 2130968576 + 1102, and 1102 is
   * 0x44E.
   */
  public static final int ATTRS_0101000E_TO_7F04044E_INDEX_0 = 0x00;
  public static final int ATTRS_01010034_TO_7F04030F_INDEX_1 = 0x01;
  public static final int ATTRS_0101011F_TO_7F040436_INDEX_3 = 0x03;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_9 = 0x09;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_61 = 0x3d;
  public static final int ATTRS_7F04010C_INDEX_1 = 0x01;
  /**
   * ATTRS_01010109 is {16843017, 16843264, 2130969173}. 16843017 is 16842752 + 265, and 265 is
   * 0x109.
   */
  public static final int ATTRS_01010109_INDEX_0 = 0x00;
  public static final int ATTRS_0101000E_TO_7F04044E_INDEX_1 = 0x01;
  public static final int ATTRS_01010034_TO_7F04030F_INDEX_2 = 0x02;
  public static final int ATTRS_0101011F_TO_7F040436_INDEX_4 = 0x04;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_10 = 0x0a;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_64 = 0x40;
  /**
   * ATTRS_010100D4_TO_7F040473 has nine entries, and its series covers every position from 0 to 8.
   * Its last id, 2130969715, is 2130968576 + 1139, and 1139 is 0x473.
   */
  public static final int ATTRS_010100D4_TO_7F040473_INDEX_0 = 0x00;
  /**
   * ATTRS_7F0400BF has eleven entries, but index 0, which reads 2130968767, is the only constant
   * given for it here.
   */
  public static final int ATTRS_7F0400BF_INDEX_0 = 0x00;
  public static final int ATTRS_7F04010C_INDEX_2 = 0x02;
  public static final int ATTRS_01010109_INDEX_1 = 0x01;
  public static final int ATTRS_0101000E_TO_7F04044E_INDEX_2 = 0x02;
  public static final int ATTRS_0101011F_TO_7F040436_INDEX_5 = 0x05;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_11 = 0x0b;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_65 = 0x41;
  public static final int ATTRS_010100D4_TO_7F040473_INDEX_1 = 0x01;
  public static final int ATTRS_01010109_INDEX_2 = 0x02;
  public static final int ATTRS_0101000E_TO_7F04044E_INDEX_3 = 0x03;
  public static final int ATTRS_0101011F_TO_7F040436_INDEX_6 = 0x06;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_12 = 0x0c;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_66 = 0x42;
  public static final int ATTRS_010100D4_TO_7F040473_INDEX_2 = 0x02;
  public static final int ATTRS_7F04011A_INDEX_0 = 0x00;
  /**
   * ATTRS_7F040324 has five entries, and positions 0 to 4 each have a constant. Its first id,
   * 2130969380, is 2130968576 + 804, and 804 is 0x324.
   */
  public static final int ATTRS_7F040324_INDEX_0 = 0x00;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_13 = 0x0d;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_67 = 0x43;
  public static final int ATTRS_010100D4_TO_7F040473_INDEX_3 = 0x03;
  /**
   * Eight arrays begin with 16842804 (0x01010034), and the last id in each name tells them apart.
   * ATTRS_01010034_TO_7F0404EA has 42 entries, ending with 2130969834, which is 2130968576 + 1258,
   * or 0x4EA. Its series covers every position from 0 to 41 except 38.
   */
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_0 = 0x00;
  public static final int ATTRS_7F04011A_INDEX_1 = 0x01;
  /**
   * ATTRS_0101020D_INDEX_1 reads 2130968675. The series of ATTRS_0101020D starts here at 1, not 0,
   * and covers 1 to 5 and 7 to 10 of its eleven positions.
   */
  public static final int ATTRS_0101020D_INDEX_1 = 0x01;
  public static final int ATTRS_7F040324_INDEX_1 = 0x01;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_14 = 0x0e;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_68 = 0x44;
  public static final int ATTRS_010100D4_TO_7F040473_INDEX_4 = 0x04;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_1 = 0x01;
  public static final int ATTRS_7F04011A_INDEX_2 = 0x02;
  public static final int ATTRS_0101020D_INDEX_2 = 0x02;
  public static final int ATTRS_7F040324_INDEX_2 = 0x02;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_15 = 0x0f;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_69 = 0x45;
  public static final int ATTRS_010100D4_TO_7F040473_INDEX_5 = 0x05;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_2 = 0x02;
  public static final int ATTRS_7F04011A_INDEX_3 = 0x03;
  public static final int ATTRS_0101020D_INDEX_3 = 0x03;
  public static final int ATTRS_7F040324_INDEX_3 = 0x03;
  /**
   * ATTRS_0101011F_7F040024_TO_7F040436 shares its first id, 16843039, and its last id,
   * 2130969654, with ATTRS_0101011F_TO_7F040436. Its name therefore also lists its second id,
   * 2130968612, which is 2130968576 + 36, or 0x24. Constants cover all ten of its positions.
   */
  public static final int ATTRS_0101011F_7F040024_TO_7F040436_INDEX_0 = 0x00;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_16 = 0x10;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_70 = 0x46;
  public static final int ATTRS_010100D4_TO_7F040473_INDEX_6 = 0x06;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_3 = 0x03;
  public static final int ATTRS_7F04011A_INDEX_4 = 0x04;
  public static final int ATTRS_0101020D_INDEX_4 = 0x04;
  public static final int ATTRS_7F040324_INDEX_4 = 0x04;
  public static final int ATTRS_0101011F_7F040024_TO_7F040436_INDEX_1 = 0x01;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_17 = 0x11;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_71 = 0x47;
  public static final int ATTRS_010100D4_TO_7F040473_INDEX_7 = 0x07;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_4 = 0x04;
  public static final int ATTRS_7F04011A_INDEX_5 = 0x05;
  public static final int ATTRS_0101020D_INDEX_5 = 0x05;
  public static final int ATTRS_0101011F_7F040024_TO_7F040436_INDEX_2 = 0x02;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_18 = 0x12;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_72 = 0x48;
  public static final int ATTRS_010100D4_TO_7F040473_INDEX_8 = 0x08;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_5 = 0x05;
  public static final int ATTRS_7F04011A_INDEX_6 = 0x06;
  public static final int ATTRS_0101020D_INDEX_7 = 0x07;
  public static final int ATTRS_0101011F_7F040024_TO_7F040436_INDEX_3 = 0x03;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_19 = 0x13;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_73 = 0x49;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_6 = 0x06;
  public static final int ATTRS_7F04011A_INDEX_7 = 0x07;
  public static final int ATTRS_0101020D_INDEX_8 = 0x08;
  public static final int ATTRS_0101011F_7F040024_TO_7F040436_INDEX_4 = 0x04;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_20 = 0x14;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_7 = 0x07;
  public static final int ATTRS_7F04011A_INDEX_8 = 0x08;
  public static final int ATTRS_0101020D_INDEX_9 = 0x09;
  public static final int ATTRS_0101011F_7F040024_TO_7F040436_INDEX_5 = 0x05;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_21 = 0x15;
  /**
   * ATTRS_01010034_TO_7F0401F5 is {16842804, 2130969076, 2130969077}, and each of its three
   * positions has a constant. Its last id is 2130968576 + 501, and 501 is 0x1F5.
   */
  public static final int ATTRS_01010034_TO_7F0401F5_INDEX_0 = 0x00;
  /**
   * ATTRS_7F040306 holds three consecutive ids, 2130969350 to 2130969352. Constants 0 to 2 read
   * them in that order.
   */
  public static final int ATTRS_7F040306_INDEX_0 = 0x00;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_8 = 0x08;
  public static final int ATTRS_7F04011A_INDEX_9 = 0x09;
  public static final int ATTRS_0101020D_INDEX_10 = 0x0a;
  public static final int ATTRS_0101011F_7F040024_TO_7F040436_INDEX_6 = 0x06;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_22 = 0x16;
  public static final int ATTRS_01010034_TO_7F0401F5_INDEX_1 = 0x01;
  public static final int ATTRS_7F040306_INDEX_1 = 0x01;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_9 = 0x09;
  public static final int ATTRS_7F04011A_INDEX_10 = 0x0a;
  public static final int ATTRS_0101011F_7F040024_TO_7F040436_INDEX_7 = 0x07;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_23 = 0x17;
  public static final int ATTRS_01010034_TO_7F0401F5_INDEX_2 = 0x02;
  public static final int ATTRS_7F040306_INDEX_2 = 0x02;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_10 = 0x0a;
  public static final int ATTRS_7F04011A_INDEX_11 = 0x0b;
  /**
   * ATTRS_010101B7[0] is 16843191, which is 16842752 + 439, and 439 is 0x1B7. Position 4 holds the
   * first of its larger ids, 2130969242.
   */
  public static final int ATTRS_010101B7_INDEX_0 = 0x00;
  public static final int ATTRS_0101011F_7F040024_TO_7F040436_INDEX_8 = 0x08;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_24 = 0x18;
  public static final int ATTRS_01010034_TO_7F0404EA_INDEX_11 = 0x0b;
  public static final int ATTRS_7F04011A_INDEX_12 = 0x0c;
  public static final int ATTRS_010101B7_INDEX_1 = 0x01;
  public static final int ATTRS_0101011F_7F040024_TO_7F040436_INDEX_9 = 0x09;
  public static final int ATTRS_0101000E_TO_7F040487_INDEX_25 = 0x19;
  /**
   * styleableAttrs and the four arrays after it are named in words, not after their first id. This
   * one lists 29 ids in ascending order, starting at 2130968665 (0x7F040059). Position 12 holds
   * 2130969062, the same id that is the only entry of ATTRS_7F0401E6. No INDEX constant refers to
   * it.
   */
  public static final int[] styleableAttrs = new int[] {
      2130968665, 2130968673, 2130968674, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945,
      2130968946, 2130968987, 2130969006, 2130969007, 2130969062, 2130969184, 2130969192, 2130969198,
      2130969199, 2130969203, 2130969222, 2130969250, 2130969379, 2130969512, 2130969567, 2130969575,
      2130969576, 2130969728, 2130969732, 2130969868, 2130969882,
  };
  /**
   * Holds only 16842931. That is also the first id of ATTRS_010100B3_TO_7F040303,
   * ATTRS_010100B3_TO_01010181 and ATTRS_010100B3_TO_7F040525.
   */
  public static final int[] themeAttrs = new int[] { 16842931 };
  /**
   * Holds only 16843071, which is position 0 of ATTRS_0101013F. The two are distinct array
   * objects, and writing to one does not change the other.
   */
  public static final int[] bitmapAttrs = new int[] { 16843071 };
  /**
   * A zero-length array, so any index throws ArrayIndexOutOfBoundsException and a loop over it
   * runs no times. EMPTY_ATTRS is a separate zero-length array, and == between the two is false.
   */
  public static final int[] emptyIdList = new int[0];
  /**
   * Six ascending ids. Five of them, all but 2130968854, also appear in styleableAttrs, at
   * different positions.
   */
  public static final int[] toolbarAttrs = new int[] {
      2130968665, 2130968673, 2130968854, 2130969184, 2130969732, 2130969882,
  };
  /**
   * Two ids, 2130969089 and 2130969229. final fixes only the array reference: any code can still
   * overwrite an element, and every reader of the field would then see the new value.
   */
  public static final int[] chipAttrs = new int[] { 2130969089, 2130969229 };
  /**
   * Named after its first id alone: 16842994 is 16842752 + 242, and 242 is 0xF2. No other array
   * here begins with that id, so the name needs no _TO_ part.
   */
  public static final int[] ATTRS_010100F2 = new int[] {
      16842994, 2130968745, 2130968748, 2130969368, 2130969369, 2130969508, 2130969668, 2130969676,
  };
  /**
   * Six ids starting with 16843036 (16842752 + 284, or 0x11C). ATTRS_0101011C_COPY lists the same
   * six in the same order, as a separate array.
   */
  public static final int[] ATTRS_0101011C = new int[] {
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
  };
  /**
   * Both ids are given in the name: 16842960 is 0x010100D0 and 16843161 is 0x01010199.
   * ATTRS_01010199 is the one-element array holding only the second of them.
   */
  public static final int[] ATTRS_010100D0_TO_01010199 = new int[] { 16842960, 16843161 };
  public static final int[] ATTRS_01010199_TO_0101044B = new int[] {
      16843161, 16843849, 16843850, 16843851,
  };
  /**
   * Position 3 of this array holds 2130969062 (0x7F0401E6), an id that also appears in many other
   * arrays here, each time at a position that array alone decides.
   */
  public static final int[] ATTRS_010100D4_TO_7F040473 = new int[] {
      16842964, 16843919, 16844096, 2130969062, 2130969090, 2130969355, 2130969356, 2130969357,
      2130969715,
  };
  public static final int[] ATTRS_7F04046A = new int[] {
      2130969706, 2130969707, 2130969711, 2130969712,
  };
  public static final int[] ATTRS_7F040306 = new int[] { 2130969350, 2130969351, 2130969352 };
  /**
   * A second zero-length array, separate from emptyIdList. Because it has no first id, its name
   * cannot follow the id scheme.
   */
  public static final int[] EMPTY_ATTRS = new int[0];
  public static final int[] ATTRS_01010119 = new int[] {
      16843033, 2130969695, 2130969865, 2130969866,
  };
  public static final int[] ATTRS_01010142 = new int[] {
      16843074, 2130969859, 2130969860, 2130969861,
  };
  /**
   * All seven ids here are below 2130968576, so the _TO_ part starts with 0101 as well. 16843667
   * is 16842752 + 915, and 915 is 0x393.
   */
  public static final int[] ATTRS_01010034_TO_01010393 = new int[] {
      16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667,
  };
  public static final int[] ATTRS_01010034_TO_7F0404E5 = new int[] {
      16842804, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661, 2130969039, 2130969040,
      2130969041, 2130969042, 2130969044, 2130969045, 2130969046, 2130969047, 2130969066, 2130969122,
      2130969159, 2130969168, 2130969279, 2130969359, 2130969774, 2130969829,
  };
  /**
   * The first id, 16842839, is 16842752 + 87, or 0x57. No other array begins with it, so the name
   * carries no _TO_ part even though the array runs to 2130969952.
   */
  public static final int[] ATTRS_01010057 = new int[] {
      16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
      2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
      2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
      2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
      2130968609, 2130968610, 2130968615, 2130968617, 2130968618, 2130968619, 2130968620, 2130968655,
      2130968718, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968750, 2130968751,
      2130968783, 2130968794, 2130968867, 2130968868, 2130968870, 2130968872, 2130968873, 2130968874,
      2130968875, 2130968900, 2130968902, 2130968925, 2130968956, 2130969003, 2130969004, 2130969005,
      2130969009, 2130969014, 2130969052, 2130969053, 2130969056, 2130969057, 2130969058, 2130969198,
      2130969216, 2130969364, 2130969365, 2130969366, 2130969367, 2130969370, 2130969371, 2130969372,
      2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969543, 2130969544,
      2130969545, 2130969566, 2130969568, 2130969610, 2130969612, 2130969613, 2130969614, 2130969639,
      2130969640, 2130969641, 2130969642, 2130969687, 2130969688, 2130969739, 2130969797, 2130969799,
      2130969800, 2130969801, 2130969803, 2130969804, 2130969805, 2130969806, 2130969817, 2130969818,
      2130969886, 2130969887, 2130969889, 2130969890, 2130969929, 2130969943, 2130969944, 2130969945,
      2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952,
  };
  public static final int[] ATTRS_7F04004D = new int[] {
      2130968653, 2130968667, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968684,
      2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692,
      2130968693, 2130968694, 2130969200, 2130969201, 2130969278, 2130969437, 2130969441, 2130969518,
      2130969520, 2130969927, 2130969928,
  };
  public static final int[] ATTRS_01010139 = new int[] {
      16843065, 2130969189, 2130969223, 2130969228, 2130969451, 2130969660, 2130969662, 2130969898,
      2130969901, 2130969908,
  };
  public static final int[] ATTRS_7F040028 = new int[] {
      2130968616, 2130968675, 2130969062, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
      2130969113, 2130969114, 2130969193, 2130969447, 2130969511, 2130969535, 2130969537, 2130969538,
      2130969624,
  };
  public static final int[] ATTRS_01010140 = new int[] {
      16843072, 2130968931, 2130969244, 2130969646, 2130969654,
  };
  public static final int[] ATTRS_0101011F_TO_7F04043A = new int[] {
      16843039, 16843040, 16843840, 2130968675, 2130968703, 2130968704, 2130968705, 2130968706,
      2130968707, 2130968709, 2130968710, 2130968711, 2130968712, 2130969177, 2130969384, 2130969385,
      2130969386, 2130969535, 2130969537, 2130969538, 2130969542, 2130969646, 2130969654, 2130969658,
  };
  public static final int[] ATTRS_7F04002D = new int[] { 2130968621 };
  public static final int[] ATTRS_7F040409 = new int[] { 2130969609, 2130969657 };
  public static final int[] ATTRS_0101013F = new int[] {
      16843071, 16843072, 2130968759, 2130968760, 2130968761, 2130968763, 2130968764, 2130968765,
      2130968947, 2130968948, 2130968950, 2130968951, 2130968953,
  };
  public static final int[] ATTRS_7F0400BF = new int[] {
      2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774,
      2130968775, 2130968776, 2130968777,
  };
  public static final int[] ATTRS_01010108 = new int[] {
      16843016, 2130968780, 2130968781, 2130968782,
  };
  /**
   * Positions 0 to 6 hold the seven ids below 2130968576 and position 7 onward the larger ones.
   * INDEX_12 therefore reads 2130968797, and INDEX_41 reads the last entry, 2130969834.
   */
  public static final int[] ATTRS_01010034_TO_7F0404EA = new int[] {
      16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968786, 2130968787,
      2130968791, 2130968792, 2130968796, 2130968797, 2130968798, 2130968800, 2130968801, 2130968802,
      2130968803, 2130968804, 2130968805, 2130968806, 2130968811, 2130968812, 2130968813, 2130968815,
      2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130969078,
      2130969190, 2130969204, 2130969208, 2130969626, 2130969646, 2130969654, 2130969665, 2130969819,
      2130969834,
  };
  public static final int[] ATTRS_7F0400D1 = new int[] {
      2130968785, 2130968807, 2130968808, 2130968809, 2130969643, 2130969677, 2130969678,
  };
  public static final int[] ATTRS_7F040288 = new int[] { 2130969224, 2130969226, 2130969227 };
  public static final int[] ATTRS_7F04010B = new int[] { 2130968843, 2130968846 };
  public static final int[] ATTRS_7F04010C = new int[] { 2130968844, 2130969415, 2130969644 };
  /**
   * Twenty-four entries, with a constant for each of positions 0 to 23. Index 13 reads 2130969170
   * and index 23, the last, reads 2130969885.
   */
  public static final int[] ATTRS_7F04011A = new int[] {
      2130968858, 2130968859, 2130968860, 2130968954, 2130969092, 2130969093, 2130969094, 2130969095,
      2130969096, 2130969097, 2130969098, 2130969099, 2130969107, 2130969170, 2130969440, 2130969633,
      2130969635, 2130969716, 2130969868, 2130969870, 2130969871, 2130969878, 2130969881, 2130969885,
  };
  public static final int[] ATTRS_7F0402C8 = new int[] { 2130969288, 2130969289 };
  public static final int[] ATTRS_010101A5_TO_7F0402BA = new int[] {
      16843173, 16843551, 16844359, 2130968622, 2130969274,
  };
  public static final int[] ATTRS_01010107_TO_7F0400B1 = new int[] {
      16843015, 2130968742, 2130968752, 2130968753,
  };
  /**
   * Begins with 16842948 (0x010100C4) and ends with 2130969934, which is 2130968576 + 1358, or
   * 0x54E. That last id separates this array from the other four _TO_ arrays that start with
   * 16842948.
   */
  public static final int[] ATTRS_010100C4_TO_7F04054E = new int[] {
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
      16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968629,
      2130968698, 2130968699, 2130968700, 2130968779, 2130968936, 2130968937, 2130969037, 2130969139,
      2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
      2130969148, 2130969149, 2130969150, 2130969151, 2130969153, 2130969154, 2130969155, 2130969156,
      2130969157, 2130969179, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
      2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
      2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
      2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
      2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
      2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
      2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
      2130969345, 2130969348, 2130969353, 2130969502, 2130969503, 2130969551, 2130969559, 2130969564,
      2130969604, 2130969605, 2130969606, 2130969911, 2130969913, 2130969915, 2130969934,
  };
  public static final int[] ATTRS_010100C4_TO_7F040309 = new int[] {
      16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
      16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
      16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968698, 2130968699, 2130968700,
      2130968779, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968933, 2130968936,
      2130968937, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145,
      2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969153, 2130969154,
      2130969155, 2130969156, 2130969157, 2130969179, 2130969282, 2130969290, 2130969291, 2130969292,
      2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
      2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
      2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
      2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
      2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
      2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341,
      2130969342, 2130969343, 2130969344, 2130969345, 2130969348, 2130969349, 2130969353,
  };
  public static final int[] ATTRS_7F04016B = new int[] { 2130968939, 2130969563 };
  /**
   * Shares both its first id (0x010100C4) and its entries up to 16843072 with
   * ATTRS_010100C4_TO_7F04054E, but then inserts 16843189 and 16843190. From there on the same
   * position reads a different id in the two arrays.
   */
  public static final int[] ATTRS_010100C4_TO_7F04053B = new int[] {
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
      16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
      2130968626, 2130968629, 2130968698, 2130968699, 2130968700, 2130968779, 2130968932, 2130968936,
      2130968937, 2130969002, 2130969037, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
      2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
      2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969179, 2130969290, 2130969291,
      2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
      2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
      2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
      2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
      2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969332, 2130969333,
      2130969334, 2130969335, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
      2130969343, 2130969344, 2130969345, 2130969348, 2130969353, 2130969502, 2130969503, 2130969551,
      2130969559, 2130969564, 2130969606, 2130969913, 2130969915,
  };
  public static final int[] ATTRS_7F0402B9 = new int[] { 2130969273, 2130969714 };
  public static final int[] ATTRS_010100B3_TO_7F040303 = new int[] {
      16842931, 2130969285, 2130969286, 2130969287, 2130969336, 2130969346, 2130969347,
  };
  public static final int[] ATTRS_7F04004C = new int[] {
      2130968652, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968988,
      2130968989, 2130968990, 2130969449,
  };
  public static final int[] ATTRS_7F040048 = new int[] {
      2130968648, 2130968649, 2130968696, 2130968866, 2130969043, 2130969176, 2130969686, 2130969840,
  };
  public static final int[] ATTRS_7F0401E6 = new int[] { 2130969062 };
  public static final int[] ATTRS_7F040119 = new int[] {
      2130968857, 2130969062, 2130969100, 2130969101, 2130969190, 2130969665, 2130969669,
  };
  /**
   * Two consecutive ids, 2130968701 and 2130968702. ATTRS_7F04007D, declared after it, repeats
   * only the first one.
   */
  public static final int[] ATTRS_7F04007D_TO_7F04007E = new int[] { 2130968701, 2130968702 };
  public static final int[] ATTRS_0101000E_TO_7F040543 = new int[] {
      16842766, 2130968675, 2130968676, 2130968717, 2130969062, 2130969078, 2130969115, 2130969116,
      2130969190, 2130969202, 2130969439, 2130969574, 2130969626, 2130969646, 2130969654, 2130969665,
      2130969923,
  };
  public static final int[] ATTRS_7F04007D = new int[] { 2130968701 };
  public static final int[] ATTRS_7F0402AD = new int[] { 2130969261, 2130969360 };
  public static final int[] ATTRS_7F040248 = new int[] {
      2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166,
  };
  public static final int[] ATTRS_01010532 = new int[] {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969158, 2130969167, 2130969168, 2130969169,
      2130969920,
  };
  public static final int[] ATTRS_01010109 = new int[] { 16843017, 16843264, 2130969173 };
  /**
   * ATTRS_01010003_TO_010100D1 and ATTRS_01010003_010100D1 share first id 16842755 (0x01010003)
   * and last id 16842961 (0x010100D1). Only this one also holds 16842960, at position 1. The
   * second name drops the _TO_ because its two ids are its whole content.
   */
  public static final int[] ATTRS_01010003_TO_010100D1 = new int[] { 16842755, 16842960, 16842961 };
  public static final int[] ATTRS_01010003_010100D1 = new int[] { 16842755, 16842961 };
  public static final int[] ATTRS_0101019D = new int[] {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
      16844049, 16844050, 16844051,
  };
  public static final int[] ATTRS_010101A5_TO_01010514 = new int[] { 16843173, 16844052 };
  public static final int[] ATTRS_7F040031 = new int[] {
      2130968625, 2130968714, 2130968736, 2130968955, 2130968976, 2130969217, 2130969218, 2130969219,
      2130969220, 2130969533, 2130969628, 2130969629, 2130969630, 2130969936,
  };
  public static final int[] ATTRS_7F040328 = new int[] {
      2130969384, 2130969385, 2130969386, 2130969535, 2130969537, 2130969538, 2130969540, 2130969542,
  };
  public static final int[] ATTRS_0101031F_TO_7F04053B = new int[] {
      16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130968980, 2130969174, 2130969502, 2130969504, 2130969911, 2130969913,
      2130969915,
  };
  /**
   * Entries 0 to 15 match ATTRS_0101031F_TO_7F040555. From position 16 this one holds 2130969938
   * to 2130969942 and the other holds 2130969937 to 2130969941, so index 16 reads different ids in
   * the two.
   */
  public static final int[] ATTRS_0101031F_TO_7F040556 = new int[] {
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
      16843840, 2130968980, 2130969174, 2130969502, 2130969504, 2130969913, 2130969915, 2130969938,
      2130969939, 2130969940, 2130969941, 2130969942,
  };
  public static final int[] ATTRS_7F040194 = new int[] {
      2130968980, 2130969037, 2130969174, 2130969271, 2130969504, 2130969551, 2130969553, 2130969554,
      2130969555, 2130969556, 2130969679, 2130969913,
  };
  public static final int[] ATTRS_0101031F_TO_7F040555 = new int[] {
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
      16843840, 2130968980, 2130969174, 2130969502, 2130969504, 2130969913, 2130969915, 2130969937,
      2130969938, 2130969939, 2130969940, 2130969941,
  };
  public static final int[] ATTRS_7F040256 = new int[] {
      2130969174, 2130969504, 2130969505, 2130969506, 2130969521, 2130969523, 2130969524, 2130969917,
      2130969918, 2130969919, 2130969931, 2130969932, 2130969933,
  };
  public static final int[] ATTRS_010100C4_TO_7F04036F = new int[] {
      16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
      2130968698, 2130968699, 2130968700, 2130968779, 2130968936, 2130968937, 2130969179, 2130969290,
      2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
      2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
      2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
      2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
      2130969323, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
      2130969332, 2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969339, 2130969340,
      2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969348, 2130969353, 2130969438,
      2130969444, 2130969450, 2130969455,
  };
  public static final int[] ATTRS_010100AF_TO_7F04043F = new int[] {
      16842927, 16842948, 16843046, 16843047, 16843048, 2130969007, 2130969012, 2130969445, 2130969663,
  };
  public static final int[] ATTRS_010100B3_TO_01010181 = new int[] {
      16842931, 16842996, 16842997, 16843137,
  };
  public static final int[] ATTRS_7F040285 = new int[] { 2130969221, 2130969225, 2130969907 };
  public static final int[] ATTRS_010102AC = new int[] { 16843436, 16843437 };
  public static final int[] ATTRS_7F04005C = new int[] {
      2130968668, 2130968669, 2130968670, 2130968671, 2130968675,
  };
  public static final int[] ATTRS_7F04032B = new int[] {
      2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392,
  };
  /**
   * Seven ids, each reachable through ATTRS_01010220_INDEX_0 to ATTRS_01010220_INDEX_6. For
   * example, INDEX_2 reads 2130969051.
   */
  public static final int[] ATTRS_01010220 = new int[] {
      16843296, 16843916, 2130969051, 2130969672, 2130969673, 2130969674, 2130969675,
  };
  /**
   * Twenty-two entries. Its series covers 0 to 16 and 19 to 21, and INDEX_21 reads the last id,
   * 2130969884, which is 2130968576 + 1308, or 0x51C.
   */
  public static final int[] ATTRS_010100D4_TO_7F04051C = new int[] {
      16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968675, 2130968676, 2130968964,
      2130969062, 2130969203, 2130969205, 2130969206, 2130969207, 2130969209, 2130969210, 2130969626,
      2130969646, 2130969654, 2130969717, 2130969720, 2130969884,
  };
  public static final int[] ATTRS_0101000E_TO_7F04044E = new int[] {
      16842766, 2130968784, 2130969643, 2130969678,
  };
  /**
   * First id 16843277 is 16842752 + 525, or 0x20D. Position 6 holds 2130969517, and positions 8 to
   * 10 hold the consecutive ids 2130969953 to 2130969955.
   */
  public static final int[] ATTRS_0101020D = new int[] {
      16843277, 2130968675, 2130968991, 2130968992, 2130968993, 2130968994, 2130969517, 2130969611,
      2130969953, 2130969954, 2130969955,
  };
  /**
   * Positions 0 to 3 hold four consecutive ids, 16843191 to 16843194, which are also positions 1
   * to 4 of ATTRS_010100D4_TO_7F04051C. The two arrays use their own INDEX constants for them.
   */
  public static final int[] ATTRS_010101B7 = new int[] {
      16843191, 16843192, 16843193, 16843194, 2130969242, 2130969254, 2130969255, 2130969262,
      2130969263, 2130969268,
  };
  public static final int[] ATTRS_010101E5 = new int[] {
      16843237, 2130968762, 2130968786, 2130968788, 2130968789, 2130968790, 2130968791, 2130969626,
      2130969646, 2130969654, 2130969708, 2130969717, 2130969720,
  };
  /**
   * Eleven entries, ending with 2130969925, which is 2130968576 + 1349, or 0x545. That same id is
   * the only entry of ATTRS_7F040545.
   */
  public static final int[] ATTRS_01010107_TO_7F040545 = new int[] {
      16843015, 2130968742, 2130968744, 2130968746, 2130968747, 2130968752, 2130968778, 2130968793,
      2130969079, 2130969086, 2130969925,
  };
  public static final int[] ATTRS_7F04046D = new int[] { 2130969709, 2130969710 };
  public static final int[] ATTRS_7F0401B0 = new int[] {
      2130969008, 2130969010, 2130969011, 2130969013, 2130969280,
  };
  /**
   * Two entries, so ATTRS_7F0400B0_INDEX_1 is the highest valid position.
   */
  public static final int[] ATTRS_7F0400B0 = new int[] { 2130968752, 2130969925 };
  public static final int[] ATTRS_7F04042E = new int[] { 2130969646, 2130969654 };
  public static final int[] ATTRS_7F0404F4 = new int[] {
      2130969844, 2130969845, 2130969846, 2130969847, 2130969902, 2130969903, 2130969904,
  };
  /**
   * The first entries differ: 16843958 here and 16842804 in ATTRS_01010034_TO_7F04030F. So only
   * index 0 reads a different id between these two arrays.
   */
  public static final int[] ATTRS_010104B6 = new int[] { 16843958, 16844159, 2130969359 };
  public static final int[] ATTRS_01010034_TO_7F04030F = new int[] { 16842804, 16844159, 2130969359 };
  public static final int[] ATTRS_7F040063 = new int[] { 2130968675, 2130968845, 2130969272 };
  /**
   * Five ids. The first, 2130969380, is 2130968576 + 804, or 0x324.
   */
  public static final int[] ATTRS_7F040324 = new int[] {
      2130969380, 2130969382, 2130969511, 2130969729, 2130969869,
  };
  public static final int[] ATTRS_0101000E_TO_010101E0 = new int[] {
      16842766, 16842960, 16843156, 16843230, 16843231, 16843232,
  };
  public static final int[] ATTRS_01010002_TO_7F040524 = new int[] {
      16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
      16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968624, 2130968940,
      2130969209, 2130969210, 2130969519, 2130969661, 2130969892,
  };
  public static final int[] ATTRS_010100AE = new int[] {
      16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969573, 2130969722,
  };
  public static final int[] ATTRS_7F040370 = new int[] {
      2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461,
  };
  public static final int[] ATTRS_7F040032 = new int[] {
      2130968626, 2130968629, 2130969037, 2130969501, 2130969503, 2130969551, 2130969604, 2130969605,
      2130969606, 2130969913,
  };
  public static final int[] ATTRS_7F0403B2 = new int[] { 2130969522, 2130969525 };
  public static final int[] ATTRS_7F040038 = new int[] {
      2130968632, 2130968977, 2130969282, 2130969462, 2130969502, 2130969666,
  };
  public static final int[] ATTRS_7F0401A3 = new int[] { 2130968995, 2130969283 };
  public static final int[] ATTRS_7F0404AB = new int[] { 2130969771, 2130969772, 2130969773 };
  public static final int[] ATTRS_01010155 = new int[] {
      16843093, 16843097, 16843173, 2130969383, 2130969646,
  };
  public static final int[] ATTRS_7F040026 = new int[] {
      2130968614, 2130968675, 2130969062, 2130969240, 2130969241, 2130969246, 2130969247, 2130969251,
      2130969252, 2130969253, 2130969265, 2130969266, 2130969267, 2130969268, 2130969277, 2130969446,
  };
  public static final int[] ATTRS_7F04025F = new int[] {
      2130969183, 2130969249, 2130969448, 2130969535, 2130969540, 2130969542, 2130969646, 2130969654,
  };
  public static final int[] ATTRS_010100B3_TO_7F040525 = new int[] {
      16842931, 16842964, 16842973, 16843039, 2130968720, 2130969010, 2130969011, 2130969049,
      2130969062, 2130969183, 2130969241, 2130969243, 2130969245, 2130969246, 2130969247, 2130969248,
      2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
      2130969264, 2130969266, 2130969268, 2130969269, 2130969446, 2130969646, 2130969654, 2130969723,
      2130969724, 2130969725, 2130969726, 2130969893,
  };
  public static final int[] ATTRS_7F04010A = new int[] { 2130968842, 2130969770 };
  public static final int[] ATTRS_7F04004E = new int[] {
      2130968654, 2130969034, 2130969035, 2130969036, 2130969358, 2130969434, 2130969443, 2130969507,
      2130969515, 2130969527, 2130969627, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694,
      2130969894, 2130969895, 2130969896,
  };
  public static final int[] ATTRS_01010176 = new int[] { 16843126, 16843465, 2130969532 };
  public static final int[] ATTRS_7F040469 = new int[] { 2130969705 };
  public static final int[] ATTRS_010100DC = new int[] {
      16842972, 16843551, 2130969324, 2130969502, 2130969934,
  };
  /**
   * One entry, 2130969415 (0x7F040347), read with ATTRS_7F040347_INDEX_0.
   */
  public static final int[] ATTRS_7F040347 = new int[] { 2130969415 };
  public static final int[] ATTRS_7F04036C = new int[] { 2130969452, 2130969926 };
  public static final int[] ATTRS_7F0403BE = new int[] { 2130969534, 2130969541 };
  public static final int[] ATTRS_010100C4_TO_7F040460 = new int[] {
      16842948, 16842987, 16842993, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121,
      2130969284, 2130969625, 2130969685, 2130969696,
  };
  public static final int[] ATTRS_7F040292 = new int[] { 2130969234 };
  public static final int[] ATTRS_7F040084 = new int[] { 2130968708 };
  public static final int[] ATTRS_01010034_TO_7F04050B = new int[] {
      16842804, 16843087, 16843088, 2130968675, 2130968996, 2130968998, 2130969062, 2130969171,
      2130969191, 2130969511, 2130969717, 2130969720, 2130969867,
  };
  public static final int[] ATTRS_01010034_TO_7F04054F = new int[] {
      16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968627, 2130968628,
      2130968656, 2130968664, 2130968675, 2130968847, 2130968930, 2130968997, 2130969178, 2130969183,
      2130969191, 2130969211, 2130969281, 2130969607, 2130969608, 2130969636, 2130969637, 2130969638,
      2130969727, 2130969736, 2130969924, 2130969935,
  };
  public static final int[] ATTRS_7F04017F = new int[] {
      2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968965, 2130968966, 2130968967,
      2130968968, 2130968969,
  };
  public static final int[] ATTRS_7F040173 = new int[] {
      2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130969646,
      2130969654, 2130969717, 2130969720,
  };
  /**
   * Eight entries. The first five match ATTRS_0101011F_TO_7F04043A, and position 5 holds
   * 2130968958 instead.
   */
  public static final int[] ATTRS_0101011F_TO_7F040436 = new int[] {
      16843039, 16843040, 16843840, 2130968675, 2130968703, 2130968958, 2130969646, 2130969654,
  };
  public static final int[] ATTRS_0101000E_TO_7F040533 = new int[] {
      16842766, 16842788, 16843078, 16843486, 16843487, 2130969181, 2130969182, 2130969275, 2130969276,
      2130969454, 2130969841, 2130969842, 2130969843, 2130969848, 2130969849, 2130969850, 2130969854,
      2130969855, 2130969856, 2130969857, 2130969858, 2130969862, 2130969863, 2130969864, 2130969898,
      2130969899, 2130969900, 2130969905, 2130969906, 2130969907,
  };
  public static final int[] ATTRS_7F040452 = new int[] { 2130969682, 2130969683, 2130969684 };
  /**
   * Ten entries, all with constants. Index 1 reads 2130968612, which is the id the name adds after
   * the first one, and index 9 reads the last, 2130969654.
   */
  public static final int[] ATTRS_0101011F_7F040024_TO_7F040436 = new int[] {
      16843039, 2130968612, 2130968630, 2130968672, 2130968675, 2130968676, 2130969062, 2130969435,
      2130969646, 2130969654,
  };
  public static final int[] ATTRS_010100B2 = new int[] {
      16842930, 16843126, 16843131, 16843362, 2130969567,
  };
  public static final int[] ATTRS_010100D0_TO_7F04016A = new int[] { 16842960, 2130968938 };
  /**
   * Same six ids in the same order as ATTRS_0101011C, but a separate array. Changing an element of
   * one leaves the other as it was.
   */
  public static final int[] ATTRS_0101011C_COPY = new int[] {
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
  };
  public static final int[] ATTRS_01010199 = new int[] { 16843161 };
  public static final int[] ATTRS_7F0401A7 = new int[] { 2130968999 };
  public static final int[] ATTRS_01010124 = new int[] {
      16843044, 16843045, 16843074, 2130969667, 2130969689, 2130969737, 2130969738, 2130969740,
      2130969851, 2130969852, 2130969853, 2130969897, 2130969909, 2130969910,
  };
  /**
   * One element. ATTRS_7F0400B0[1] and ATTRS_01010107_TO_7F040545[10] hold the same id.
   */
  public static final int[] ATTRS_7F040545 = new int[] { 2130969925 };
  public static final int[] ATTRS_01010002_TO_0101014F = new int[] { 16842754, 16842994, 16843087 };
  public static final int[] ATTRS_7F04048D = new int[] {
      2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748,
      2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756,
      2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969764, 2130969765,
      2130969767, 2130969768, 2130969769,
  };
  /**
   * Sixteen entries. The series reads positions 0 to 10, 12 and 14, and INDEX_12 gives 2130969159.
   */
  public static final int[] ATTRS_01010095 = new int[] {
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
      16843108, 16843692, 16844165, 2130969159, 2130969168, 2130969774, 2130969829,
  };
  public static final int[] ATTRS_7F0404E0 = new int[] { 2130969824 };
  /**
   * 82 entries; the series covers positions 0 to 61 and then 64 to 73. Positions 62 and 63 hold
   * 2130969646 and 2130969654, and INDEX_64 reads 2130969698.
   */
  public static final int[] ATTRS_0101000E_TO_7F040487 = new int[] {
      16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968725, 2130968726,
      2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734,
      2130968735, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968978,
      2130968979, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074,
      2130969075, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969087,
      2130969088, 2130969091, 2130969185, 2130969186, 2130969187, 2130969188, 2130969194, 2130969195,
      2130969196, 2130969197, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969560,
      2130969561, 2130969562, 2130969570, 2130969571, 2130969572, 2130969646, 2130969654, 2130969698,
      2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969733, 2130969734,
      2130969735,
  };
  /**
   * Three entries. Position 0 is the shared id 16842804, and positions 1 and 2 are the consecutive
   * ids 2130969076 and 2130969077.
   */
  public static final int[] ATTRS_01010034_TO_7F0401F5 = new int[] { 16842804, 2130969076, 2130969077 };
  public static final int[] ATTRS_010100AF_TO_7F040518 = new int[] {
      16842927, 16843072, 2130968743, 2130968855, 2130968856, 2130968941, 2130968942, 2130968943,
      2130968944, 2130968945, 2130968946, 2130969379, 2130969381, 2130969436, 2130969446, 2130969509,
      2130969510, 2130969567, 2130969728, 2130969730, 2130969731, 2130969868, 2130969872, 2130969873,
      2130969874, 2130969875, 2130969876, 2130969877, 2130969879, 2130969880,
  };
  public static final int[] ATTRS_01010034_TO_7F040440 = new int[] {
      16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968675, 2130969664,
  };
  public static final int[] ATTRS_01010320 = new int[] {
      16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
      16843770, 16843840, 2130969911,
  };
  public static final int[] ATTRS_010100D0_TO_7F04053A = new int[] {
      16842960, 2130968662, 2130968934, 2130968935, 2130969054, 2130969283, 2130969499, 2130969551,
      2130969697, 2130969912, 2130969914,
  };
  public static final int[] ATTRS_7F04016A = new int[] {
      2130968938, 2130969620, 2130969621, 2130969622, 2130969623,
  };
  public static final int[] ATTRS_01010000 = new int[] {
      16842752, 16842970, 2130969536, 2130969539, 2130969839,
  };
  public static final int[] ATTRS_010100D4_TO_7F040064 = new int[] { 16842964, 2130968675, 2130968676 };
  public static final int[] ATTRS_010100C4 = new int[] { 16842948 };
  /**
   * The last array: 16842960 (0x010100D0), 16842994 and 16842995 (0x010100F3). Its first id also
   * starts ATTRS_010100D0_TO_01010199 and ATTRS_010100D0_TO_7F04053A, whose next entries differ
   * from this one.
   */
  public static final int[] ATTRS_010100D0_TO_010100F3 = new int[] { 16842960, 16842994, 16842995 };

}
