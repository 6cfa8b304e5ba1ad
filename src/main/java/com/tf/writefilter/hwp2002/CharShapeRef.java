package com.tf.writefilter.hwp2002;

/**
 * Reference into the shared char-shape table.
 */
public class CharShapeRef extends ElementList
{
    /**
     * References resolve against SharedParsers.charShapeTable.
     */
    @Override
    public ItemTable getTable()
    {
        return SharedParsers.charShapeTable;
    }
}
