package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the equation control ('eqed'); creates its records through EquationControl.
 */
class EquationInfo extends ElementBase {
	/**
	 * The descriptor keeps no state; every record comes from EquationControl.create.
	 */
	@Override
	ControlBase createRecord() {
		return EquationControl.create();
	}
}
