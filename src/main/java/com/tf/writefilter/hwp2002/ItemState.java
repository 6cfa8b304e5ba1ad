package com.tf.writefilter.hwp2002;

/**
 * Helper state of an Item; holds nothing.
 */
public class ItemState
{
}
