package com.tf.writefilter.hwp2002;

/**
 * Valid-zone list of a table (zones are not read yet).
 */
public class TableExtra {
}
