/*
 * Stores a page-background paragraph list together with its text width, text height and two
 * reference flags. One serializeDetails method both reads and writes the stream, choosing by
 * isWriting, and appends these fields after the base list data. The default apply-page value
 * depends on the owner: 2 under a section definition, otherwise 34 or 8 depending on whether the
 * header control is section-wide.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugUtil;

/**
 * 쪽 바탕 레코드.
 * 
 *
 */
public class MasterPage extends ParaListObject {
	public MasterPage() {
		hasNumRef = 0;
		hasTextRef = 0;
		owner = null;
		pageFlags = 0;
	}

	@Override
	public long getDefaultApplyPage() {
		// Any owner that is not a section definition is cast to HeaderControl below.
		if (getOwner().getControlId() == HwpDefs.CTRL_SECTION_DEF) {
			return 2L;
		} else {
			if (((HeaderControl) getOwner()).isSectionWide())
				return 34L;
			else
				return 8L;
		}
	}

	/**
	 * 레코드 생성.
	 */
	@Override
	public boolean attach(HwpWriteContext context, ControlBase owner) {
		// An even-page owner gets apply page 2 before the base attach runs.
		if (owner.getControlId() == HwpDefs.CTRL_EVEN_PAGE_OWNER)
			setApplyPage(2L);
		return super.attach(context, owner);
	}

	@Override
	public void serializeDetails(RecordStream stream, ControlBase owner) throws IOException, com.tf.writefilter.xmlmodel.XmlModelException {
		super.serializeDetails(stream, owner);

		// With a null owner, only the base list data is transferred.
		if (owner != null) {
			if (stream.isWriting()) {
				// Width and height are DWords, followed by two single bytes; the read branch must
				// keep this same order.
				stream.writeDWord((long) textDimensions.width);
				stream.writeDWord((long) textDimensions.height);
				stream.writeByte((byte) hasTextRef);
				stream.writeByte((byte) hasNumRef);
			} else {
				textDimensions.width = (int) stream.readDWord();
				textDimensions.height = (int) stream.readDWord();
				hasTextRef = (short) stream.readByte();
				hasNumRef = (short) stream.readByte();
				if (DebugUtil.dumpEnabled)
					dump(owner);
			}
		}
	}

	@Override
	public TextSize getTextSize() {
		return textDimensions;
	}

	@Override
	public MasterPage asMasterPage() {
		return this;
	}

	@Override
	public void dump(ControlBase owner) {
		if (DebugUtil.dumpEnabled) {
			DebugUtil.indent(1, "[MasterPage]");
			super.dump(owner);


			DebugUtil.print(0, "<MASTERPAGE>" + " TextWidth="
					+ Long.toString(textDimensions.width) + ", TextHeight=" + Long.toString(textDimensions.height) + ", HasTextRef="
					+ Long.toString(hasTextRef) + ", HasNumRef=" + Long.toString(hasNumRef) + "\r\n");

			DebugUtil.indent(-1);
		}
	}

	private TextSize textDimensions = new TextSize(); // 텍스트 크기
	private static final int SIZE_LARGE = 64;
	private static final int SIZE_SMALL = 16;
	private ParaHeadFlags paraHeader = new ParaHeadFlags();
	private short hasTextRef;
	private short hasNumRef;
	private ControlBase owner = null;
	private short pageFlags;
}
