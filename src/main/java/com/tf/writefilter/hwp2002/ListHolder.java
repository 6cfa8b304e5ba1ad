package com.tf.writefilter.hwp2002;

/**
 * Document info holder of ContextState; holds nothing.
 */
public class ListHolder
{
}
