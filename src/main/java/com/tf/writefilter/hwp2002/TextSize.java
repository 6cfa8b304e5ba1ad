package com.tf.writefilter.hwp2002;

/**
 * Width and height of a text area in HWPUNIT.
 */
public class TextSize
{
    /**
     * Both fields stay 0 until assigned.
     */
    public int width;
    public int height;
}
