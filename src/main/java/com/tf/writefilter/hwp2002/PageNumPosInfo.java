package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the page number position ('pgnp'); createRecord builds a new control.
 */
public class PageNumPosInfo extends ElementBase {
	@Override
	ControlBase createRecord() {
		// The 'pgnp' descriptor builds its control through PageNumPos.create on every call.
		return PageNumPos.create();
	}
}
