package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the curve shape component ('$cur'); creates its records through CurveObject.
 */
class CurveStyle extends ElementBase {
	/**
	 * Factory hook of ElementBase: every control of this descriptor is made by CurveObject.create.
	 */
	@Override
	ControlBase createRecord() {
		return CurveObject.create();
	}
}
