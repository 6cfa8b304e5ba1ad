package com.tf.writefilter.hwp2002;

/**
 * Section, comment, index-mark and table ctrl ids, and HWPUNIT conversions.
 */
public final class HwpDefs {

    private HwpDefs() {
    }

    /**
     * Four ASCII characters with the first in the top byte; 'tbl ' ends in a space so that it
     * fills four bytes.
     */
    public static final long CTRL_SECTION_DEF = ('s' << 24) | ('e' << 16) | ('c' << 8) | 'd';
    /** A master page owned by a section definition applies to both pages. */
    public static final long CTRL_EVEN_PAGE_OWNER = CTRL_SECTION_DEF;
    public static final long CTRL_HIDDEN_COMMENT = ('t' << 24) | ('c' << 16) | ('m' << 8) | 't';
    public static final long INDEX_MARK_KIND = ('i' << 24) | ('d' << 16) | ('x' << 8) | 'm';
    public static final long TABLE_KIND = ('t' << 24) | ('b' << 16) | ('l' << 8) | ' ';

    /** Millimetres to HWPUNIT. */
    public static int toHwpUnit(int mm) {
        return Constants.toUnit(mm);
    }

    /** n thousand HWPUNIT. */
    public static int unitValue(int n) {
        // The product overflows int once n passes 2147483.
        return n * 1000;
    }

    /** value with the relative-unit flag (bit 31) when flag is non-zero. */
    public static int compose(int flag, int value) {
        // compose(1, 50) is 0x80000032, a negative int. A value that already has bit 31 set keeps
        // it even when flag is 0.
        return (flag != 0 ? 0x80000000 : 0) | value;
    }

    /** HWPUNIT (1/7200 inch) to twips (1/1440 inch). */
    public static int toXmlUnit(int hwpUnit) {
        // 7200 HWPUNIT (one inch) gives 1440 twips. The division truncates toward zero, so 7 gives
        // 1 and -7 gives -1.
        return hwpUnit / 5;
    }

    public static int toTwips(int hwpUnit) {
        return toXmlUnit(hwpUnit);
    }
}
