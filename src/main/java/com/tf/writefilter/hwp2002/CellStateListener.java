package com.tf.writefilter.hwp2002;

/**
 * Observer kept by a CellStateKey.
 */
public interface CellStateListener {
}
