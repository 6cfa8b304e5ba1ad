/*
 * Builds four-character control ids as 32-bit values and extracts the red, green and blue bytes of
 * a COLORREF int.
 */
package com.tf.writefilter.hwp2002;

/**
 * Header/footer and polygon ctrl ids, and COLORREF (0x00BBGGRR) helpers.
 */
public final class HwpConstants {

    private HwpConstants() {
    }

    /**
     * The first character lands in the top byte, so 'h' (0x68) shifted 24 gives 0x68000000, and
     * the last character fills the low byte.
     */
    public static final long HEADER_TYPE = ('h' << 24) | ('e' << 16) | ('a' << 8) | 'd';
    public static final long FOOTER_TYPE = ('f' << 24) | ('o' << 16) | ('o' << 8) | 't';
    public static final long POLYGON_TYPE = ('$' << 24) | ('p' << 16) | ('o' << 8) | 'l';

    public static int bit(int n) {
        return 1 << n;
    }

    public static int getRed(int color) {
        return color & 0xFF;
    }

    public static int getGreen(int color) {
        return (color >> 8) & 0xFF;
    }

    public static int getBlue(int color) {
        return (color >> 16) & 0xFF;
    }
}
