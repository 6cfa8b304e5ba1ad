package com.tf.writefilter.hwp2002;

/**
 * Auto-number, column-definition and bookmark ctrl ids, and twip/HWPUNIT conversions.
 */
public final class HwpUtil {

    private HwpUtil() {
    }

    public static final long CTRL_AUTO_NUM = ('a' << 24) | ('t' << 16) | ('n' << 8) | 'o';
    public static final long CTRL_COLUMN_DEF = ('c' << 24) | ('o' << 16) | ('l' << 8) | 'd';
    public static final long CTRL_BOOKMARK = ('b' << 24) | ('o' << 16) | ('k' << 8) | 'm';

    /** Twips to HWPUNIT. */
    public static int toHwpUnit(int twips) {
        // 1440 twips give 7200 HWPUNIT. The result overflows int above 429496729 twips.
        return twips * 5;
    }

    /** HWPUNIT to twips. */
    public static int toXmlUnit(int hwpUnit) {
        // The division truncates, so 4 HWPUNIT gives 0 twips.
        return hwpUnit / 5;
    }

    /** The relative-unit flag of a position (bit 31). */
    public static int positionGroup(long pos) {
        // positionGroup(0x80000000L) is 1. A long sign-extended from a negative int also gives 1.
        return (int) ((pos >>> 31) & 1);
    }
}
