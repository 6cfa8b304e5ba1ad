package com.tf.writefilter.hwp2002;

/**
 * Reference into the shared border-fill table.
 */
public class BorderFillRef extends ElementList
{
    /**
     * References resolve against SharedParsers.borderFillTable.
     */
    @Override
    public ItemTable getTable()
    {
        return SharedParsers.borderFillTable;
    }
}
