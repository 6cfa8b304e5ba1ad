package com.tf.writefilter.hwp2002;

/**
 * Reference into the shared tab-def table.
 */
public class TabDefRef extends ElementList
{
    /**
     * Every reference resolves against the one static shared table, so all references see the same
     * items.
     */
    @Override
    public ItemTable getTable()
    {
        return SharedParsers.tabDefTable;
    }
}
