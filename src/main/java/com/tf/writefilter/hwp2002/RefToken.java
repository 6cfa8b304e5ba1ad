package com.tf.writefilter.hwp2002;

/**
 * A reference token of a parameter value (type 0x8002, a bin-data reference).
 */
public class RefToken {

    /**
     * This is the reference number as stored. No range is checked here.
     */
    public long value;
}
