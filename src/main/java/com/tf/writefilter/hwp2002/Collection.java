package com.tf.writefilter.hwp2002;

/**
 * Table holder of ContextState; holds nothing.
 */
public class Collection
{
}
