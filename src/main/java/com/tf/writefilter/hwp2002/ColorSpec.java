package com.tf.writefilter.hwp2002;

/**
 * A COLORREF value (0x00BBGGRR).
 */
public class ColorSpec
{
    /**
     * Red is in the low byte, blue in bits 16 to 23.
     */
    public long value;
}
