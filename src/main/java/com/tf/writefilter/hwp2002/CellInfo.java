package com.tf.writefilter.hwp2002;

/**
 * Cell info of ParagraphProps; holds nothing.
 */
public class CellInfo
{
}
