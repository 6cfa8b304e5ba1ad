package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the hidden comment ('tcmt'); createRecord builds a new control.
 */
public class HiddenCommentInfo extends ElementBase {
	/**
	 * The hidden comment's control comes from NoteSection, not from a comment class.
	 */
	@Override
	ControlBase createRecord() {
		return NoteSection.createNoteSection();
	}
}
