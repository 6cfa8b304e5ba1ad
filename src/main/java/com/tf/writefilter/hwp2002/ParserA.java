package com.tf.writefilter.hwp2002;

/**
 * Shared table of BORDER_FILL (BorderFill) items.
 */
public class ParserA extends ItemList2
{
    @Override
    public boolean isEmptyItem()
    {
        return items.isEmpty();
    }
}
