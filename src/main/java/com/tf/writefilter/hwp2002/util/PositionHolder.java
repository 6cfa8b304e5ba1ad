package com.tf.writefilter.hwp2002.util;

/**
 * A mutable text position in a paragraph, used as an in/out parameter.
 */
public class PositionHolder {

    private long value;

    public PositionHolder(long value) {
        // There is no range check, so any long, including a negative one, is kept as given.
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
