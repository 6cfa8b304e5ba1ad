package com.tf.writefilter.hwp2002;

/**
 * Cache of PlaceholderStore; holds nothing.
 */
public class Cache
{
}
