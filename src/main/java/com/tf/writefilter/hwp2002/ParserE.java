package com.tf.writefilter.hwp2002;

/**
 * Shared table of BULLET (BulletItem) items.
 */
public class ParserE extends ItemList2
{
    @Override
    public boolean isEmptyItem()
    {
        return items.isEmpty();
    }
}
