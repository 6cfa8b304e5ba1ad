package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugUtil;

/**
 * 구역 정의.
 * 
 *
 */
public class SectionDef extends ControlBase {
	@Override
	public ListBase getFirstChild() {
		for (int i = 0; i < 3; i++) {
			if (masterPages[i] != null)
				return masterPages[i];
		}
		return null;
	}

	@Override
	public ListBase getNext() {
		for (int i = 3 - 1; i >= 0; i--) {
			if (masterPages[i] != null)
				return masterPages[i];
		}
		return null;
	}

	@Override
	public ListBase findChild(ListBase child) {
		boolean match = false;
		for (int i = 0; i < 3; i++) {
			if (masterPages[i] == child)
				match = true;
			else if (match && masterPages[i] != null)
				return masterPages[i];
		}
		return null;
	}

	@Override
	public ListBase getSibling(ListBase sibling) {
		boolean match = false;
		for (int i = 3 - 1; i >= 0; i--) {
			if (masterPages[i] == sibling)
				match = true;
			else if (match && masterPages[i] != null)
				return masterPages[i];
		}
		return null;
	}

	@Override
	public boolean process(boolean testFlag, int pos, boolean inserting, HwpWriteContext context) {
		if (pos < 0 || pos >= 3)
			return false;

		if ((inserting && masterPages[pos] != null) || (!inserting && masterPages[pos] == null))
			return false;

		if (testFlag)
			return true;

		if (inserting) {
			masterPages[pos] = new MasterPage();
			if (!masterPages[pos].attach(context, this)) {
				masterPages[pos].detach(context);
				masterPages[pos] = null;
				return false;
			}
		} else {
			masterPages[pos].detach(context);
			masterPages[pos] = null;
		}
		return true;
	}

	/**
	 * 위치의 자식을 리턴한다.
	 */
	@Override
	public ListBase getCtrlAt(int pos) {
		if (pos >= 0 && pos < 3)
			return masterPages[pos];
		else
			return super.getCtrlAt(pos);
	}

	/**
	 * 자식의 위치 리턴.
	 * 
	 * @param child
	 *            대상 자식
	 */
	@Override
	public int indexOf(ListBase child) {
		for (int i = 0; i < 3; i++) {
			if (masterPages[i] == child)
				return i;
		}
		if (DebugUtil.assertEnabled) DebugUtil.check(false);
		return -1;
	}

	@Override
	public ElementBase getInfo() {
		return defaultRecord;
	}

	public static ControlBase createSection() {
		return new SectionDef();
	}

	public SectionDef() {
		for (int i = 0; i < pageBorderFills.length; i++) {
			pageBorderFills[i] = new PageBorderFill();
		}
	}

	static InfoWrapper defaultWriter = null;

	public static void initDefaults() {
		defaultRecord = new SectionDefInfo();

		defaultRecord.ctrlChar = '\u0002';
		defaultRecord.ctrlId = HwpDefs.CTRL_SECTION_DEF;
		defaultRecord.size = RECORD_TYPE;
		defaultRecord.parent = null;
		defaultRecord.flags = 0L;

		defaultWriter = new InfoWrapper(defaultRecord);
	}

	@Override
	public boolean handle(HwpWriteContext context, RecordData recordData) {
		if (!super.handle(context, recordData))
			return false;

		reset(context);
		return true;
	}

	@Override
	public void onEvent(HwpWriteContext context, ListBase list, ShapeCursor pos, long count, boolean beforePara) {
		pos.setBreakFlag(1L, beforePara);
		super.onEvent(context, list, pos, count, beforePara);
	}

	@Override
	public void onStart(HwpWriteContext context) {
		for (int i = 0; i < 3; i++)
			if (masterPages[i] != null)
				masterPages[i].detach(context);
		super.onStart(context);
	}

