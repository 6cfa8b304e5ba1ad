/*
 * Binds ElementList lookups, adds and reference counts to the para shape table held by
 * SharedParsers.
 */
package com.tf.writefilter.hwp2002;

/**
 * Reference into the shared para shape table.
 */
public class ParaShapeRef extends ElementList {

    @Override
    public ItemTable getTable() {
        return SharedParsers.paraShapeTable;
    }

    public ParaShapeRef() {
        super();
    }

    /**
     * The int is stored as the starting item id.
     */
    public ParaShapeRef(int size) {
        super(size);
    }

    public ParaShapeRef(ElementList list) {
        super(list);
    }
}
