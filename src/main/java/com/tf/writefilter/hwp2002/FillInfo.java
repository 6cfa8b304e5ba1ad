package com.tf.writefilter.hwp2002;

/**
 * Fill info of ParagraphState; holds nothing.
 */
public class FillInfo
{
}
