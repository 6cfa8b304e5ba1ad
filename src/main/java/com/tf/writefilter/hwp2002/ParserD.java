package com.tf.writefilter.hwp2002;

/**
 * Shared table of NUMBERING (Numbering) items.
 */
public class ParserD extends ItemList2
{
    @Override
    public boolean isEmptyItem()
    {
        return items.isEmpty();
    }
}
