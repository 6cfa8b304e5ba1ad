package com.tf.writefilter.hwp2002;

/**
 * Fill parameters compared by BorderFill.isCompatible; holds nothing.
 */
public class FillSpec
{
}
