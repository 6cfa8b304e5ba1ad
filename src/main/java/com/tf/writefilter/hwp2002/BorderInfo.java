package com.tf.writefilter.hwp2002;

/**
 * Border info of ParagraphState; holds nothing.
 */
public class BorderInfo
{
}
