package com.tf.writefilter;

/**
 * The host's progress callback handed to a filter.
 */
public interface ProgressHandler {
}
