package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the container shape component ('$con'); createRecord builds a new control.
 */
public class ControlInfo extends ElementBase {
	/**
	 * Factory hook of ElementBase: every control of this descriptor is made by
	 * ShapeCompContainer.create.
	 */
	@Override
	ControlBase createRecord() {
		return ShapeCompContainer.create();
	}
}
