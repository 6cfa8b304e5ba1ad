package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the page number control ('pgct'); createRecord builds a new control.
 */
public class PageNumInfo extends ElementBase {
	@Override
	ControlBase createRecord() {
		// The 'pgct' descriptor builds its control through PageNumRecord.create on every call.
		return PageNumRecord.create();
	}
}
