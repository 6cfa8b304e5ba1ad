package com.tf.writefilter.hwp2002;

/**
 * One (scale, rotation) matrix pair of a shape's rendering info.
 */
public class TransformPair {

    /**
     * Both matrices are created with the pair, so neither is null until reassigned.
     */
    public Matrix3 scaleMatrix = new Matrix3();

    public Matrix3 rotationMatrix = new Matrix3();

    public TransformPair() {
    }
}
