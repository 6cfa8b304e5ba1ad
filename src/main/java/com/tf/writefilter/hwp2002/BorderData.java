package com.tf.writefilter.hwp2002;

/**
 * Border data of ParagraphProps; holds nothing.
 */
public class BorderData
{
}
