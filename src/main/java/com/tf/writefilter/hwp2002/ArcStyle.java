package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the arc shape component ('$arc'); creates its records through ArcObject.
 */
class ArcStyle extends ElementBase {
	/**
	 * Factory hook of ElementBase: every control of this descriptor is made by ArcObject.create.
	 */
	@Override
	ControlBase createRecord() {
		return ArcObject.create();
	}
}
