package com.tf.writefilter.hwp2002;

/**
 * Shared table of BULLET (BulletItem) items.
 */
public class BulletTable extends ItemTable
{
    /**
     * Empty exactly when no bullet has been added.
     */
    @Override
    public boolean isEmptyItem()
    {
        return items.isEmpty();
    }
}
