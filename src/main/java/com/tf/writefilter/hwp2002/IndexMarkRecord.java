/*
 * Reads or writes an index-mark control record through a single readChild method, and
 * stream.isWriting() picks the direction. The shared header info is static, so getInfo returns
 * null until initHeader has built it. On the header pass the record carries two strings and a long
 * after the base class data. handle clears these three values, and the accessors expose them.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public class IndexMarkRecord extends ControlBase {

	@Override
	public ElementBase getInfo()
	{
		return headerInfo;
	}
	
	public static IndexMarkInfo headerInfo = null;
	public static final int INFO_SIZE = 145;
	
	public static ControlBase create () {
		return new IndexMarkRecord();
	}

	static InfoWrapper headerWriter = null;
	private long reserved;

	/**
	 * Sets the static header fields and wraps them in headerWriter, and each call replaces both
	 * objects.
	 */
	public static void initHeader() {
		headerInfo = new IndexMarkInfo();
		headerInfo.ctrlChar = '\u0016';
		headerInfo.ctrlId = HwpDefs.INDEX_MARK_KIND;
		headerInfo.size = INFO_SIZE;
		headerInfo.parent = null;
		headerInfo.flags = 0L;
		headerWriter = new InfoWrapper(headerInfo);
	}
	
	@Override
	public boolean handle(HwpWriteContext context,
			RecordData data) {
		this.indexValue = -1L;
		this.first.clear();
		this.second.clear();
		return true;
	}

	@Override
	public void readChild(RecordStream stream, boolean ctrlHeader)
			throws IOException, XmlModelException {
		DebugUtil.pushState();
		super.readChild(stream, ctrlHeader);
		DebugUtil.popState();
		// Writing and reading follow the same order (first string, second string, then the long),
		// so changing only one side breaks round trips.
		if (ctrlHeader) {
			if (stream.isWriting()) {
				stream.writeString(this.first.toString());
				stream.writeString(this.second.toString());
				stream.writeLong(this.indexValue);
			} else {
				ParameterSetUtils.readStringInto(stream, this.first);
				ParameterSetUtils.readStringInto(stream, this.second);
				this.indexValue = stream.readLong();
			}
		}
		if (!stream.isWriting())
			if (DebugUtil.dumpEnabled)
				logState(ctrlHeader);

	}

	@Override
	public void logState(boolean ctrlHeader) {
		if (DebugUtil.dumpEnabled) {
			super.logState(ctrlHeader);

			if (ctrlHeader) {
				DebugUtil.beginSection(1, "[찾아보기표식:HEADER]");
				DebugUtil.print(0, "<INDEXMARK> First=\"" + this.first.toString()
						+ "\"" + ", Second=\"" + this.second.toString() + "\""
						+ "\r\n");
				DebugUtil.endSection(-1);
			}
		}
	}

	public String getFirst() {
		return this.first.toString();
	}

	public void setFirst(String value) {
		this.first.set(value);
	}

	public String getSecond() {
		return this.second.toString();
	}

	public void setSecond(String value) {
		this.second.set(value);
	}

	public final int getIndex() {
		return (int) this.indexValue;
	}

	public final void setIndex(long value) {
		// The value is cut to int before it is stored, so 4294967297 becomes 1.
		this.indexValue = (int) value;
	}

	StringBuf first = new StringBuf();
	StringBuf second = new StringBuf();
	long indexValue;
}
