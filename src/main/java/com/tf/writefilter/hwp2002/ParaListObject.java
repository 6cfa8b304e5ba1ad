/*
 * Models a paragraph list whose flags dword packs three fields: text direction in bits 0–2, line
 * wrap in bits 3–4 and vertical alignment in bits 5–6. serializeDetails runs the base class first.
 * It reads or writes that dword only when a master control is given. On reads it dumps the state.
 * applyPage can be set and read back. getNum, getDefaultApplyPage, getTextSize and asMasterPage
 * return fixed zero or null values.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public class ParaListObject extends ListBase
{
	public static final int TEXT_DIR_WIDTH = 3;
	public static final int TEXT_DIR_OFFSET = 0;
	public static final int LINE_WRAP_WIDTH = 2;
	public static final int LINE_WRAP_OFFSET = 3;
	public static final int VERT_ALIGN_WIDTH = 2;
	public static final int VERT_ALIGN_OFFSET = 5;

	/**
	 * Example: flags 0x2B, binary 101011, gives text direction 3, line wrap 1 and vertical
	 * alignment 1 under the offsets and widths above.
	 */
	long flags;

	public final long getTextDirection()
	{
		return BitUtil.getBits(flags, TEXT_DIR_OFFSET, TEXT_DIR_WIDTH);
	}

	public final void setTextDirection(long value)
	{
		flags = BitUtil.setBits(flags, TEXT_DIR_OFFSET, TEXT_DIR_WIDTH,
				(int)value);
	}

	public final long getLineWrap()
	{
		return BitUtil.getBits(flags, LINE_WRAP_OFFSET, LINE_WRAP_WIDTH);
	}

	public final void setLineWrap(long value)
	{
		flags = BitUtil.setBits(flags, LINE_WRAP_OFFSET, LINE_WRAP_WIDTH,
				(int)value);
	}

	public final long getVertAlign()
	{
		return BitUtil.getBits(flags, VERT_ALIGN_OFFSET, VERT_ALIGN_WIDTH);
	}

	public final void setVertAlign(long value)
	{
		flags = BitUtil.setBits(flags, VERT_ALIGN_OFFSET, VERT_ALIGN_WIDTH,
				(int)value);
	}

	/**
	 * Always 0, whatever the list holds.
	 */
	@Override
	public long getNum()
	{
		return 0;
	}

	@Override
	public boolean attach(HwpWriteContext context, ControlBase owner)
	{
		return super.attach(context, owner);
	}

	@Override
	protected void serializeDetails(RecordStream aStream, ControlBase master)
			throws IOException, XmlModelException
	{
		DebugUtil.enter();
		super.serializeDetails(aStream, master);
		DebugUtil.leave();
		// With a null master, the dword is neither read nor written, so flags keeps its earlier
		// value.
		if (master != null) {
			if (aStream.isWriting()) {
				aStream.writeDword(flags);
			} else {
				flags = aStream.readDword();
			}
		}
		if (!aStream.isWriting() && DebugUtil.dumpEnabled) {
			dump(master);
		}
	}

	@Override
	public void dump(ControlBase master)
	{
		if (DebugUtil.dumpEnabled) {
			DebugUtil.printTitle(1, "[ParaList]");
			super.dump(master);
			// The packed fields are printed only when a master is given, matching the case in
			// which serializeDetails reads them.
			if (master != null) {
				DebugUtil.print(0, "<PARALIST> TextDirection="
						+ Long.toString(getTextDirection()) + ", LineWrap="
						+ Long.toString(getLineWrap()) + ", VertAlign="
						+ Long.toString(getVertAlign()) + "\r\n");
			}
			DebugUtil.indent(-1);
		}
	}

	/**
	 * Master page part: the pages the list applies to, and its text size.
	 */
	public long getDefaultApplyPage()
	{
		return 0L;
	}

	public void setApplyPage(long value)
	{
		applyPage = value;
	}

	public long getApplyPage()
	{
		return applyPage;
	}

	public TextSize getTextSize()
	{
		return null;
	}

	/**
	 * Always null, so callers get no master-page view from this class.
	 */
	public MasterPage asMasterPage()
	{
		return null;
	}

	private long applyPage = 0L;
}

