package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.CellContentElement;
import com.tf.writefilter.xmlmodel.vml.VmlShape;

/**
 * Object control ('gso ', 'tbl ', 'eqed'): the object-common part of CTRL_HEADER (attributes,
 * offsets, size, z-order, outer margins, instance id) and the optional caption list.
 */
public abstract class ShapeBuilder extends ControlBase {

	/**
	 * true: the CTRL_HEADER body; false: the child records (the caption list when present).
	 */
	@Override
	public void readChild(RecordStream stream, boolean ctrlHeader) throws IOException, XmlModelException {
		super.readChild(stream, ctrlHeader);
		// When writing, the base class handles the record, so nothing here is read back into the
		// fields.
		if (stream.isWriting()) {
			return;
		}
		if (ctrlHeader) {
			// These fields follow the record layout in a fixed order, with y read before x.
			// Reordering any read shifts every field after it.
			attributes = stream.readUInt32();
			y = stream.readInt32();
			x = stream.readInt32();
			width = stream.readUInt32();
			height = stream.readUInt32();
			zOrder = stream.readInt32();
			for (int i = 0; i < 4; i++) {
				// The four INT16 values fill the margins array in its order: left, right, top,
				// bottom.
				margins[i] = stream.readInt16();
			}
			instanceId = stream.readUInt32();
		} else if (stream.peekTag() == ListBase.TAG_LIST_HEADER) {
			// A caption is taken only when the next child record is a LIST_HEADER. Any other child
			// record is left for the caller to skip.
			CaptionControl caption = new CaptionControl();
			caption.serialize(stream, this);
			paraList = caption;
		}
	}

	/** Number of child items. */
	public abstract long getSize();

	public abstract boolean setSize(long size);

	public abstract ItemBase getChildAt(long index);

	public long getAttributes() {
		return attributes;
	}

	public void setAttributes(long attributes) {
		this.attributes = attributes;
	}

	/** Attribute bit 0: treated as a character. */
	public boolean isInline() {
		return BitUtil.getBits(attributes, 0, 1) != 0;
	}

	/** Attribute bit 13: kept inside the page. */
	public boolean isFitToPaper() {
		return BitUtil.getBits(attributes, 13, 1) != 0;
	}

	/** Attribute bit 20: size protected. */
	public boolean isProtected() {
		return BitUtil.getBits(attributes, 20, 1) != 0;
	}

	/** Attribute bits 21-23: text wrap. */
	public long getTextWrap() {
		return BitUtil.getBits(attributes, 21, 3);
	}

	/** Objects anchored to this one (none are kept). */
	public long getAnchorCount() {
		return 0;
	}

	public long getX() {
		return x;
	}

	public long getY() {
		return y;
	}

	public long getLeft() {
		return x;
	}

	public long getTop() {
		return y;
	}

	public long getWidth() {
		return width;
	}

	public void setWidth(long width) {
		this.width = width;
	}

	public long getHeight() {
		return height;
	}

	public void setHeight(long height) {
		this.height = height;
	}

	public void setMargins(int[] margin) {
		for (int i = 0; i < 4; i++) {
			// Values are narrowed to short, so anything outside -32768..32767 wraps. The argument
			// needs at least four entries.
			margins[i] = (short) margin[i];
		}
	}

	public void getInsets(int[] values) {
		for (int i = 0; i < 4; i++) {
			// The caller's array is filled in place and must hold at least four entries.
			values[i] = insets[i];
		}
	}

	public void setInsets(int[] values) {
		for (int i = 0; i < 4; i++) {
			insets[i] = values[i];
		}
	}

	/**
	 * Size and position of the VML of shape: a top shape takes the object's offsets (none when
	 * inline), a grouped shape its offset in the group (px/py is the group origin).
	 */
	public void layout(HwpDocumentReader reader, int px, int py, ShapeBase shape, VmlShape vml) {
		vml.setWidth(Constants.toVmlUnit(shape.getWidth()));
		vml.setHeight(Constants.toVmlUnit(shape.getHeight()));
		// A grouped shape is placed relative to the group origin at px/py. A top-level inline
		// shape gets no offsets at all.
		if (shape.groupLevel > 0) {
			vml.setLeft(Constants.toVmlUnit(px + shape.origin.x));
			vml.setTop(Constants.toVmlUnit(py + shape.origin.y));
		} else if (!isInline()) {
			// The long offsets are narrowed to int before conversion.
			vml.setMarginLeft(Constants.toVmlUnit((int) getX()));
			vml.setMarginTop(Constants.toVmlUnit((int) getY()));
		}
	}

	/**
	 * The caption's paragraphs as one block written without a wrapper, or null without a caption.
	 */
	public CellContentElement captionToXml(HwpDocumentReader reader) {
		if (paraList == null) {
			return null;
		}
		CellContentElement content = new CellContentElement();
		paraList.writeXml(reader, content, content);
		return content;
	}

	/** Side of the caption (CaptionControl.SIDE_LEFT .. SIDE_BOTTOM). */
	public long getCaptionSide() {
		// With no caption list, or a list of another kind, the caption side is reported as bottom.
		return (paraList instanceof CaptionControl) ? ((CaptionControl) paraList).getSide() : CaptionControl.SIDE_BOTTOM;
	}

	/** The caption list, or null. */
	protected ListBase paraList;

	/** Outer margins: left, right, top, bottom. */
	protected short[] margins = new short[4];

	private long attributes;
	private long x;
	private long y;
	private long width;
	private long height;
	private int zOrder;
	private long instanceId;
	private int[] insets = new int[4];
}
