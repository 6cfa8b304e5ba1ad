package com.tf.writefilter.hwp2002;

import java.util.Vector;

/**
 * The ordered (scale, rotation) pairs of a shape's rendering info.
 */
public class MatrixList extends Vector {

    /** Inserts p at the head. */
    public boolean add(TransformPair p) {
        // Each add goes to index 0, so the pair added last comes first. Use append to keep arrival
        // order.
        insertElementAt(p, 0);
        return true;
    }

    /** Adds p at the end. */
    public void append(TransformPair p) {
        addElement(p);
    }

    public TransformPair getFirst() {
        return (TransformPair) firstElement();
    }

    public TransformPair getLast() {
        return (TransformPair) lastElement();
    }
}
