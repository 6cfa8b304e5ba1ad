package com.tf.writefilter.hwp2002;

import java.util.Vector;

/**
 * The cells of one table row in storage order; the cell objects themselves are kept (not copied).
 */
public class Row {

	public int size() {
		return cells.size();
	}

	/**
	 * Inserts cell count times at pos (the same object each time).
	 */
	public void insertEmpty(int pos, TableCell cell, int count) {
		for (int i = 0; i < count; i++) {
			// Inserting at the same pos each time puts count references to one cell there. A
			// change to that cell shows in all of them.
			cells.insertElementAt(cell, pos);
		}
	}

	public TableCell getCell(int index) {
		return (TableCell) cells.elementAt(index);
	}

	public void setCell(int index, TableCell cell) {
		cells.setElementAt(cell, index);
	}

	/**
	 * Removes count cells starting at start.
	 */
	public void removeRange(int start, int count) {
		for (int i = 0; i < count; i++) {
			// Each removal shifts the later cells down onto start. start + count must not exceed
			// size.
			cells.removeElementAt(start);
		}
	}

	private Vector cells = new Vector();
}