	@Override
	public void reset(HwpWriteContext context) {
		setTextDir(0);
		setEmptyLineHidden(0);
		setPageStartsOn(0);

		setSpaceColumns(HwpDefs.toHwpUnit(4));
		setTabStop(HwpDefs.compose(0, PAGE_START_FLAG));

		setFlagsLowWord(0L);

		setLineGrid(0);
		setCharGrid(0);

		pageNumber = 0;

		for (int i = 0; i < 3; i++)
			startNumbers[i] = 0;

		for (int i = 0; i < 3; i++) {
			pageBorderFills[i].reset();
			if (masterPages[i] != null) {
				masterPages[i].detach(context);
				masterPages[i] = null;
			}
		}

		getPageShape().setDefaults();
		
		getFootnoteShape().reset();
		getEndnoteShape().reset();
		
		outline.id = 0;

		super.reset(context);
	}

	/**
	 * 자식 노드 읽고 쓰기.
	 */
	@Override
	public void readChild(RecordStream stream, boolean ctrlHeader) throws IOException, com.tf.writefilter.xmlmodel.XmlModelException {
		Controller controller = stream.getDocument().getController();

		com.tf.writefilter.hwp2002.util.DebugUtil.enter();
		super.readChild(stream, ctrlHeader);
		com.tf.writefilter.hwp2002.util.DebugUtil.leave();

		if (ctrlHeader) {
			if (stream.isWriting()) {
				int outlineId = (int) controller.toFileId(outline.id);
				// 29~31번 비트는 바탕쪽 존재 여부
				for (int i = 0; i < 3; i++) {
					if (masterPages[i] != null)
						flags |= 1 << 29 + i;
					else
						flags &= ~(1 << 29 + i);
				}
				stream.writeLong(flags);
				stream.writeWord(spaceColumns);
				stream.writeWord(lineGrid);
				stream.writeWord(charGrid);
				stream.writeDWord(tabStop);
				stream.writeUInt16(outlineId);
				stream.writeWord(pageNumber);
				for (int i = 0; i < 3; i++)
					stream.writeWord(startNumbers[i]);
			} else {
				flags = stream.readLong();
				spaceColumns = (short) stream.readWord();
				lineGrid = (short) stream.readWord();
				charGrid = (short) stream.readWord();
				tabStop = (int) stream.readDWord();
				int outlineId = stream.readUInt16();
				pageNumber = (short) stream.readWord();
				for (int i = 0; i < 3; i++)
					startNumbers[i] = (short) stream.readWord();

				setOutlineShapeId(controller.fromFileId(outlineId));
			}
		} else {
			com.tf.writefilter.hwp2002.util.DebugUtil.enter();
			pageShape.serialize(stream);
			footnoteShape.serialize(stream);
			endnoteShape.serialize(stream);
			for (int i = 0; i < 3; i++)
				pageBorderFills[i].serialize(stream);
			for (int i = 0; i < 3; i++) {
				if (0 != (flags & (1 << 29 + i))) {
					if (!stream.isWriting())
						masterPages[i] = new MasterPage();
					masterPages[i].serialize(stream, this);
				}
			}
			com.tf.writefilter.hwp2002.util.DebugUtil.leave();
		}

		if (com.tf.writefilter.hwp2002.util.DebugUtil.dumpEnabled)
			if (!stream.isWriting())
				logState(ctrlHeader);
	}

