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
		tableInfo.ctrlChar = '\u000b';
		tableInfo.ctrlId = HwpDefs.TABLE_KIND;
		tableInfo.size = 116;
		tableInfo.parent = null;
		tableInfo.flags = 0L;
		tableWriter = new InfoWrapper(tableInfo);
	}
	
	@Override
	public boolean handle(HwpWriteContext context,
			RecordData recData) {
		if (DebugUtil.assertEnabled)
			DebugUtil.check(false);
		return true;
	}

	@Override
	public void onStart(HwpWriteContext context) {
		removeAll(context);
		super.onStart(context);
	}

	@Override
	public void readChild(RecordStream stream, boolean ctrlHeader)
			throws IOException, XmlModelException {
		DebugUtil.pushState();
		super.readChild(stream, ctrlHeader);
		DebugUtil.popState();
		if (!ctrlHeader) {
			Controller controller = stream.getDocument().getController();
			if (!stream.isWriting()) {
				stream.beginRecord(77L);
				this.flags = stream.readLong();
				int i;
				int rows = stream.readUInt16();
				this.colCount = stream.readUInt16();
				this.cellSpacing = (short) stream.readShort();
				for (int k = 0; k < 4; k++) {
					this.margins[k] = (short) stream.readShort();
				}
				this.rowList.ensureCapacity(rows);
				for (i = 0; i < rows; i++) {
					Row row = new Row();
					this.rowList.setRow(i, row);
				}
				for (i = 0; i < rows; i++) {
					long cellCount = stream.readShort();
					Row row = getRowAt(i);
					row.insertEmpty(0, null, (int) cellCount);
				}
				this.setBorderFillId(controller.mapBorderFillId(stream.readUInt16()));
				stream.finishRead();
				this.setFlagA(1L);
			}
			if (stream.isWriting()) {
				flush();
				for (int i = 0; i < this.getRowTotal(); i++) {
					for (int j = 0; j < this.getCellCount(i); j++) {
						TableCell cell = this.getCell(i, j);
						cell.serialize(stream, this);
					}
				}
			} else {
				for (int i = 0; i < this.getRowTotal(); i++) {
					for (int j = 0; j < this.getCellCount(i); j++) {
						TableCell cell = new TableCell();
						DebugUtil.pushState();
						cell.serialize(stream, this);
						DebugUtil.popState();
						Row row = getRowAt(i);
						row.setCell(j, cell);
					}
				}
				flushRows(true);
			}
			if (!stream.isWriting())
				if (DebugUtil.dumpEnabled)
					logState(ctrlHeader);
		}
	}

	@Override
	public void addDataSet(HwpDocumentReader reader) {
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
			int lastRow = getRowTotal() - 1;
			return this.getCell(lastRow, getCellCount(lastRow) - 1);
		}
		return null;
	}

	@Override
	public ListBase findChild(ListBase child) {
		if (child == this.paraList) {
			return null;
		}
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(child.getOwner() == this);
		}
		TableCell cell = (TableCell) child;
		int row = cell.getIndex(1);
		int index = cell.getIndex(0) + 1;
		if (index >= getCellCount(row)) {
			row++;
			if (row >= getRowTotal()) {
				return this.paraList;
			}
			index = 0;
		}
		return this.getCell(row, index);
	}

	@Override
	public ListBase getSibling(ListBase child) {
		if (child == this.paraList) {
			if (getRowTotal() != 0) {
				return this.getCell(getRowTotal() - 1, getCellCount(getRowTotal() - 1) - 1);
			}
			return null;
		}
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(child.getOwner() == this);
		}
		TableCell cell = (TableCell) child;
		int row = cell.getIndex(1);
		int index = cell.getIndex(0) - 1;
		if (index < 0) {
			if (--row < 0) {
				return null;
			}
			index = getCellCount(row) - 1;
		}
		return this.getCell(row, index);
	}

	public boolean isEmptyTable() {
		if ((isInline()) || (isProtected()) || (getPageBreak() == 0)) {
			return false;
		}
		if ((getAnchorCount() != 0L) || ((this.paraList != null) && (this.paraList.getParagraphCount() < 2L)))
			return false;
		for (int i = 0; i < getRowTotal(); i++) {
			for (int j = 0; j < getCellCount(i); j++) {
				TableCell cell = getCell(i, j);
				if (cell.getTextLength() != 0L) {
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
	public boolean setSize(long newSize) {
		int size = 1 + (this.extraCells != null ? this.extraCells.size() : 0);
		if (newSize > size) {
			int i = size - 1;
			int j = (int) newSize - 1;
			if (this.extraCells == null) {
				this.extraCells = new ItemList();
			}
			this.extraCells.insertRepeated(i, null, j - i);
			Item item;
			for (int k = i; k < j; k++) {
				item = new Item();
				this.extraCells.setItem(k, item);
			}
		}
		this.rowCount = (int) newSize;
		return true;
	}

	@Override
	public ItemBase getChildAt(long index) {
		return rowItem(index);
	}

	int indexOfCell(int rowIndex, TableCell cell) {
		Row row = getRowAt(rowIndex);
		for (int j = 0; j < row.size(); j++) {
			if (row.getCell(j) == cell) {
				return j;
			}
		}
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(false);
		}
		return -1;
	}

	Item rowItem(long index) {
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(index < this.rowCount);
		}
		if (index == 0L) {
			return this.emptyCell;
		}
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(this.extraCells != null);
		}
		int i = (int) (index - 1L);
		return this.extraCells.getItem(i);
	}

	@Override
	public void logState(boolean ctrlHeader) {
		if (DebugUtil.dumpEnabled) {
			super.logState(ctrlHeader);

			if (ctrlHeader) {
				return;
			}
			TableCell cell;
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
					Row row = getRowAt(i);
					cell = row.getCell(j);
					cell.dump(this);
				}
			}
			DebugUtil.endSection(-1);
		}
	}

	public final long getPageBreak() {
		return BitUtil.getBits(this.flags, 0, 2);
	}

	public final void setPageBreak(int value) {
		this.flags = BitUtil.setBits(this.flags, 0, 2, value);
	}

	public final long getPageBreakValue() {
		return getPageBreak();
	}

	public final boolean isRepeatHeader() {
		return BitUtil.getBits(this.flags, 2, 1) != 0L;
	}

	public final void setRepeatHeader(int value) {
		this.flags = BitUtil.setBits(this.flags, 2, 1, value);
	}

	public final boolean repeatHeaderValue() {
		return isRepeatHeader();
	}

	public final boolean hasBorder() {
		return BitUtil.getBits(this.flags, 3, 1) != 0L;
	}

	public final void setBorder(long value) {
		this.flags = BitUtil.setBits(this.flags, 3, 1, (int) value);
	}

	public final int getCellSpacing() {
		return this.cellSpacing;
	}

	public final void setCellSpacing(int value) {
		this.cellSpacing = (short) value;
	}

	public final int cellSpacingValue() {
		return getCellSpacing();
	}

	public final boolean isFlagA() {
		return BitUtil.getBits(this.flags, PROP_BIT_A, 1) != 0L;
	}

	public final void setFlagA(long value) {
		this.flags = BitUtil.setBits(this.flags, PROP_BIT_A, 1, (int) value);
	}

	public final boolean isFlagB() {
		return BitUtil.getBits(this.flags, PROP_BIT_B, 1) != 0L;
	}

	public final void setFlagB(long value) {
		this.flags = BitUtil.setBits(this.flags, PROP_BIT_B, 1, (int) value);
	}

	public final boolean isFlagC() {
		return BitUtil.getBits(this.flags, PROP_BIT_C, 1) != 0L;
	}

	public final void setFlagC(long value) {
		this.flags = BitUtil.setBits(this.flags, PROP_BIT_C, 1, (int) value);
	}

	void readMargins(int[] values) {
		for (int i = 0; i < 4; i++) {
			values[i] = this.margins[i];
		}
	}

	int getMargin(int index) {
		return this.margins[index];
	}

	void writeMargins(int[] values) {
		for (int i = 0; i < 4; i++) {
			this.margins[i] = (short) values[i];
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

	boolean setBorderFill(BorderFill fill) {
		return this.borderFill.set(fill);
	}

	void setBorderFillId(long id) {
		this.borderFill.id = (int) id;
	}

	// Counts the cells of one row, or of all rows when row is -1.
	int getCellCount(int row) {
		
		int count = 0;
		int end = 0;
		int start = 0;
		if (row != -1) {
			start = row;
			end = row + 1;
		} else {
			start = 0;
			end = getRowTotal();
		}
		for (int r = start; r < end; r++) {
			count += getRowAt(r).size();
		}
		return count;
	}

	TableCell getCell(int row, int index) {
		if ((row < 0) || (row >= getRowTotal())
				|| (index < 0) || (index >= getCellCount(row))) {
			if (DebugUtil.assertEnabled) {
				DebugUtil.check(false);
			}
			return null;
		}
		Row cells = getRowAt(row);
		return cells.getCell(index);
	}

	TableCell getCellAt(CellPosition pos) {
		return getCell(pos.indices[1], pos.indices[0]);
	}

	// Finds the cell whose row and column span covers the given grid position.
	TableCell findCoveringCell(int row, int col) {
		if ((row < 0) || (col < 0) ||(row >= getRowTotal())
				|| (col >= getColCount())) {
			return null;
		}
		Row cells = getRowAt(row);
		if (cells.size() == getColCount()) {
			return cells.getCell(col);
		}
		for (int r = 0; r < getRowTotal(); r++) {
			Row other = getRowAt(r);
			TableCell cell = null;
			for (int j = 0; j < other.size(); j++) {
				cell = other.getCell(j);
				if ((cell.getStart(1) <= row) && (row < cell.getEnd(1))
						&& (cell.getStart(0) <= col)
						&& (col < cell.getEnd(0))) {
					return cell;
				}
			}
		}
		return null;
	}

	// Finds the cell of the given row that starts exactly at the given column.
	TableCell findCellAtColumn(int row, int col) {
		if ((row < 0) || (col < 0) || (row >= getRowTotal())
				|| (col >= getColCount())) {
			return null;
		}
		Row cells = getRowAt(row);
		TableCell cell = null;
		if (cells.size() == getColCount()) {
			return cells.getCell(col);
		}
		for (int k = 0; k < cells.size(); k++) {
			cell = cells.getCell(k);
			if (cell.getStart(0) == col)
				return cell;
			if (cell.getStart(0) > col) {
				break;
			}
		}
		return null;
	}

	TableCell requireCellAtColumn(int row, int col) {
		TableCell cell = findCellAtColumn(row, col);
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(cell != null);
		}
		return cell;
	}

	boolean insertRow(HwpWriteContext context) {
		return insertRows(context, -1, 1);
	}

	boolean insertRowAt(HwpWriteContext context, int rowIndex) {
		return insertRows(context, rowIndex, 1);
	}

	boolean insertRows(HwpWriteContext context, int rowIndex, int cellCount) {
		if (rowIndex == -1) {
			rowIndex = this.rowList.size();
		}
		Row row = new Row();
		this.rowList.insertRow(rowIndex, row);
		if (!insertCellRange(context, rowIndex, -1, cellCount)) {
			removeRow(context, rowIndex);
			return false;
		}
		return true;
	}

	void removeAll(HwpWriteContext context) {
		removeRows(context, 0, -1);
	}

	void removeRow(HwpWriteContext context, int rowIndex) {
		removeRows(context, rowIndex, 1);
	}

	void removeRows(HwpWriteContext context, int first, int count) {
		if (count == -1) {
			count = this.rowList.size() - first;
		}
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(first + count <= this.rowList.size());
		}
		for (int r = first; r < first + count; r++) {
			removeCells(context, r);
		}
		this.rowList.removeRange(first, count);
	}

	boolean insertCells(HwpWriteContext context, int rowIndex) {
		return insertCellRange(context, rowIndex, -1, 1);
	}

	boolean insertCellsAt(HwpWriteContext context, int rowIndex, int cellIndex) {
		return insertCellRange(context, rowIndex, cellIndex, 1);
	}

	boolean insertCellRange(HwpWriteContext context, int rowIndex, int first, int count) {
		Row row = getRowAt(rowIndex);
		int rowSize = row.size();
		if (first == -1) {
			first = rowSize;
		}
		row.insertEmpty(first, null, count);
		int k;
		for (k = first; (k < first + count); k++) {
			TableCell cell = new TableCell();			
			if (!cell.attach(context, this)) {
				cell.detach(context);
				cell = null;
				break;
			}
			row.setCell(k, cell);
		}
		// Roll back the whole range when a cell could not be initialized.
		if (k < first + count) {
			removeCellRange(context, rowIndex, first, count);
			return false;
		}
		return true;
	}

	void removeCells(HwpWriteContext context, int rowIndex) {
		removeCellRange(context, rowIndex, 0, -1);
	}

	void removeCellsAt(HwpWriteContext context, int rowIndex, int first) {
		removeCellRange(context, rowIndex, first, -1);
	}

	void removeCellRange(HwpWriteContext context, int rowIndex, int first, int count) {
		Row row = getRowAt(rowIndex);
		if (count == -1) {
			count = row.size() - first;
		}
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(first + count <= row.size());
		}
		for (int k = first; k < first + count; k++) {
			TableCell cell = row.getCell(k);
			if (cell != null) {
				cell.detach(context);
				cell = null;
				row.setCell(k, cell);

			}
		}
		row.removeRange(first, count);
	}

	Row getRowAt(int index) {
		return this.rowList.getRow(index);
	}

	private static long cachedBorderFillId = 0L;

	public static final int RESERVED_VALUE = 16384;
	
	public static final int DEFAULT_MARGIN = HwpDefs.toHwpUnit(1);

	int getRowSpanValue(int axis) {
		return hasBorder() ? 1 : DEFAULT_MARGIN;
	}

	int getCellOffset(int axis, int index) {
		if (index >= 0 && index <= this.cellLists[axis].getSize()) {
			return index == 0 ? getCellSpacing() : this.cellLists[axis].getItem(index - 1);
		}
		return getCellOffsetFallback(axis,index);
	}

	int getCellOffsetFallback(int axis, int index) {
		int count = axis == 1 ? getRowTotal() : getColCount();
		if ((index < 0) || (index > count)) {
			if (DebugUtil.assertEnabled) {
				DebugUtil.check(false);
			}
			return 0;
		}
		int step = TableCell.BORDER_SIZES[axis] + getCellSpacing();
		
		return getCellSpacing() + step * (index + 1) + step * getRowSpanValue(axis);
		
	}

	// Registers a border fill with all four sides set once and caches its id.
	static long computeKey() {
		if (cachedBorderFillId != 0L) {
			return cachedBorderFillId;
		}
		BorderFill fill = new BorderFill();
		fill.isReady();
		for (int i = 0; i < 4; i++) {
			fill.setBorderType(i, 1L);
			fill.setBorderWidth(i, 1L);
		}
		cachedBorderFillId = SharedParsers.getBorderFillTable().add(fill);
		if (cachedBorderFillId == -1L) {
			if (DebugUtil.assertEnabled) {
				DebugUtil.check(false);
			}
			cachedBorderFillId = 0L;
		}
		return cachedBorderFillId;
	}

	void flush() {
		flushRows(false);
	}

	void flushRows(boolean afterRead) {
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
						com.tf.writefilter.xmlmodel.w.TableCellElement continuationTc = new com.tf.writefilter.xmlmodel.w.TableCellElement();
						continuationTc.setContent(new com.tf.writefilter.xmlmodel.w.CellContentElement());
						
						{
							com.tf.writefilter.xmlmodel.w.TableCellPropertiesElement clonedCellPr = (com.tf.writefilter.xmlmodel.w.TableCellPropertiesElement) cellPr.clone();

							clonedCellPr.setSpan(cell.getSpan(0));

							continuationTc.setProperties(clonedCellPr);
							clonedCellPr.setVMerge(2);
							clonedCellPr.setVAlign(3);
							clonedCellPr.setWidth(cellPr.getWidth().intValue());
							cellArray[rowStart+rowOfsIndex][colStart] = continuationTc;								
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
