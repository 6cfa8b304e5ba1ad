package com.tf.writefilter.hwp2002;

/**
 * Target of an Item.
 */
public class ItemTarget extends Target
{
}
