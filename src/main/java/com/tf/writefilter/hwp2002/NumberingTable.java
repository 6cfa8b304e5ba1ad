package com.tf.writefilter.hwp2002;

/**
 * Shared table of NUMBERING (Numbering) items.
 */
public class NumberingTable extends ItemTable
{
    @Override
    public boolean isEmptyItem()
    {
        // Counts as empty only when the table holds no items at all.
        return items.isEmpty();
    }
}
