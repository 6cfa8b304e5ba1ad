package com.tf.writefilter.hwp2002;

/**
 * Bit fields of the HWP attribute words: width bits starting at bit offset.
 */
public final class BitUtil {

    private BitUtil() {
    }

    /**
     * For example, getBits(0xABCD, 4, 8) is 0xBC. width must stay below 64: in Java 1L << 64 is
     * 1L, which makes the mask 0.
     */
    public static long getBits(long value, int offset, int width) {
        return (value >>> offset) & ((1L << width) - 1);
    }

    /** value with its width bits at offset replaced by bits. */
    public static long setBits(long value, int offset, int width, long bits) {
        long mask = ((1L << width) - 1) << offset;
        // bits is masked to the field, so extra high bits cannot spill into neighbouring fields.
        return (value & ~mask) | ((bits << offset) & mask);
    }

    public static long extract(long value, int offset, int width) {
        return getBits(value, offset, width);
    }

    public static long insert(long value, int offset, int width, int bits) {
        return setBits(value, offset, width, bits);
    }
}
