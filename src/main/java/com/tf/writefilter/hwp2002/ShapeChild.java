package com.tf.writefilter.hwp2002;

/**
 * The single child item of a generic shape object control: present or not.
 */
public class ShapeChild extends ItemBase {

	public ShapeChild(GenShapeObjectControl owner) {
		this.owner = owner;
	}

	@Override
	public Target getBaseTarget() {
		// This item always has a null base target.
		return null;
	}

	public boolean isPresent() {
		// Any nonzero value counts as present.
		return present != 0;
	}

	public void setPresent(long present) {
		this.present = present;
	}

	private GenShapeObjectControl owner;

	private long present;
}
