package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the ellipse shape component ('$ell'); creates its records through EllipseObject.
 */
class EllipseInfo extends ElementBase {
	/**
	 * The descriptor keeps no state; every record comes from EllipseObject.create.
	 */
	@Override
	ControlBase createRecord() {
		return EllipseObject.create();
	}
}
