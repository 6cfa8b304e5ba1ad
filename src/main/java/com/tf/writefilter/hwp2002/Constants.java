package com.tf.writefilter.hwp2002;

/**
 * Ctrl ids (4CC, first char in the high byte), the file signature and unit helpers.
 */
public final class Constants {

    private Constants() {
    }

    /** The FileHeader signature: "HWP Document File", NUL-padded to 32 chars. */
    public static final String FILE_SIGNATURE = "HWP Document File\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0";

    /**
     * The four chars are packed high byte first into an int, then widened to long. All of them are
     * ASCII, so the int stays positive and no sign bits reach the long; a first char of 0x80 or
     * more would set them.
     */
    public static final long CTRL_GEN_SHAPE_OBJECT = ('g' << 24) | ('s' << 16) | ('o' << 8) | ' ';
    public static final long CTRL_EQUATION = ('e' << 24) | ('q' << 16) | ('e' << 8) | 'd';
    public static final long CTRL_DUTMAL = ('t' << 24) | ('d' << 16) | ('u' << 8) | 't';
    public static final long CTRL_PICTURE = ('$' << 24) | ('p' << 16) | ('i' << 8) | 'c';
    public static final long CTRL_RECTANGLE = ('$' << 24) | ('r' << 16) | ('e' << 8) | 'c';
    public static final long CTRL_ARC = ('$' << 24) | ('a' << 16) | ('r' << 8) | 'c';
    public static final long CTRL_CURVE = ('$' << 24) | ('c' << 16) | ('u' << 8) | 'r';
    /** The container shape component '$con'. */
    public static final long CTRL_CONTAINER = ('$' << 24) | ('c' << 16) | ('o' << 8) | 'n';
    public static final long PAGE_NUM_POS = ('p' << 24) | ('g' << 16) | ('n' << 8) | 'p';
    public static final long NEW_NUMBER_KEY = ('n' << 24) | ('w' << 16) | ('n' << 8) | 'o';
    public static final long CTRL_PAGE_NUM_CTRL = ('p' << 24) | ('g' << 16) | ('c' << 8) | 't';

    // Field controls (control char 3). The descriptors' kinds run from 154 to 165, just below the
    // first shape component ('$lin', 166), in the order the format lists the fields: %unk 154,
    // %dte 155, %ddt 156, %pat 157, %bmk 158, %mmg 159, %xrf 160, %fmu 161, %clk 162, %smr 163,
    // %usr 164, %hlk 165. The kind-158 descriptor also has the bookmark control's flags (0x02000000).
    // A field without a class here (%unk, %dte, %xrf, %smr, %hlk, ...) is skipped with its records.
    public static final long CTRL_FIELD_BOOKMARK = ('%' << 24) | ('b' << 16) | ('m' << 8) | 'k';
    public static final long CTRL_FIELD_MAIL_MERGE = ('%' << 24) | ('m' << 16) | ('m' << 8) | 'g';
    public static final long CTRL_FIELD_CLICK_HERE = ('%' << 24) | ('c' << 16) | ('l' << 8) | 'k';
    public static final long CTRL_FIELD_USER_INFO = ('%' << 24) | ('u' << 16) | ('s' << 8) | 'r';
    public static final long CTRL_FIELD_DOC_DATE = ('%' << 24) | ('d' << 16) | ('d' << 8) | 't';
    public static final long CTRL_FIELD_PATH = ('%' << 24) | ('p' << 16) | ('a' << 8) | 't';
    public static final long CTRL_FIELD_FORMULA = ('%' << 24) | ('f' << 16) | ('m' << 8) | 'u';

    /** Millimetres to HWPUNIT (1/7200 inch). */
    public static int toUnit(int mm) {
        // 10 mm gives 72000 / 25.4 = 2834.6, rounded to 2835. mm * 7200 is an int product, so any
        // mm above 298261 overflows before the division.
        return (int) Math.round(mm * 7200 / 25.4);
    }

    public static int getDefault(int mm) {
        return toUnit(mm);
    }

    /** HWPUNIT to points, the unit of the VML style lengths. */
    public static float toVmlUnit(int hwpUnit) {
        // 7200 units per inch over 72 points per inch is 100 units per point, so 2835 becomes
        // 28.35.
        return hwpUnit / 100f;
    }

    /** 1 when value is relative (a percentage), else 0. */
    public static int getRelativeFlag(int value) {
        // Only the top bit marks a relative value: 0x80000032 gives flag 1, and getAbsoluteValue
        // gives 50.
        return value >>> 31;
    }

    public static int getAbsoluteValue(int value) {
        return value & 0x7FFFFFFF;
    }

    public static int loWord(int value) {
        return value & 0xFFFF;
    }

    public static int hiWord(int value) {
        return (value >>> 16) & 0xFFFF;
    }

    public static int makeLong(int lo, int hi) {
        // makeLong(0x1234, 0x5678) is 0x56781234; only the low 16 bits of hi survive the shift.
        return (lo & 0xFFFF) | (hi << 16);
    }

    /** Sign-extends a 16-bit value. */
    public static int toSigned(int u16) {
        // 0xFFFF becomes -1 and 0x8000 becomes -32768.
        return (short) u16;
    }
}
