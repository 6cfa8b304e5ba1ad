package com.tf.writefilter.hwp2002;

/**
 * Per-section list store of HwpWriteContext; holds nothing.
 */
public class ListStore
{
}
