package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the endnote ('en  '); createRecord builds a new control.
 */
public class FootnoteBodyInfo extends ElementBase {
	/**
	 * Endnote and footnote share FootnoteObject; only the factory method differs.
	 */
	@Override
	ControlBase createRecord() {
		return FootnoteObject.createBody();
	}
}