	@Override
	public void logState(boolean ctrlHeader) {
		if (com.tf.writefilter.hwp2002.util.DebugUtil.dumpEnabled) {
			super.logState(ctrlHeader);

			if (ctrlHeader) {
				int outlineShapeId = outline.id;
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(1, "[SecDef:HEADER]");
				com.tf.writefilter.hwp2002.util.DebugUtil.print(0,
						"<SECDEF> TextDir=" + Long.toString(getTextDir()) + ", SpaceColumns=" + Long.toString(spaceColumns)
						+ ", TabStop=" + Long.toString(tabStop) + ", OutlineShapeID=" + Long.toString(outlineShapeId)
						+ ", LineGrid=" + Long.toString(lineGrid) + ", CharGrid=" + Long.toString(charGrid)
						+ ", FirstBorder=" + Long.toString(firstBorder() ? 1L : 0L)
						+ ", FirstFill=" + Long.toString(firstFill() ? 1L : 0L) + "\r\n");
				com.tf.writefilter.hwp2002.util.DebugUtil.print(0,
						"<STARTNUMBER> PageStartsOn=" + Long.toString(pageStartsOn()) + ", Page=" + Long.toString(pageNumber)
						+ ", Figure=" + Long.toString(startNumbers[0]) + ", Table=" + Long.toString(startNumbers[1])
						+ ", Equation=" + Long.toString(startNumbers[2]) + "\r\n");
				com.tf.writefilter.hwp2002.util.DebugUtil.print(0,
						"<HIDE> Header=" + Long.toString(headerHidden() ? 1L : 0L) + ", Footer=" + Long.toString(footerHidden() ? 1L : 0L)
						+ ", MasterPage=" + Long.toString(masterPageHidden() ? 1L : 0L) + ", Border=" + Long.toString(borderHidden() ? 1L : 0L)
						+ ", Fill=" + Long.toString(fillHidden() ? 1L : 0L) + ", PageNumPos=" + Long.toString(pageNumPosHidden() ? 1L : 0L)
						+ ", EmptyLine=" + Long.toString(emptyLineHidden() ? 1L : 0L) + "\r\n");
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(-1);
			} else {
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(1, "[SecDef]");
				pageShape.dump();
				
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(1, "[FootnoteShape]");
				footnoteShape.dump();
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(-1);
				
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(1, "[EndnoteShape]");
				endnoteShape.dump();
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(-1);
				if (com.tf.writefilter.hwp2002.util.DebugUtil.assertEnabled) com.tf.writefilter.hwp2002.util.DebugUtil.printCurrentRecordId(true,
						true);
				
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(1);
				com.tf.writefilter.hwp2002.util.DebugUtil.print(0, "[PageBorderFill Type=HWPPAGE_BOTH]\r\n");
				pageBorderFills[0].dump();
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(-1);
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(1);
				com.tf.writefilter.hwp2002.util.DebugUtil.print(0, "[PageBorderFill Type=HWPPAGE_EVEN]\r\n");
				pageBorderFills[1].dump();
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(-1);
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(1);
				com.tf.writefilter.hwp2002.util.DebugUtil.print(0, "[PageBorderFill Type=HWPPAGE_ODD]\r\n");
				pageBorderFills[2].dump();
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(-1);

				for (int i = 0; i < 3; i++) {
					if (0 != (flags & (1 << 29 + i))) {
						com.tf.writefilter.hwp2002.util.DebugUtil.indent(1);
						com.tf.writefilter.hwp2002.util.DebugUtil.print(0, "[MasterPages Type=" + Long.toString(i) + "]\r\n");
						masterPages[i].dump(this);
						com.tf.writefilter.hwp2002.util.DebugUtil.indent(-1);
					}
				}

				com.tf.writefilter.hwp2002.util.DebugUtil.indent(-1);
			}
		}
	}

	// 용지 / 각주 모양
	private PageDef pageShape = new PageDef();
	private NoteShape footnoteShape = new NoteShape(1);
	private NoteShape endnoteShape = new NoteShape(0);

	private MasterPage[] masterPages = new MasterPage[3];
	
	private NumberingRef outline = new NumberingRef();

	public static final int PAGE_START_FLAG = HwpDefs.unitValue(8);

	// 페이지테두리 채우기
	private PageBorderFill[] pageBorderFills = new PageBorderFill[3];

	public static SectionDefInfo defaultRecord = null;

	public static final int RECORD_TYPE = 117;

	// 플래그 필드의 비트 크기와 위치
	public static final int HIDE_HEADER_SIZE = 1;
	public static final int HIDE_HEADER_SHIFT = 0;
	public static final int HIDE_FOOTER_SIZE = 1;
	public static final int HIDE_FOOTER_SHIFT = 1;
	public static final int HIDE_MASTER_PAGE_SIZE = 1;
	public static final int HIDE_MASTER_PAGE_SHIFT = 2;
	public static final int HIDE_BORDER_SIZE = 1;
	public static final int HIDE_BORDER_SHIFT = 3;
	public static final int HIDE_FILL_SIZE = 1;
	public static final int HIDE_FILL_SHIFT = 4;
	public static final int HIDE_PAGE_NUM_POS_SIZE = 1;
	public static final int HIDE_PAGE_NUM_POS_SHIFT = 5;
	public static final int FIRST_BORDER_SIZE = 1;
	public static final int FIRST_BORDER_SHIFT = 8;
	public static final int FIRST_FILL_SIZE = 1;
	public static final int FIRST_FILL_SHIFT = 9;
	public static final int TEXT_DIR_SIZE = 3;
	public static final int TEXT_DIR_SHIFT = 16;
	public static final int HIDE_EMPTY_LINE_SIZE = 1;
	public static final int HIDE_EMPTY_LINE_SHIFT = 19;
	public static final int PAGE_STARTS_ON_SIZE = 2;
	public static final int PAGE_STARTS_ON_SHIFT = 20;
	public static final int BIT22_SIZE = 1;
	public static final int BIT22_SHIFT = 22;
	public static final int LOW_WORD_SIZE = 16;
	public static final int LOW_WORD_SHIFT = 0;

