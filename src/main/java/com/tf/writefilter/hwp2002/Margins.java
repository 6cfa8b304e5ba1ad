/*
 * Holds seven margin values as plain public long fields and has no methods.
 */
package com.tf.writefilter.hwp2002;

public class Margins {

    public long bottom;

    public long left;

    public long right;

    public long header;

    public long gutter;

    public long footer;

    public long top;
}
