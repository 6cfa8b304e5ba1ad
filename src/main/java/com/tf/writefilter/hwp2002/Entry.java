package com.tf.writefilter.hwp2002;

/**
 * Entry of PlaceholderStore; holds nothing.
 */
public class Entry
{
}