	private long flags;
	private short spaceColumns; // 단 사이 간격
	private short lineGrid;
	private short charGrid;
	private int tabStop; // 기본 탭 간격
	private short pageNumber; // 시작페이지번호
	private short[] startNumbers = new short[3]; // 그림, 표, 수식 시작번호
	public long layoutId;
	public long layoutFlags;
	public ShapeCursor cursor;

	public final int getSpaceColumns() {
		return spaceColumns;
	}

	public final void setSpaceColumns(int space) {
		spaceColumns = (short) space;
	}
	
	public final int spaceColumns() {
		return getSpaceColumns();
    	}

	public final int getLineGrid() {
		return lineGrid;
	}

	public final void setLineGrid(int v) {
		lineGrid = (short) v;
	}
	
	public final int lineGrid() {
		return getLineGrid();
    	}

	public final int getCharGrid() {
		return charGrid;
	}

	public final void setCharGrid(int v) {
		charGrid = (short) v;
	}
	
	public final int charGrid() {
		return getCharGrid();
    	}

	public final int getTabStop() {
		return tabStop;
	}

	public final void setTabStop(int v) {
		tabStop = v;
	}
	
	public final int tabStop() {
		return getTabStop();
    	}

	public final boolean isHeaderHidden() {
		return (BitUtil.getBits(flags, HIDE_HEADER_SHIFT, HIDE_HEADER_SIZE) != 0L);
	}

	public final void setHeaderHidden(int b) {
		flags = BitUtil.setBits(flags, HIDE_HEADER_SHIFT, HIDE_HEADER_SIZE, b);
	}
	
	public final boolean headerHidden() {
		return isHeaderHidden();
    	}

	public final boolean isFooterHidden() {
		return (BitUtil.getBits(flags, HIDE_FOOTER_SHIFT, HIDE_FOOTER_SIZE) != 0L);
	}

	public final void setFooterHidden(int b) {
		flags = BitUtil.setBits(flags, HIDE_FOOTER_SHIFT, HIDE_FOOTER_SIZE, b);
	}

	public final boolean footerHidden() {
		return isFooterHidden();
	}
	
	public final boolean isMasterPageHidden() {
		return (BitUtil.getBits(flags, HIDE_MASTER_PAGE_SHIFT, HIDE_MASTER_PAGE_SIZE) != 0L);
	}

	public final void setMasterPageHidden(int b) {
		flags = BitUtil.setBits(flags, HIDE_MASTER_PAGE_SHIFT, HIDE_MASTER_PAGE_SIZE, b);
	}
	
	public final boolean masterPageHidden() {
		return isMasterPageHidden();
    	}

	public final boolean isBorderHidden() {
		return (BitUtil.getBits(flags, HIDE_BORDER_SHIFT, HIDE_BORDER_SIZE) != 0L);
	}

	public final void setBorderHidden(int b) {
		flags = BitUtil.setBits(flags, HIDE_BORDER_SHIFT, HIDE_BORDER_SIZE, b);
	}
	
	public final boolean borderHidden() {
		return isBorderHidden();
    	}

	public final boolean isFillHidden() {
		return (BitUtil.getBits(flags, HIDE_FILL_SHIFT, HIDE_FILL_SIZE) != 0L);
	}

	public final void setFillHidden(int b) {
		flags = BitUtil.setBits(flags, HIDE_FILL_SHIFT, HIDE_FILL_SIZE, b);
	}
	
