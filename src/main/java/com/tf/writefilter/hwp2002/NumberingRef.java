/*
 * Binds ElementList lookups, adds and reference counts to the numbering table held by
 * SharedParsers.
 */
package com.tf.writefilter.hwp2002;

/**
 * Reference into the shared numbering table.
 */
public class NumberingRef extends ElementList {

    @Override
    public ItemTable getTable() {
        return SharedParsers.numberingTable;
    }

    public NumberingRef() {
        super();
    }

    /**
     * The int becomes the initial item id, not a capacity.
     */
    public NumberingRef(int size) {
        super(size);
    }

    public NumberingRef(ElementList list) {
        super(list);
    }
}
