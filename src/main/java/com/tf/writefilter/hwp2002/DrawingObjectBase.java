package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlShape;
import com.tf.writefilter.xmlmodel.vml.VmlTextbox;

/**
 * Drawing object (line, rectangle, ellipse, arc, polygon, curve): after the shape component part
 * it carries line and fill info, and among its children an optional text-box list.
 */
public abstract class DrawingObjectBase extends ShapeBase {

	/**
	 * Line and fill of a drawing object.
	 */
	public static class DrawStyle {

		/**
		 * Writes stroke and fill onto the VML shape.
		 */
		public void applyTo(HwpDocumentReader reader, VmlShape vml) {
			// Line style 0 means no stroke at all; colour and width are then not written.
			if (line.style == 0) {
				vml.setStroked(false);
			} else {
				vml.setStrokeColor(toColor(line.color));
				vml.setStrokeWeight(Constants.toVmlUnit(line.width));
			}
			// Only the colour-fill bit becomes VML. Without it the shape is left unfilled, even
			// when image or gradient bits are set.
			if ((fillType & 1) != 0) {
				vml.setFillColor(toColor(fillColor));
			} else {
				vml.setFilled(false);
			}
		}

		/** COLORREF (0x00BBGGRR) to "#RRGGBB". */
		static String toColor(long colorRef) {
			// Swaps red and blue: 0x00336699 gives 0x996633.
			long rgb = ((colorRef & 0xFF) << 16) | (colorRef & 0xFF00) | ((colorRef >> 16) & 0xFF);
			// The extra 0x1000000 keeps leading zeros. 0x0000FF becomes "10000ff", and dropping
			// the first digit gives "#0000ff". Digits are lower case.
			String hex = Long.toHexString(0x1000000L | rgb);
			return "#" + hex.substring(1);
		}

		public LineShape line = new LineShape();
		/** Fill type bits: 1 colour, 2 image, 4 gradient. */
		public long fillType;
		public long fillColor;
		public long patternColor;
		public int patternType;
	}

	public DrawingObjectBase() {
		// A static counter over all shapes of the process, starting at 1. It is not reset between
		// documents.
		shapeId = ++lastShapeId;
	}

	/**
	 * true: the shape component part, then line info and fill info (colour part); the rest of
	 * the record is skipped by endRecord. false: the child records, starting with the text-box
	 * list when present.
	 */
	@Override
	public void readChild(RecordStream stream, boolean ctrlHeader) throws IOException, XmlModelException {
		// The shape component part comes first in the record, so line info can only be read after
		// super.
		super.readChild(stream, ctrlHeader);
		// When writing, there is nothing to add here.
		if (stream.isWriting()) {
			return;
		}
		if (ctrlHeader) {
			shapeStyle.line.color = stream.readUInt32();
			shapeStyle.line.width = stream.readInt32();
			long attr = stream.readUInt32();
			// Attribute bits: style 0-5, end cap 6-9, head style 10-15, tail style 16-21, head
			// size 22-25, tail size 26-29, head fill 30, tail fill 31.
			shapeStyle.line.style = (int) BitUtil.getBits(attr, 0, 6);
			shapeStyle.line.ends.endCap = (int) BitUtil.getBits(attr, 6, 4);
			shapeStyle.line.ends.headStyle = (int) BitUtil.getBits(attr, 10, 6);
			shapeStyle.line.ends.tailStyle = (int) BitUtil.getBits(attr, 16, 6);
			shapeStyle.line.ends.headSize = (int) BitUtil.getBits(attr, 22, 4);
			shapeStyle.line.ends.tailSize = (int) BitUtil.getBits(attr, 26, 4);
			shapeStyle.line.ends.headFill = (int) BitUtil.getBits(attr, 30, 1);
			shapeStyle.line.ends.tailFill = (int) BitUtil.getBits(attr, 31, 1);
			shapeStyle.line.outlineStyle = stream.readUInt8();
			shapeStyle.fillType = stream.readUInt32();
			// Only the colour part is read; image and gradation parts are left for endRecord to
			// skip.
			if ((shapeStyle.fillType & 1) != 0) {
				shapeStyle.fillColor = stream.readUInt32();
				shapeStyle.patternColor = stream.readUInt32();
				shapeStyle.patternType = stream.readInt32();
			}
		} else if (stream.peekTag() == ListBase.TAG_LIST_HEADER) {
			DrawTextList list = new DrawTextList();
			list.serialize(stream, this);
			firstChild = list;
		}
	}

	/** The text-box list is the only child list. */
	@Override
	public ListBase getFirstChild() {
		return firstChild;
	}

	@Override
	public ListBase getNext() {
		return firstChild;
	}

	@Override
	public ListBase findChild(ListBase prev) {
		return null;
	}

