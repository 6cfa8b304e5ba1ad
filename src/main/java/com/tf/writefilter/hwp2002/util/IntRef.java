package com.tf.writefilter.hwp2002.util;

/**
 * A mutable int, used as an out-parameter.
 */
public class IntRef {

    /**
     * Starts at 0 when built with no value.
     */
    private int value;

    public IntRef() {
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
