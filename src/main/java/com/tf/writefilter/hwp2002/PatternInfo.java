package com.tf.writefilter.hwp2002;

/**
 * Pattern info of ParagraphState; holds nothing.
 */
public class PatternInfo
{
}
