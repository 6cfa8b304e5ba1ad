package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the generic shape object control ('gso '); creates its records through GenShapeObjectControl.
 */
class GenShapeObjectInfo extends ElementBase {
	/**
	 * The descriptor keeps no state; every record comes from GenShapeObjectControl.create.
	 */
	@Override
	ControlBase createRecord() {
		return GenShapeObjectControl.create();
	}
}
