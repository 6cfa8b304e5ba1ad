package com.tf.writefilter.hwp2002;

/**
 * Its parser type is the shared parserD.
 */
public class ElementListA extends ElementList {

    @Override
    public ItemList2 getType() {
        return SharedParsers.parserD;
    }

    public ElementListA() {
        super();
    }

    public ElementListA(int size) {
        super(size);
    }

    public ElementListA(ElementList list) {
        super(list);
    }
}
