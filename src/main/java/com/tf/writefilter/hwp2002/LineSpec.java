package com.tf.writefilter.hwp2002;

/**
 * Line parameters compared by BorderFill.isCompatible; holds nothing.
 */
public class LineSpec
{
}
