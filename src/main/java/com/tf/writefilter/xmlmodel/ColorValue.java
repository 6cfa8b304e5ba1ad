package com.tf.writefilter.xmlmodel;

/**
 * A colour attribute value of the w: model (w:color); AUTO is "auto".
 */
public final class ColorValue {

    public static final ColorValue AUTO = new ColorValue("auto");

    private final String value;

    /**
     * The constructor is private, so only instances made inside this class exist.
     */
    private ColorValue(String value) {
        this.value = value;
    }

    /** The attribute text. */
    @Override
    public String toString() {
        return value;
    }
}
