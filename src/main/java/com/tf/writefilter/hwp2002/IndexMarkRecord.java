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

	public static void initHeader() {
		headerInfo = new IndexMarkInfo();
		headerInfo.id = '\u0016';
		headerInfo.value1 = HwpDefs.INDEX_MARK_KIND;
		headerInfo.size = 145;
		headerInfo.parent = null;
		headerInfo.flags = 0L;
		headerWriter = new InfoWrapper(headerInfo);
	}
	
	@Override
	public boolean handle(HwpWriteContext paramHwpWriteContext,
			RecordData paramRecordData) {
		this.indexValue = -1L;
		this.first.clear();
		this.second.clear();
		return true;
	}

	@Override
	public void readChild(RecordStream paramDataStream, boolean paramBoolean)
			throws IOException, XmlModelException {
		DebugUtil.pushState();
		super.readChild(paramDataStream, paramBoolean);
		DebugUtil.popState();
		if (paramBoolean) {
			if (paramDataStream.isWriting()) {
				paramDataStream.writeString(this.first.toString());
				paramDataStream.writeString(this.second.toString());
				paramDataStream.writeLong(this.indexValue);
			} else {
				ParameterSetUtils.readStringInto(paramDataStream, this.first);
				ParameterSetUtils.readStringInto(paramDataStream, this.second);
				this.indexValue = paramDataStream.readLong();
			}
		}
		if (!paramDataStream.isWriting())
			if (DebugUtil.dumpEnabled)
				logState(paramBoolean);

	}

	@Override
	public void logState(boolean paramBoolean) {
		if (DebugUtil.dumpEnabled) {
			super.logState(paramBoolean);

			if (paramBoolean) {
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

	public void setFirst(String paramString) {
		this.first.set(paramString);
	}

	public String getSecond() {
		return this.second.toString();
	}

	public void setSecond(String paramString) {
		this.second.set(paramString);
	}

	public final int getIndex() {
		return (int) this.indexValue;
	}

	public final void setIndex(long paramLong) {
		this.indexValue = (int) paramLong;
	}

	StringBuf first = new StringBuf();
	StringBuf second = new StringBuf();
	long indexValue;
}
