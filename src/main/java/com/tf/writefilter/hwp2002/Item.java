/*
 * Item that keeps a count and an ItemTarget; getBaseTarget and getTarget both return the same
 * target, which stays null until something assigns it, and setCount narrows its long argument to
 * int.
 */
package com.tf.writefilter.hwp2002;

public class Item extends ItemBase
{

    @Override
    public Target getBaseTarget()
    {
        return this.target;
    }

    public final int getCount()
    {
        return this.count;
    }

    public final void setCount(final long count)
    {
        this.count = (int)count;
    }

    public ItemTarget getTarget()
    {
        return this.target;
    }

    private int count;
    private ItemTarget target = null;
    private int extra;
    private int flagBits;
    private ItemState helper = new ItemState();
}
