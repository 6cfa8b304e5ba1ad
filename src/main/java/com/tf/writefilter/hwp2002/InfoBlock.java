package com.tf.writefilter.hwp2002;

/**
 * Paragraph info block of ParagraphState; holds nothing.
 */
public class InfoBlock
{
}
