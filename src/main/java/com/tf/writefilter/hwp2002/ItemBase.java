package com.tf.writefilter.hwp2002;

/**
 * Base of list entries that point at a target.
 */
public abstract class ItemBase
{
    /**
     * Each entry names its target here.
     */
    public abstract Target getBaseTarget();
}
