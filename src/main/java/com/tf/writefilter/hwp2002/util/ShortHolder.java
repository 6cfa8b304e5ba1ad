package com.tf.writefilter.hwp2002.util;

/**
 * A mutable short, used as an out-parameter.
 */
public class ShortHolder {

    private short value;

    public ShortHolder(short value) {
        // Any short is kept as given, with no range check.
        this.value = value;
    }

    public short get() {
        return value;
    }

    public void set(short value) {
        this.value = value;
    }
}
