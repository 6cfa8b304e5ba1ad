package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the header control ('head'); createRecord builds a new control.
 */
public class HeaderInfo extends ElementBase {
	/**
	 * Header and footer share HeaderControl; only the factory method differs.
	 */
	@Override
	ControlBase createRecord() {
		return HeaderControl.createHeader();
	}
}
