package com.tf.writefilter;

/**
 * Debug switches of the filters; all are off, and check does nothing.
 */
public final class FilterDebug {

    /**
     * Public and not final, so a caller can switch debugging on at run time.
     */
    public static boolean enabled = false;

    public static boolean ENABLED = false;

    public static boolean ASSERT = false;

    public static boolean checkEnabled = false;

    private FilterDebug() {
    }

    public static void check(boolean cond, String msg, boolean fatal) {
    }
}
