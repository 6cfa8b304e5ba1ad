/*
 * Holds the per-write state that records share: the document and section, the style, list and
 * outline stores, head and tail record references, and a position counter. isReady resets state
 * and initializes the stores, and release clears them.
 */
package com.tf.writefilter.hwp2002;

public class HwpWriteContext {
	public DocumentContext docContext = null;
	public Section section = null;

	public OutlineNumbering cellStore = new OutlineNumbering();
	public StyleList table = null;
	public int state = 0;

	public StyleStore styleStore = new StyleStore();
	public ListStore listStore = new ListStore();

	public RecordBase head = null;
	public RecordBase tail = null;

	public long position = 0L;

	public HwpWriteContext(DocumentContext docContext, Section section) {
		this.docContext = docContext;
		this.section = section;
		this.table = new StyleList(this);
		this.tail = null;
		this.head = null;
		this.state = 0;
		this.position = 0L;
	}

	public final boolean isReady() {
		this.state = 0;
		// Short-circuits: table.init() runs only when cellStore.resetValues() returns true.
		return (this.cellStore.resetValues()) && (this.table.init());
	}

	public final void release() {
		this.cellStore.resetDefaults();
		this.table.clearStyles();
	}

	public final StyleList getTable() {
		return this.table;
	}
}
