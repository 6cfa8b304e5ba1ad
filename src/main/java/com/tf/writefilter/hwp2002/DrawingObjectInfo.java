package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the rectangle shape component ('$rec'); creates its records through BoxObject.
 */
class DrawingObjectInfo extends ElementBase {
	/**
	 * The descriptor keeps no state; every record comes from BoxObject.create.
	 */
	@Override
	ControlBase createRecord() {
		return BoxObject.create();
	}
}
