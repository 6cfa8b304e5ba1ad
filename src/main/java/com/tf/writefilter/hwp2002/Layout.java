package com.tf.writefilter.hwp2002;

/**
 * Caret position of the document properties: list id, paragraph id and character position.
 */
public class Layout {
	/**
	 * List, paragraph and position together locate the caret.
	 */
	public long listId;
	public long paraId;
	public long textPos;
	public long reserved;
}
