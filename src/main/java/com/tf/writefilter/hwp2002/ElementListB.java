package com.tf.writefilter.hwp2002;

/**
 * Its parser type is the shared parserF.
 */
public class ElementListB extends ElementList {

    @Override
    public ItemList2 getType() {
        return SharedParsers.parserF;
    }

    public ElementListB() {
        super();
    }

    public ElementListB(int size) {
        super(size);
    }

    public ElementListB(ElementList list) {
        super(list);
    }
}