	public final boolean fillHidden() {
		return isFillHidden();
    	}

	public final boolean isPageNumPosHidden() {
		return (BitUtil.getBits(flags, HIDE_PAGE_NUM_POS_SHIFT, HIDE_PAGE_NUM_POS_SIZE) != 0L);
	}

	public final void setPageNumPosHidden(int b) {
		flags = BitUtil.setBits(flags, HIDE_PAGE_NUM_POS_SHIFT, HIDE_PAGE_NUM_POS_SIZE, b);
	}
	
	public final boolean pageNumPosHidden() {
		return isPageNumPosHidden();
    	}

	public final boolean isFirstBorder() {
		return (BitUtil.getBits(flags, FIRST_BORDER_SHIFT, FIRST_BORDER_SIZE) != 0L);
	}

	public final void setFirstBorder(int b) {
		flags = BitUtil.setBits(flags, FIRST_BORDER_SHIFT, FIRST_BORDER_SIZE, b);
	}

	public final boolean firstBorder() {
		return isFirstBorder();
	}

	public final boolean isFirstFill() {
		return (BitUtil.getBits(flags, FIRST_FILL_SHIFT, FIRST_FILL_SIZE) != 0L);
	}

	public final void setFirstFill(int b) {
		flags = BitUtil.setBits(flags, FIRST_FILL_SHIFT, FIRST_FILL_SIZE, b);
	}

	public final boolean firstFill() {
		return isFirstFill();
	}

	public final long textDir() {
		return BitUtil.getBits(flags, TEXT_DIR_SHIFT, TEXT_DIR_SIZE);
	}

	public final void setTextDir(int v) {
		flags = BitUtil.setBits(flags, TEXT_DIR_SHIFT, TEXT_DIR_SIZE, v); 
	}
	
	public final long getTextDir() {
		return textDir();
    	}

	public final boolean isEmptyLineHidden() {
		return (BitUtil.getBits(flags, HIDE_EMPTY_LINE_SHIFT, HIDE_EMPTY_LINE_SIZE) != 0L);
	}

	public final void setEmptyLineHidden(int b) {
		flags = BitUtil.setBits(flags, HIDE_EMPTY_LINE_SHIFT, HIDE_EMPTY_LINE_SIZE, b);
	}

	public final boolean emptyLineHidden() {
		return isEmptyLineHidden();
	}

	public final long getPageStartsOn() {
		return BitUtil.getBits(flags, PAGE_STARTS_ON_SHIFT, PAGE_STARTS_ON_SIZE);
	}

	public final void setPageStartsOn(int v) {
		flags = BitUtil.setBits(flags, PAGE_STARTS_ON_SHIFT, PAGE_STARTS_ON_SIZE, v);
	}
	
	public final long pageStartsOn() {
		return getPageStartsOn();
    	}

	public final boolean isBit22Set() {
		return (BitUtil.getBits(flags, BIT22_SHIFT, BIT22_SIZE) != 0L);
	}

	public final void setBit22(int b) {
		flags = BitUtil.setBits(flags, BIT22_SHIFT, BIT22_SIZE, b);
	}

	public final boolean bit22Set() {
		return isBit22Set();
	}

	public final long getPageNumber() {
		return pageNumber;
	} // 시작페이지번호

	public final void setPageNumber(long v) {
		pageNumber = (short) v;
	}
	
	public final long pageNumber() {
		return getPageNumber();
    	}

	public final long getFlagsLowWord() {
		return BitUtil.getBits(flags, LOW_WORD_SHIFT, LOW_WORD_SIZE);
	}

	public final void setFlagsLowWord(long v) {
		flags = BitUtil.setBits(flags, LOW_WORD_SHIFT, LOW_WORD_SIZE, (int) v);
	}
	
	public final PageDef getPageShape() {
		return pageShape;
	}

	public final NoteShape getFootnoteShape() {
		return footnoteShape;
	}

	public final NoteShape getEndnoteShape() {
		return endnoteShape;
	}

	public final MasterPage getMasterPage(int i) {
		if (DebugUtil.assertEnabled) DebugUtil.check(i >= 0 && i < 3);
		return masterPages[i];
	}

