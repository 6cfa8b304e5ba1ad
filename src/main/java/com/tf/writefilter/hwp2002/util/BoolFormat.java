package com.tf.writefilter.hwp2002.util;

/**
 * Formats a boolean for the debug dumps.
 */
public final class BoolFormat {

    private BoolFormat() {
    }

    /**
     * Gives the same text as String.valueOf(value).
     */
    public static String format(boolean value) {
        return value ? "true" : "false";
    }
}
