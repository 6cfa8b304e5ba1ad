package com.tf.writefilter.hwp2002;

/**
 * Shared table of BORDER_FILL (BorderFill) items.
 */
public class BorderFillTable extends ItemTable
{
    /**
     * Empty exactly when no border fill has been added.
     */
    @Override
    public boolean isEmptyItem()
    {
        return items.isEmpty();
    }
}