	public final Numbering getOutline() {
		return (Numbering) outline.resolve();
	}

	public final long getOutlineShapeId() {
		return outline.id;
	}
	
	public final void setOutlineShapeId(long v) {
		outline.id = (int)v;
    	}

	public final PageBorderFill getPageBorderFill(int i) {
		return pageBorderFills[i];
	}

	public final SectionDef findPreviousSection() {
		ControlBase control = this.prev;
		while (control != null) {
			if (control.getControlId() == HwpDefs.CTRL_SECTION_DEF && control.getState().isActive())
				break;
			control = control.prev;
		}
		if (control == null)
			return null;
		else
			return (SectionDef) control;
	}

	public final SectionDef findNextSection() {
		ControlBase control = this.next;
		while (control != null) {
			if (control.getControlId() == HwpDefs.CTRL_SECTION_DEF && control.getState().isActive())
				break;
			control = control.next;
		}
		if (control == null)
			return null;
		else
			return (SectionDef) control;
	}

	public final long getLayoutId() {
		return layoutId;
	}
	
	public final boolean isLayoutIdZero() {
		return layoutId == 0;
	}
	
	public final boolean hasLayoutFlags() {
		return layoutFlags != 0;
	}

	public void convert(HwpDocumentReader context, com.tf.writefilter.xmlmodel.w.SectionProperties sectionProps) {
		if (DebugUtil.assertEnabled)
			DebugUtil.check(sectionProps != null);
		com.tf.writefilter.xmlmodel.w.PageSize pageSize = sectionProps.getPageSize();

		/* size */
		com.tf.writefilter.xmlmodel.w.PageMargins margins = sectionProps.getPageMargins();
		
		// the header area lies between the top margin and the body, the footer area alike
		margins.setTop(HwpDefs.toXmlUnit(getPageShape().getTop()) + HwpDefs.toXmlUnit(getPageShape().getHeader()));
		margins.setLeft(HwpDefs.toXmlUnit(getPageShape().getLeft()));
		margins.setRight(HwpDefs.toXmlUnit(getPageShape().getRight()));
		margins.setBottom(HwpDefs.toXmlUnit(getPageShape().getBottom()) + HwpDefs.toXmlUnit(getPageShape().getFooter()));
		margins.setHeader(HwpDefs.toXmlUnit(getPageShape().getTop()));
		margins.setGutter(HwpDefs.toXmlUnit(getPageShape().getGutter()));
		margins.setFooter(HwpDefs.toXmlUnit(getPageShape().getBottom()));
		if (getPageShape().isLandscape()) {
			pageSize.setWidth(HwpDefs.toXmlUnit(getPageShape().getHeight()));
			pageSize.setHeight(HwpDefs.toXmlUnit(getPageShape().getWidth()));
			pageSize.setOrientation(1);
		} else {
			pageSize.setWidth(HwpDefs.toXmlUnit(getPageShape().getWidth()));
			pageSize.setHeight(HwpDefs.toXmlUnit(getPageShape().getHeight()));
			pageSize.setOrientation(0);
		}

		/* footnote pr */
		com.tf.writefilter.xmlmodel.w.FootnotePr footnotePr = new com.tf.writefilter.xmlmodel.w.FootnotePr();
		footnoteShape.toFootnotePr(context, footnotePr);
		context.xmlDocument.getDocumentProperties().add(footnotePr);
		com.tf.writefilter.xmlmodel.w.EndnotePr endnotePr = new com.tf.writefilter.xmlmodel.w.EndnotePr();
		endnoteShape.toEndnotePr(context, endnotePr);
		context.xmlDocument.getDocumentProperties().add(endnotePr);
		
		/* page border */
		com.tf.writefilter.xmlmodel.vml.Background pageBorderVML = new com.tf.writefilter.xmlmodel.vml.Background("0");

		context.xmlDocument.setBackground(pageBorderVML);
		for (int i = 0; i < 3; i++) {
			if (pageBorderFills[i].getBorderFillId() > 0L) {
				pageBorderFills[i].render(context, pageBorderVML);
				break;
			}
		}
	}
}
