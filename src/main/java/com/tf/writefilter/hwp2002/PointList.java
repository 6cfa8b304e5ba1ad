package com.tf.writefilter.hwp2002;

/**
 * The points (IntPair) of a polygon or curve.
 */
public class PointList extends HncArray {

    @Override
    protected Object createItem() {
        // Each new slot starts as a fresh IntPair.
        return new IntPair();
    }

    @Override
    protected Object copyItem(Object obj) {
        return ((IntPair) obj).clone();
    }
}
