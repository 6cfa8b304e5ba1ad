package com.tf.writefilter.hwp2002;

/**
 * Target of an item (base of ItemTarget).
 */
public class Target
{
}
