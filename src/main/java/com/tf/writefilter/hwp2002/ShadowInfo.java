package com.tf.writefilter.hwp2002;

/**
 * Shadow info of ParagraphState; holds nothing.
 */
public class ShadowInfo
{
}
