package com.tf.writefilter.hwp2002;

/**
 * Shared table of PARA_SHAPE (ParaShape) items.
 */
public class ParaShapeTable extends ItemTable
{
    @Override
    public boolean isEmptyItem()
    {
        // Counts as empty only when the table holds no items at all.
        return items.isEmpty();
    }
}
