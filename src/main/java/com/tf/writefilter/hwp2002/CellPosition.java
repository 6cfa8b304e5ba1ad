package com.tf.writefilter.hwp2002;

/**
 * Position of a cell: indices[0] is the column, indices[1] the row.
 */
public class CellPosition {
	/**
	 * Two entries, column first, then row.
	 */
	public int[] indices = new int[2];
}
