package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the footer control ('foot'); createRecord builds a new control.
 */
public class FooterInfo extends ElementBase {
	/**
	 * Footer and header share HeaderControl; only the factory method differs.
	 */
	@Override
	ControlBase createRecord() {
		return HeaderControl.createFooter();
	}
}
