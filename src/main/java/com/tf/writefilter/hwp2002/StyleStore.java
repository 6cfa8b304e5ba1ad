package com.tf.writefilter.hwp2002;

/**
 * Per-section style store of HwpWriteContext; holds nothing.
 */
public class StyleStore
{
}
