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
		// A section definition owner gives apply page 2; a header owner gives 34 when it is
		// section-wide, otherwise 8.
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
	public boolean attach(HwpWriteContext c, ControlBase p) {
		// Only an even-page owner forces apply page 2, and this is set before the base create
		// runs.
		if (p.getControlId() == HwpDefs.CTRL_EVEN_PAGE_OWNER)
			setApplyPage(2L);
		return super.attach(c, p);
	}

	@Override
	public void serializeDetails(RecordStream s, ControlBase p) throws IOException, com.tf.writefilter.xmlmodel.XmlModelException {
		super.serializeDetails(s, p);

		// Details are exchanged only when a parent record is given. The write and read orders must
		// match: width and height as dwords, then the text-ref byte, then the num-ref byte.
		if (p != null) {
			if (s.isWriting()) {
				s.writeDWord((long) textDimensions.width);
				s.writeDWord((long) textDimensions.height);
				s.writeByte((byte) hasTextRef);
				s.writeByte((byte) hasNumRef);
			} else {
				textDimensions.width = (int) s.readDWord();
				textDimensions.height = (int) s.readDWord();
				// Each flag is stored as one byte and widened to short on read.
				hasTextRef = (short) s.readByte();
				hasNumRef = (short) s.readByte();
				if (DebugUtil.dumpEnabled)
					dump(p);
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
	public void dump(ControlBase head) {
		if (DebugUtil.dumpEnabled) {
			DebugUtil.indent(1, "[MasterPage]");
			super.dump(head);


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
