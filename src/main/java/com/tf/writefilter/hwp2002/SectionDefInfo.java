package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the section definition ('secd'); createRecord builds a new control.
 */
public class SectionDefInfo extends ElementBase {
	@Override
	ControlBase createRecord() {
		// The 'secd' descriptor builds its control through SectionDef.createSection.
		return SectionDef.createSection();
	}
}
