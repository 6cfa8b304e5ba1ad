package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public class TableRecord extends ShapeBuilder {
	
	public TableRecord () {
		super();
		this.cellLists[0] = new IntList();
		this.cellLists[1] = new IntList();
	}
	
	@Override
	public ElementBase getInfo()
	{
		return tableInfo;
	} 

	public static TableInfo tableInfo = null;

	public static ControlBase create () {
		return new TableRecord();
	}

	public static final int CELL_TAG = 117;
	public static final int ROW_TAG = 116;
	
	public static final int ROW_SPAN_MIN = 2;
	public static final int COL_SPAN_MIN = 3;

	public static final int ROW_SPAN_STEP = 1;
	public static final int COL_SPAN_STEP = 2;

	public static final int ROW_BORDER = 1;
	public static final int COL_BORDER = 3;
	
	public static final int MARGIN_STEP = 1;
	
	public static final int PROP_BIT_A = 24;
	public static final int PROP_STEP_A = 1;
	
	public static final int PROP_BIT_B = 25;
	public static final int PROP_STEP_B = 1;
	
	public static final int PROP_BIT_C = 26;

	static InfoWrapper tableWriter = null;

	public static void initTable(){
		tableInfo = new TableInfo();
		tableInfo.id = '\u000b';
		tableInfo.value1 = HwpDefs.TABLE_KIND;
		tableInfo.size = 116;
		tableInfo.parent = null;
		tableInfo.flags = 0L;
		tableWriter = new InfoWrapper(tableInfo);
	}
	
	@Override
	public boolean handle(HwpWriteContext paramHwpWriteContext,
			RecordData paramRecordData) {
		if (DebugUtil.assertEnabled)
			DebugUtil.check(false);
		return true;
	}

	@Override
	public void onStart(HwpWriteContext paramHwpWriteContext) {
		removeAll(paramHwpWriteContext);
		super.onStart(paramHwpWriteContext);
	}

	@Override
	public void readChild(RecordStream paramDataStream, boolean paramBoolean)
			throws IOException, XmlModelException {
		DebugUtil.pushState();
		super.readChild(paramDataStream, paramBoolean);
		DebugUtil.popState();
		if (!paramBoolean) {
			Controller local_controller = paramDataStream.getDocument().getController();
			if (!paramDataStream.isWriting()) {
				paramDataStream.beginRecord(77L);
				this.flags = paramDataStream.readLong();
				int i;
				int j = paramDataStream.readUInt16();
				this.colCount = paramDataStream.readUInt16();
				this.cellSpacing = (short) paramDataStream.readShort();
				for (int i1 = 0; i1 < 4; i1++) {
					this.margins[i1] = (short) paramDataStream.readShort();
				}
				this.rowList.ensureCapacity(j);
				for (i = 0; i < j; i++) {
					Row localRow = new Row();
					this.rowList.setRow(i, localRow);
				}
				for (i = 0; i < j; i++) {
					long kk = paramDataStream.readShort();
					Row localRow = getRowAt(i);
					localRow.insertEmpty(0, null, (int) kk);
				}
				this.setBorderFillId(local_controller.mapBorderFillId(paramDataStream.readUInt16()));
				paramDataStream.finishRead();
				this.setFlagA(1L);
			}
			if (paramDataStream.isWriting()) {
				flush();
				for (int i = 0; i < this.getRowTotal(); i++) {
					for (int i1 = 0; i1 < this.getCellCount(i); i1++) {
						TableCell localTableCell = this.getCell(i, i1);
						localTableCell.serialize(paramDataStream, this);
					}
				}
			} else {
				for (int i = 0; i < this.getRowTotal(); i++) {
					for (int i1 = 0; i1 < this.getCellCount(i); i1++) {
						TableCell localTableCell = new TableCell();
						DebugUtil.pushState();
						localTableCell.serialize(paramDataStream, this);
						DebugUtil.popState();
						Row localRow = getRowAt(i);
						localRow.setCell(i1, localTableCell);
					}
				}
				flushRows(true);
			}
			if (!paramDataStream.isWriting())
				if (DebugUtil.dumpEnabled)
					logState(paramBoolean);
		}
	}

	@Override
	public void addDataSet(HwpDocumentReader paramContext) {
		if (DebugUtil.assertEnabled) {
			DebugUtil.checkWithMessage(false, "not yet");
		}
	}

	@Override
	public ListBase getFirstChild() {
		if (getRowTotal() != 0) {
			return this.getCell(0, 0);
		} else {
			return this.paraList;
		}
	}

	@Override
	public ListBase getNext() {
		if (this.paraList != null) {
			return this.paraList;
		}
		if (getRowTotal() != 0) {
			int i = getRowTotal() - 1;
			return this.getCell(i, getCellCount(i) - 1);
		}
		return null;
	}

	@Override
	public ListBase findChild(ListBase paramListBase) {
		if (paramListBase == this.paraList) {
			return null;
		}
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(paramListBase.getOwner() == this);
		}
		TableCell localTableCell = (TableCell) paramListBase;
		int i = localTableCell.getIndex(1);
		int i1 = localTableCell.getIndex(0) + 1;
		if (i1 >= getCellCount(i)) {
			i++;
			if (i >= getRowTotal()) {
				return this.paraList;
			}
			i1 = 0;
		}
		return this.getCell(i, i1);
	}

	@Override
	public ListBase getSibling(ListBase paramListBase) {
		if (paramListBase == this.paraList) {
			if (getRowTotal() != 0) {
				return this.getCell(getRowTotal() - 1, getCellCount(getRowTotal() - 1) - 1);
			}
			return null;
		}
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(paramListBase.getOwner() == this);
		}
		TableCell localTableCell = (TableCell) paramListBase;
		int j = localTableCell.getIndex(1);
		int i1 = localTableCell.getIndex(0) - 1;
		if (i1 < 0) {
			if (--j < 0) {
				return null;
			}
			i1 = getCellCount(j) - 1;
		}
		return this.getCell(j, i1);
	}

	public boolean isEmptyTable() {
		if ((isInline()) || (isProtected()) || (getPageBreak() == 0)) {
			return false;
		}
		if ((getAnchorCount() != 0L) || ((this.paraList != null) && (this.paraList.getParagraphCount() < 2L)))
			return false;
		for (int i = 0; i < getRowTotal(); i++) {
			for (int j = 0; j < getCellCount(i); j++) {
				TableCell localTableCell = getCell(i, j);
				if (localTableCell.getTextLength() != 0L) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public long getSize() {
		return this.rowCount;
	}

	@Override
	public boolean setSize(long paramLong) {
		int size = 1 + (this.extraCells != null ? this.extraCells.size() : 0);
		if (paramLong > size) {
			int i = size - 1;
			int j = (int) paramLong - 1;
			if (this.extraCells == null) {
				this.extraCells = new ItemList();
			}
			this.extraCells.insertRepeated(i, null, j - i);
			Item localItem;
			for (int i1 = i; i1 < j; i1++) {
				localItem = new Item();
				this.extraCells.setItem(i1, localItem);
			}
		}
		this.rowCount = (int) paramLong;
		return true;
	}

	@Override
	public ItemBase getChildAt(long paramLong) {
		return rowItem(paramLong);
	}

	int indexOfCell(int i, TableCell paramTableCell) {
		Row localRow = getRowAt(i);
		for (int j = 0; j < localRow.size(); j++) {
			if (localRow.getCell(j) == paramTableCell) {
				return j;
			}
		}
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(false);
		}
		return -1;
	}

	Item rowItem(long paramLong) {
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(paramLong < this.rowCount);
		}
		if (paramLong == 0L) {
			return this.emptyCell;
		}
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(this.extraCells != null);
		}
		int i = (int) (paramLong - 1L);
		return this.extraCells.getItem(i);
	}

	@Override
	public void logState(boolean paramBoolean) {
		if (DebugUtil.dumpEnabled) {
			super.logState(paramBoolean);

			if (paramBoolean) {
				return;
			}
			TableCell localTableCell;
			DebugUtil.beginSection(1, "[Table]");
			DebugUtil.print(0, "<TABLE> PageBreak=" + getPageBreak()
					+ ", RepeatHeader="
					+ (isRepeatHeader() ? "true" : "false") + ", RowCount="
					+ getRowTotal() + ", ColCount=" + this.colCount
					+ ", CellSpacing=" + this.cellSpacing + ", BorderFillID="
					+ this.borderFill.id + "\r\n");
			DebugUtil.print(1, "<INSIDEMARGIN> Left=" + this.margins[0]
					+ ", Right=" + this.margins[1] + ", Top=" + this.margins[2]
					+ ", Bottom=" + this.margins[3] + "\r\n");
			for (int i = 0; i < getRowTotal(); i++) {
				for (int j = 0; j < getCellCount(i); j++) {
					Row localRow = getRowAt(i);
					localTableCell = localRow.getCell(j);
					localTableCell.dump(this);
				}
			}
			DebugUtil.endSection(-1);
		}
	}

	public final long getPageBreak() {
		return BitUtil.getBits(this.flags, 0, 2);
	}

	public final void setPageBreak(int paramInt) {
		this.flags = BitUtil.setBits(this.flags, 0, 2, paramInt);
	}

	public final long getPageBreakValue() {
		return getPageBreak();
	}

	public final boolean isRepeatHeader() {
		return BitUtil.getBits(this.flags, 2, 1) != 0L;
	}

	public final void setRepeatHeader(int paramInt) {
		this.flags = BitUtil.setBits(this.flags, 2, 1, paramInt);
	}

	public final boolean repeatHeaderValue() {
		return isRepeatHeader();
	}

	public final boolean hasBorder() {
		return BitUtil.getBits(this.flags, 3, 1) != 0L;
	}

	public final void setBorder(long paramInt) {
		this.flags = BitUtil.setBits(this.flags, 3, 1, (int) paramInt);
	}

	public final int getCellSpacing() {
		return this.cellSpacing;
	}

	public final void setCellSpacing(int paramInt) {
		this.cellSpacing = (short) paramInt;
	}

	public final int cellSpacingValue() {
		return getCellSpacing();
	}

	public final boolean isFlagA() {
		return BitUtil.getBits(this.flags, 24, 1) != 0L;
	}

	public final void setFlagA(long paramInt) {
		this.flags = BitUtil.setBits(this.flags, 24, 1, (int) paramInt);
	}

	public final boolean isFlagB() {
		return BitUtil.getBits(this.flags, 25, 1) != 0L;
	}

	public final void setFlagB(long paramInt) {
		this.flags = BitUtil.setBits(this.flags, 25, 1, (int) paramInt);
	}

	public final boolean isFlagC() {
		return BitUtil.getBits(this.flags, 26, 1) != 0L;
	}

	public final void setFlagC(long paramInt) {
		this.flags = BitUtil.setBits(this.flags, 26, 1, (int) paramInt);
	}

	void readMargins(int[] paramArrayOfInt) {
		for (int i = 0; i < 4; i++) {
			paramArrayOfInt[i] = this.margins[i];
		}
	}

	int getMargin(int idx) {
		return this.margins[idx];
	}

	void writeMargins(int[] paramArrayOfInt) {
		for (int i = 0; i < 4; i++) {
			this.margins[i] = (short) paramArrayOfInt[i];
		}
	}

	int getRowTotal() {
		return this.rowList.size();
	}

	int getColCount() {
		return this.colCount;
	}

	BorderFill getBorderFill() {
		return (BorderFill) this.borderFill.resolve();
	}

	long getBorderFillId() {
		return this.borderFill.id;
	}

	boolean setBorderFill(BorderFill paramBorderFill) {
		return this.borderFill.set(paramBorderFill);
	}

	void setBorderFillId(long paramLong) {
		this.borderFill.id = (int) paramLong;
	}

	// Counts the cells of one row, or of all rows when paramInt is -1.
	int getCellCount(int paramInt) {
		
		int i = 0;
		int i1 = 0;
		int j2 = 0;
		if (paramInt != -1) {
			j2 = paramInt;
			i1 = paramInt + 1;
		} else {
			j2 = 0;
			i1 = getRowTotal();
		}
		for (int i2 = j2; i2 < i1; i2++) {
			i += getRowAt(i2).size();
		}
		return i;
	}

	TableCell getCell(int idx, int idx2) {
		if ((idx < 0) || (idx >= getRowTotal())
				|| (idx2 < 0) || (idx2 >= getCellCount(idx))) {
			if (DebugUtil.assertEnabled) {
				DebugUtil.check(false);
			}
			return null;
		}
		Row localRow = getRowAt(idx);
		return localRow.getCell(idx2);
	}

	TableCell getCellAt(CellPosition paramCellPosition) {
		return getCell(paramCellPosition.indices[1], paramCellPosition.indices[0]);
	}

	// Finds the cell whose row and column span covers the given grid position.
	TableCell findCoveringCell(int idx, int idx2) {
		if ((idx < 0) || (idx2 < 0) ||(idx >= getRowTotal())
				|| (idx2 >= getColCount())) {
			return null;
		}
		Row localRow = getRowAt(idx);
		if (localRow.size() == getColCount()) {
			return localRow.getCell(idx2);
		}
		for (int i1 = 0; i1 < getRowTotal(); i1++) {
			Row localRow2 = getRowAt(i1);
			TableCell localTableCell = null;
			for (int j = 0; j < localRow2.size(); j++) {
				localTableCell = localRow2.getCell(j);
				if ((localTableCell.getStart(1) <= idx) && (idx < localTableCell.getEnd(1))
						&& (localTableCell.getStart(0) <= idx2)
						&& (idx2 < localTableCell.getEnd(0))) {
					return localTableCell;
				}
			}
		}
		return null;
	}

	// Finds the cell of the given row that starts exactly at the given column.
	TableCell findCellAtColumn(int idx, int idx2) {
		if ((idx < 0) || (idx2 < 0) || (idx >= getRowTotal())
				|| (idx2 >= getColCount())) {
			return null;
		}
		Row localRow = getRowAt(idx);
		TableCell localTableCell = null;
		if (localRow.size() == getColCount()) {
			return localRow.getCell(idx2);
		}
		for (int i1 = 0; i1 < localRow.size(); i1++) {
			localTableCell = localRow.getCell(i1);
			if (localTableCell.getStart(0) == idx2)
				return localTableCell;
			if (localTableCell.getStart(0) > idx2) {
				break;
			}
		}
		return null;
	}

	TableCell requireCellAtColumn(int idx, int idx2) {
		TableCell localTableCell = findCellAtColumn(idx, idx2);
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(localTableCell != null);
		}
		return localTableCell;
	}

	boolean insertRow(HwpWriteContext paramHwpWriteContext) {
		return insertRows(paramHwpWriteContext, -1, 1);
	}

	boolean insertRowAt(HwpWriteContext paramHwpWriteContext, int i) {
		return insertRows(paramHwpWriteContext, i, 1);
	}

	boolean insertRows(HwpWriteContext paramHwpWriteContext, int i, int kk) {
		if (i == -1) {
			i = this.rowList.size();
		}
		Row localRow = new Row();
		this.rowList.insertRow(i, localRow);
		if (!insertCellRange(paramHwpWriteContext, i, -1, kk)) {
			removeRow(paramHwpWriteContext, i);
			return false;
		}
		return true;
	}

	void removeAll(HwpWriteContext paramHwpWriteContext) {
		removeRows(paramHwpWriteContext, 0, -1);
	}

	void removeRow(HwpWriteContext paramHwpWriteContext, int i) {
		removeRows(paramHwpWriteContext, i, 1);
	}

	void removeRows(HwpWriteContext paramHwpWriteContext, int i, int j) {
		if (j == -1) {
			j = this.rowList.size() - i;
		}
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(i + j <= this.rowList.size());
		}
		for (int l = i; l < i + j; l++) {
			removeCells(paramHwpWriteContext, l);
		}
		this.rowList.removeRange(i, j);
	}

	boolean insertCells(HwpWriteContext paramHwpWriteContext, int i) {
		return insertCellRange(paramHwpWriteContext, i, -1, 1);
	}

	boolean insertCellsAt(HwpWriteContext paramHwpWriteContext, int i, int j) {
		return insertCellRange(paramHwpWriteContext, i, j, 1);
	}

	boolean insertCellRange(HwpWriteContext paramHwpWriteContext, int i, int j, int l) {
		Row localRow = getRowAt(i);
		int i1 = localRow.size();
		if (j == -1) {
			j = i1;
		}
		localRow.insertEmpty(j, null, l);
		int i2;
		for (i2 = j; (i2 < j + l); i2++) {
			TableCell localTableCell = new TableCell();			
			if (!localTableCell.attach(paramHwpWriteContext, this)) {
				localTableCell.detach(paramHwpWriteContext);
				localTableCell = null;
				break;
			}
			localRow.setCell(i2, localTableCell);
		}
		// Roll back the whole range when a cell could not be initialized.
		if (i2 < j + l) {
			removeCellRange(paramHwpWriteContext, i, j, l);
			return false;
		}
		return true;
	}

	void removeCells(HwpWriteContext paramHwpWriteContext, int i) {
		removeCellRange(paramHwpWriteContext, i, 0, -1);
	}

	void removeCellsAt(HwpWriteContext paramHwpWriteContext, int i, int j) {
		removeCellRange(paramHwpWriteContext, i, j, -1);
	}

	void removeCellRange(HwpWriteContext paramHwpWriteContext, int i, int j, int l) {
		Row localRow = getRowAt(i);
		if (l == -1) {
			l = localRow.size() - j;
		}
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(j + l <= localRow.size());
		}
		for (int i1 = j; i1 < j + l; i1++) {
			TableCell localTableCell = localRow.getCell(i1);
			if (localTableCell != null) {
				localTableCell.detach(paramHwpWriteContext);
				localTableCell = null;
				localRow.setCell(i1, localTableCell);

			}
		}
		localRow.removeRange(j, l);
	}

	Row getRowAt(int idx) {
		return this.rowList.getRow(idx);
	}

	private static long cachedKey = 0L;

	public static final int RESERVED_VALUE = 16384;
	
	public static final int DEFAULT_MARGIN = HwpDefs.toHwpUnit(1);

	int getRowSpanValue(int idx) {
		return hasBorder() ? 1 : DEFAULT_MARGIN;
	}

	int getCellOffset(int idx, int idx2) {
		if (idx2 >= 0 && idx2 <= this.cellLists[idx].getSize()) {
			return idx2 == 0 ? getCellSpacing() : this.cellLists[idx].getItem(idx2 - 1);
		}
		return getCellOffsetFallback(idx,idx2);
	}

	int getCellOffsetFallback(int idx, int idx2) {
		int i1 = idx == 1 ? getRowTotal() : getColCount();
		if ((idx2 < 0) || (idx2 > i1)) {
			if (DebugUtil.assertEnabled) {
				DebugUtil.check(false);
			}
			return 0;
		}
		int j = TableCell.BORDER_SIZES[idx] + getCellSpacing();
		
		return getCellSpacing() + j * (idx2 + 1) + j * getRowSpanValue(idx);
		
	}

	// Registers a border fill with all four sides set once and caches its id.
	static long computeKey() {
		if (cachedKey != 0L) {
			return cachedKey;
		}
		BorderFill localBorderFill = new BorderFill();
		localBorderFill.isReady();
		for (int i = 0; i < 4; i++) {
			localBorderFill.setBorderType(i, 1L);
			localBorderFill.setBorderWidth(i, 1L);
		}
		cachedKey = SharedParsers.getBorderFillTable().add(localBorderFill);
		if (cachedKey == -1L) {
			if (DebugUtil.assertEnabled) {
				DebugUtil.check(false);
			}
			cachedKey = 0L;
		}
		return cachedKey;
	}

	void flush() {
		flushRows(false);
	}

	void flushRows(boolean paramBoolean) {
	}

	
	RowList rowList = new RowList();
	Item emptyCell = new Item();
	ItemList extraCells;
	int rowCount;
	int unusedInt;
	private IntList[] cellLists = new IntList[2];
	public long flags;
	public short[] margins = new short[4];
	public short cellSpacing;
	public int colCount;
	public BorderFillRef borderFill = new BorderFillRef();
	public TableExtra extraInfo = new TableExtra();
	public int unusedInt2;

	public com.tf.writefilter.xmlmodel.w.ContentElement toXmlModel(HwpDocumentReader reader)
	{
		com.tf.writefilter.xmlmodel.w.TableElement tbl = new com.tf.writefilter.xmlmodel.w.TableElement();
		com.tf.writefilter.xmlmodel.w.TablePropertiesElement tblPr = new com.tf.writefilter.xmlmodel.w.TablePropertiesElement();
		tbl.setProperties(tblPr);

		tblPr.setWidthType(3);
		tblPr.setWidth((double) HwpDefs.toTwips((int) getWidth()));
		tblPr.setWidthType(1);
		tblPr.setIndent(0);

		switch (isInline() ? 1 : (int) getTextWrap()) {
		case 0:
		case 3:
		case 4:
			tblPr.setPositioned(true);
			tblPr.setDistanceLeft(0);
			tblPr.setDistanceRight(0);
			tblPr.setDistanceTop(0);
			tblPr.setDistanceBottom(0);
			tblPr.setHorizontalAnchor(0);
			tblPr.setVerticalAnchor(0);
			tblPr.setPositionX(0);
			tblPr.setPositionY(0);
			break;
		default:
			tblPr.setPositioned(false);
			break;
		}
		
		if( isInline() )
		{
			tblPr.setInlineFlag(1);
		}
		else
		{
			tblPr.setInlineFlag(0);
		}
				
		tblPr.setLayout(1);
		
		com.tf.writefilter.xmlmodel.w.TableBordersElement border;
		border = new com.tf.writefilter.xmlmodel.w.TableBordersElement();
		border.top.setStyle(1);
		border.left.setStyle(1);
		border.bottom.setStyle(1);
		border.right.setStyle(1);
		tblPr.setBorders(border);
		com.tf.writefilter.xmlmodel.w.BorderLine tblBorder = new com.tf.writefilter.xmlmodel.w.BorderLine();
		tblBorder.init();
		tblBorder.setStyle(1);
		tblBorder.setSize(4.0);
		tblBorder.setSpace(0);
		tblBorder.setColor(com.tf.writefilter.xmlmodel.ColorValue.AUTO);
		tblPr.setDefaultBorder(tblBorder);

		// Cells are placed on a row x column grid so that rows can be emitted in column order.
		int gridRows = getRowTotal();
		int gridCols = 0;
		for (int iRow = 0; iRow < gridRows; iRow++)
		{
			for( int iCol = 0; iCol < getCellCount(iRow); ++iCol )
			{
				int colEnd = getRowAt(iRow).getCell(iCol).getEnd(0);
				if (colEnd > gridCols)
				{
					gridCols = colEnd;
				}
			}
		}
		gridCols = Math.max(0, Math.min(gridCols, colCount));

		// w:tblGrid: a column takes the width of a cell spanning it alone; columns covered only by
		// spanning cells share the rest of such a cell's width.
		int[] gridWidths = new int[gridCols];
		for (int pass = 0; pass < 2; pass++) {
			for (int iRow = 0; iRow < gridRows; iRow++) {
				for (int iCol = 0; iCol < getCellCount(iRow); ++iCol) {
					TableCell cell = getRowAt(iRow).getCell(iCol);
					int colStart = cell.getStart(0);
					int colEnd = Math.min(cell.getEnd(0), gridCols);
					if (colStart < 0 || colStart >= colEnd || (pass == 0) != (colEnd - colStart == 1)) {
						continue;
					}
					int known = 0;
					int unknown = 0;
					for (int c = colStart; c < colEnd; c++) {
						known += gridWidths[c];
						unknown += gridWidths[c] == 0 ? 1 : 0;
					}
					for (int c = colStart; c < colEnd && unknown > 0; c++) {
						if (gridWidths[c] == 0) {
							gridWidths[c] = Math.max(0, (int) cell.getWidth() - known) / unknown;
						}
					}
				}
			}
		}
		for (int c = 0; c < gridCols; c++) {
			tbl.addGridColumn(HwpDefs.toTwips(gridWidths[c]));
		}
		com.tf.writefilter.xmlmodel.w.TableCellElement[][] cellArray = new com.tf.writefilter.xmlmodel.w.TableCellElement[gridRows][gridCols];
		for (int iRow = 0; iRow < getRowTotal(); iRow++) 
		{
			for( int iCol = 0; iCol < getCellCount(iRow); ++iCol )
			{
				TableCell cell = getRowAt(iRow).getCell(iCol);
				
				com.tf.writefilter.xmlmodel.w.TableCellElement tc = cell.toXmlModel(reader);	// tc = table cell
				com.tf.writefilter.xmlmodel.w.TableCellPropertiesElement cellPr = tc.getProperties();

				if (DebugUtil.assertEnabled) {
					DebugUtil.checkEquals(tc.getProperties().getWidth() != null, true);
				}
				if (DebugUtil.assertEnabled) {
					DebugUtil.checkEquals(tc.getProperties().getVMerge() != null, true);
				}
				if (DebugUtil.assertEnabled) {
					DebugUtil.checkEquals(tc.getProperties().getVMerge().intValue() == 3, true);
				}
				
				int colStart = cell.getStart(0);
				int rowStart = cell.getStart(1);
				if (rowStart < 0 || rowStart >= gridRows || colStart < 0 || colStart >= gridCols)
				{
					continue;
				}
				if (cell.getSpan(1) > 1)
				{
					tc.getProperties().setVMerge(1);
					
					cellArray[rowStart][colStart] = tc;				
					
					for (int rowOfsIndex = 0; rowOfsIndex < cell.getSpan(1); ++rowOfsIndex )
					{
						if( 0 == rowOfsIndex )
						{
							continue;
						}
						if (rowStart + rowOfsIndex >= gridRows)
						{
							break;
						}
						
						// rows covered by a row span get an empty continuation cell
						com.tf.writefilter.xmlmodel.w.TableCellElement tc2 = new com.tf.writefilter.xmlmodel.w.TableCellElement();
						tc2.setContent(new com.tf.writefilter.xmlmodel.w.CellContentElement());
						
						{
							com.tf.writefilter.xmlmodel.w.TableCellPropertiesElement clonedCellPr = (com.tf.writefilter.xmlmodel.w.TableCellPropertiesElement) cellPr.clone();

							clonedCellPr.setSpan(cell.getSpan(0));

							tc2.setProperties(clonedCellPr);
							clonedCellPr.setVMerge(2);
							clonedCellPr.setVAlign(3);
							clonedCellPr.setWidth(cellPr.getWidth().intValue());
							cellArray[rowStart+rowOfsIndex][colStart] = tc2;								
						}
					}
				}
				else
				{
					cellArray[rowStart][colStart] = tc;
				}
			}
		}
		
		for (int iRow = 0; iRow < this.getRowTotal(); iRow++) {
			com.tf.writefilter.xmlmodel.w.TableRowElement tr = new com.tf.writefilter.xmlmodel.w.TableRowElement();
			com.tf.writefilter.xmlmodel.w.TableRowPropertiesElement trPr = new com.tf.writefilter.xmlmodel.w.TableRowPropertiesElement();

			trPr.setHeightRule(1);
			trPr.setJustification(0);
			tr.setProperties(trPr);
						
			for (int iCol = 0; iCol < gridCols; ++iCol) 
			{
				if(null != cellArray[iRow][iCol] )
				{
					tr.addCell(cellArray[iRow][iCol]) ;
				}
			}
			
			tbl.addRow(tr);
		}
		
		if( getTextWrap() == 3L )
		{
		}
		
		return tbl;
		
	}
	
}
