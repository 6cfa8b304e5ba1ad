package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the index mark ('idxm'); createRecord builds a new control.
 */
public class IndexMarkInfo extends ElementBase {
	@Override
	ControlBase createRecord() {
		return IndexMarkRecord.create();
	}
}
