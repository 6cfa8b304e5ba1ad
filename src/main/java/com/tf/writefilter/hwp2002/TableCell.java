package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.CellContentElement;
import com.tf.writefilter.xmlmodel.w.TableCellElement;
import com.tf.writefilter.xmlmodel.w.TableCellPropertiesElement;

/**
 * Table cell: a paragraph list whose LIST_HEADER carries, after the list part, the cell address,
 * span, size, inside margins and border fill.
 */
public class TableCell extends ParaListObject {

	/** Border size by axis (0 column, 1 row), used for offsets of cells not laid out. */
	public static final int[] BORDER_SIZES = { 0, 0 };

	/** HWP vertical alignment (0 top, 1 center, 2 bottom) to the w:vAlign code. */
	private static final int[] V_ALIGN = { 0, 1, 3, 3 };

	@Override
	protected void serializeDetails(RecordStream stream, ControlBase owner) throws IOException, XmlModelException {
		// The list header part comes first in the record, so it must be handled before the cell
		// fields are read.
		super.serializeDetails(stream, owner);
		// The cell fields are read only for a cell with an owner; when writing, nothing is added
		// here.
		if (owner != null && !stream.isWriting()) {
			start[0] = stream.readUInt16();
			start[1] = stream.readUInt16();
			span[0] = stream.readUInt16();
			span[1] = stream.readUInt16();
			width = stream.readUInt32();
			height = stream.readUInt32();
			for (int i = 0; i < 4; i++) {
				margins[i] = stream.readInt16();
			}
			// The stored id passes through the document's controller, so borderFill.id holds the
			// mapped value, not the raw one.
			borderFill.id = (int) stream.getDocument().getController().mapBorderFillId(stream.readUInt16());
			if (DebugUtil.dumpEnabled) {
				DebugUtil.print(0, "<CELL> Col=" + start[0] + ", Row=" + start[1] + ", ColSpan=" + span[0]
						+ ", RowSpan=" + span[1] + ", Width=" + width + ", Height=" + height
						+ ", BorderFillID=" + borderFill.id + "\r\n");
			}
		}
	}

	/**
	 * axis 1: the row the cell is stored in; axis 0: its index inside that row.
	 */
	public int getIndex(int axis) {
		if (axis == 1) {
			return start[1];
		}
		// Axis 0 asks the owning table, so the owner must be a TableRecord or the cast throws.
		return ((TableRecord) getOwner()).indexOfCell(start[1], this);
	}

	/** Address of the cell: axis 0 column, axis 1 row. */
	public int getStart(int axis) {
		return start[axis];
	}

	public int getSpan(int axis) {
		return span[axis];
	}

	public int getEnd(int axis) {
		// The end is exclusive: start 2 with span 3 gives 5, covering 2 to 4.
		return start[axis] + span[axis];
	}

	public long getWidth() {
		return width;
	}

	/** Characters of the cell's paragraphs, without the paragraph ends. */
	public long getTextLength() {
		long n = 0;
		for (ShapeCursor p = getFirstPara(); p != null; p = p.getNext()) {
			// getEndPos counts the paragraph end, hence the -1; an end position of 6 adds 5
			// characters.
			n += p.getEndPos() - 1;
		}
		return n;
	}

	/**
	 * w:tc: width, grid span, vertical alignment, borders and shading of the border fill, and the
	 * paragraphs (at least one).
	 */
	public TableCellElement toXmlModel(HwpDocumentReader reader) {
		TableCellElement tc = new TableCellElement();
		TableCellPropertiesElement tcPr = new TableCellPropertiesElement();
		tc.setProperties(tcPr);
		tcPr.setWidth(HwpDefs.toTwips((int) width));
		tcPr.setSpan(span[0]);
		// getVertAlign must be 0 to 3 to index V_ALIGN; values 2 and 3 both map to code 3.
		tcPr.setVAlign(V_ALIGN[(int) getVertAlign()]);
		BorderFill fill = (BorderFill) borderFill.resolve();
		if (fill != null) {
			fill.applyBorders(reader, tcPr.getBorders(), tcPr.getShading());
		}
		CellContentElement content = new CellContentElement();
		writeXml(reader, content, content);
		// A w:tc needs at least one paragraph, so an empty cell gets a blank one.
		if (content.isEmpty()) {
			content.addXmlElement(new com.tf.writefilter.xmlmodel.w.Paragraph());
		}
		tc.setContent(content);
		return tc;
	}

	private int[] start = new int[2];
	private int[] span = { 1, 1 };
	private long width;
	private long height;
	private short[] margins = new short[4];
	private BorderFillRef borderFill = new BorderFillRef();
}
