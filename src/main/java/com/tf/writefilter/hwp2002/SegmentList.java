package com.tf.writefilter.hwp2002;

import java.util.Vector;

/**
 * Segment types of a curve, one byte per segment (0 line, 1 curve).
 */
public class SegmentList {

	public int size() {
		return items.size();
	}

	public byte get(int index) {
		// Values are kept as boxed Bytes. An index out of range throws
		// ArrayIndexOutOfBoundsException.
		return ((Byte) items.elementAt(index)).byteValue();
	}

	public void add(byte value) {
		items.addElement(Byte.valueOf(value));
	}

	private Vector items = new Vector();
}
