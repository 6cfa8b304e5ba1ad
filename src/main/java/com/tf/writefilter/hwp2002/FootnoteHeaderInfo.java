package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the footnote ('fn  '); createRecord builds a new control.
 */
public class FootnoteHeaderInfo extends ElementBase {
	/**
	 * Footnote and endnote share FootnoteObject; only the factory method differs.
	 */
	@Override
	ControlBase createRecord() {
		return FootnoteObject.createHeader();
	}
}
