package com.tf.writefilter.hwp2002;

/**
 * Shared table of CHAR_SHAPE (Style) items.
 */
public class CharShapeTable extends ItemTable
{
    /**
     * Empty exactly when no char shape has been added.
     */
    @Override
    public boolean isEmptyItem()
    {
        return items.isEmpty();
    }
}