	@Override
	public ListBase getSibling(ListBase prev) {
		return null;
	}

	/** A VML element of the given kind (v:oval, v:line ...) with this shape's id, line and fill. */
	protected VmlShape newVmlShape(HwpDocumentReader reader, String tagName) {
		VmlShape vml = new VmlShape(tagName);
		vml.setId(Long.toString(getShapeId()));
		shapeStyle.applyTo(reader, vml);
		return vml;
	}

	/**
	 * Places vml at the box (x, y, w, h) of the shape's own coordinates, scaled from the initial
	 * to the current size; like ShapeBuilder.layout for the whole box.
	 */
	protected void placeBox(VmlShape vml, int px, int py, double x, double y, double w, double h) {
		// Scaled from initial to current size: initial width 1000, width 2000 and w 300 give 600
		// units, which is 6 pt.
		vml.setWidth(Constants.toVmlUnit((int) Math.round(w * scaleX())));
		vml.setHeight(Constants.toVmlUnit((int) Math.round(h * scaleY())));
		// In a group, left and top are group coordinates. A floating shape uses margins from its
		// anchor, and an inline shape gets no position.
		if (groupLevel > 0) {
			vml.setLeft(Constants.toVmlUnit((int) Math.round(originX(px) + x * scaleX())));
			vml.setTop(Constants.toVmlUnit((int) Math.round(originY(py) + y * scaleY())));
		} else if (!getShapeBuilder().isInline()) {
			vml.setMarginLeft(Constants.toVmlUnit((int) Math.round(originX(px) + x * scaleX())));
			vml.setMarginTop(Constants.toVmlUnit((int) Math.round(originY(py) + y * scaleY())));
		}
	}

	/**
	 * Point (x, y) of the shape's own coordinates as a VML point ("x,y"): points from the anchor,
	 * or units of the enclosing group (px/py is the group origin). A shape drawn by points
	 * (v:line, v:polyline) is placed by them alone.
	 */
	protected String toVmlPoint(int px, int py, int x, int y) {
		// Group coordinates carry no unit; at top level the values are points.
		String unit = groupLevel > 0 ? "" : "pt";
		return number(Constants.toVmlUnit((int) Math.round(originX(px) + x * scaleX()))) + unit + ","
				+ number(Constants.toVmlUnit((int) Math.round(originY(py) + y * scaleY()))) + unit;
	}

	/** position:absolute for a shape placed by its points, unless it stands inline. */
	protected void setPositioned(VmlShape vml) {
		if (groupLevel > 0 || !getShapeBuilder().isInline()) {
			vml.setStyleProperty("position", "absolute");
		}
	}

	/** The text-box list's paragraphs into a v:textbox of vml. */
	protected void addTextBox(HwpDocumentReader reader, VmlShape vml) {
		if (firstChild == null) {
			return;
		}
		VmlTextbox textbox = new VmlTextbox();
		// The text box has a fixed size unless the shape fits to paper.
		textbox.setFixedSize(!getShapeBuilder().isFitToPaper());
		// The list is prepared before its paragraphs are written.
		firstChild.prepare();
		firstChild.writeXml(reader, textbox, textbox);
		// An empty text box is left out of the shape.
		if (textbox.hasContent()) {
			textbox.close();
			vml.add(textbox);
		}
	}

	private double originX(int px) {
		if (groupLevel > 0) {
			return px + origin.x;
		}
		// An inline shape starts at 0; a floating one starts at the builder's position.
		return getShapeBuilder().isInline() ? 0 : getShapeBuilder().getX();
	}

	private double originY(int py) {
		if (groupLevel > 0) {
			return py + origin.y;
		}
		return getShapeBuilder().isInline() ? 0 : getShapeBuilder().getY();
	}

	/** Current to initial width: the scale of the own coordinates. */
	private double scaleX() {
		// An initial width of 0 gives scale 1 instead of a division by zero.
		return getInitWidth() == 0 ? 1 : (double) getWidth() / getInitWidth();
	}

	private double scaleY() {
		return getInitHeight() == 0 ? 1 : (double) getHeight() / getInitHeight();
	}

	/** A length as VML writes it: whole numbers without a fraction, else two decimals. */
	static String number(double d) {
		// 28.0 gives "28" and 28.5 gives "28.50". Locale.ROOT keeps '.' as the separator whatever
		// the default locale.
		if (d == Math.rint(d)) {
			return Long.toString((long) d);
		}
		return String.format(java.util.Locale.ROOT, "%.2f", d);
	}

	/** Number for the v:shape id. */
	public long getShapeId() {
		return shapeId;
	}

	private static long lastShapeId = 0;

	private long shapeId;

	protected DrawStyle shapeStyle = new DrawStyle();

	/** The text-box list, or null. */
	protected ListBase firstChild;
}
