package com.tf.writefilter.hwp2002;

/**
 * Shared table of TAB_DEF (TabDef) items.
 */
public class TabDefTable extends ItemTable
{
    /**
     * The table counts as empty only when it holds no items at all.
     */
    @Override
    public boolean isEmptyItem()
    {
        return items.isEmpty();
    }
}
