package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the dutmal control ('tdut'); createRecord builds a new control.
 */
public class DutmalInfo extends ElementBase {
	/**
	 * The descriptor keeps no state; every record comes from DutmalHeaderControl.create.
	 */
	@Override
	ControlBase createRecord() {
		return DutmalHeaderControl.create();
	}
}
