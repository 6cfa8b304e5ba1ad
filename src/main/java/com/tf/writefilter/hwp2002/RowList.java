package com.tf.writefilter.hwp2002;

import java.util.Vector;

/**
 * The rows of a table.
 */
public class RowList {

	public int size() {
		return rows.size();
	}

	/**
	 * Grows the list to at least count rows (new slots are null).
	 */
	public void ensureCapacity(int count) {
		if (rows.size() < count) {
			// setSize pads with null, and getRow returns null for such a slot until setRow fills
			// it. A longer list is never shrunk.
			rows.setSize(count);
		}
	}

	public Row getRow(int index) {
		return (Row) rows.elementAt(index);
	}

	public void setRow(int index, Row row) {
		rows.setElementAt(row, index);
	}

	public void insertRow(int index, Row row) {
		rows.insertElementAt(row, index);
	}

	/**
	 * Removes count rows starting at start.
	 */
	public void removeRange(int start, int count) {
		for (int i = 0; i < count; i++) {
			// Each removal shifts the later rows down onto start. start + count must not exceed
			// size.
			rows.removeElementAt(start);
		}
	}

	private Vector rows = new Vector();
}
