/*
 * Wraps one StringBuffer that callers replace, clear or append to; getBuffer hands out the live
 * buffer itself, so edits made through it show in later length, charAt and toString calls.
 */
package com.tf.writefilter.hwp2002;

/**
 * A mutable string that can be handed to a reader to be filled.
 */
public class StringBuf {

    private final StringBuffer buffer = new StringBuffer();

    public StringBuf() {
    }

    public StringBuffer getBuffer() {
        return buffer;
    }

    public void assign(String s) {
        // Clearing first makes assign replace the text rather than add to it.
        buffer.setLength(0);
        buffer.append(s);
    }

    public void set(String s) {
        assign(s);
    }

    public void clear() {
        buffer.setLength(0);
    }

    public int length() {
        return buffer.length();
    }

    public char charAt(int index) {
        return buffer.charAt(index);
    }

    /**
     * Returns this so appends can be chained.
     */
    public StringBuf append(char c) {
        buffer.append(c);
        return this;
    }

    public StringBuf append(String s) {
        buffer.append(s);
        return this;
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
