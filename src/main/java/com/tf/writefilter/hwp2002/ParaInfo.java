package com.tf.writefilter.hwp2002;

/**
 * Paragraph info of ParagraphProps; holds nothing.
 */
public class ParaInfo
{
}
