package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * Page-number control. Its single field is a 32-bit flag word whose two low bits hold the
 * page-starts-on value.
 */
public class PageNumRecord extends ControlBase {
	/**
	 * Constructs a new pageNumRecord.
	 */
	public PageNumRecord() {
	}

	@Override
	public ElementBase getInfo() {
		return pageNumInfo;
	}

  	public static ControlBase create() {
		return new PageNumRecord();
	}

	/** The info object. */
	public static PageNumInfo pageNumInfo = null;

	/** The record id. */
	public static final int recordType = 124;

	static InfoWrapper pageNumContext = null;

	/** The width of the page starts on. */
	public static final int pageStartWidth = 2;

	/** The offset to the page starts on. */
	public static final int pageStartOffset = 0;

	/** Holds the flags. */
	private long flags;

	/**
	 * Must run before getRecordInfo is used, otherwise that returns null.
	 */
	public static void initDefaults() {
		pageNumInfo = new PageNumInfo();

		pageNumInfo.ctrlChar = 21;
		pageNumInfo.ctrlId = Constants.CTRL_PAGE_NUM_CTRL;
		pageNumInfo.size = PageNumRecord.recordType;
		pageNumInfo.parent = null;
		pageNumInfo.flags = 0;
		pageNumContext = new InfoWrapper(pageNumInfo);
	}

	@Override
	public void readChild(RecordStream stream, boolean ctrlHeader)
			throws IOException, XmlModelException {
		DebugUtil.suspendTrace();

		super.readChild(stream, ctrlHeader);

		DebugUtil.resumeTrace();

		// Only the ctrlHeader == true pass reads or writes the flag word, and it comes after the base
		// fields.
		if (ctrlHeader) {
			if (stream.isWriting()) {
				stream.writeUInt32(flags);
			} else {
				flags = stream.readUInt32();
			}
		}

		if (!stream.isWriting()) {
			if (DebugUtil.traceEnabled)
				logState(ctrlHeader);
		}
	}

	@Override
	public void logState(boolean ctrlHeader) {
		if (DebugUtil.traceEnabled) {
			super.logState(ctrlHeader);


			if (ctrlHeader) {
				DebugUtil.openSection(1, "[PageNum]");

				DebugUtil.trace(0, "<PAGENUM> PageStartsOn="
						+ Long.toString(getPageStartsOn()) + "\r\n");

				DebugUtil.closeSection(-1);
			}
		}
	}

	public final long getPageStartsOn() {
		// Gives bits 0-1, so the result lies in the range 0 to 3.
		return BitUtil.getBits(flags, pageStartOffset, pageStartWidth);
	}

	public final void setPageStartsOn(long value) {
		// Keeps only the two low bits of value, leaving the other flag bits unchanged.
		flags = BitUtil.setBits(flags, pageStartOffset, pageStartWidth, (int) value);
	}

}
