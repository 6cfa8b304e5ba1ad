package com.tf.writefilter.hwp2002;

import java.io.IOException;
import java.util.Enumeration;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.BinaryData;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.ImageShape;
import com.tf.writefilter.xmlmodel.vml.VmlShape;

/**
 * Picture control record: line style, four image corner points, clip rectangle, inside margins and
 * a shape frame, read and written after the ShapeBase fields.
 */
public class PictureRecord extends ShapeBase {
	/**
	 * Constructs a new pictureRecord.
	 */
	public PictureRecord() {
		int i;

		for (i = 0; i < imageRects.length; i++) {
			imageRects[i] = new IntPair();
		}

		shapeFrame.setAll((byte) 0, (byte) 0, (short) 0);

		for (i = 0; i < insideMargins.length; i++) {
			insideMargins[i] = 0;
		}

		imageExtent.width = 0;
		imageExtent.height = 0;

		setFlag25(0);
		setFlag26(0);
		setFlag24(0);
		setFlag27(0);
	}

	@Override
	public ElementBase getInfo() {
		return pictureInfo;
	}

	public static ControlBase create() {
		return new PictureRecord();
	}

	/** The info object. */
	public static PictureElementType pictureInfo = null;

	static InfoWrapper pictureContext =null;

	/** The record id. */
	public static final int recordType = 172;

	/** The width of flag bit 24. */
	public static final int flag24Width = 1;

	/** The offset of flag bit 24. */
	public static final int flag24Offset = 24;

	/** The width of flag bit 25. */
	public static final int flag25Width = 1;

	/** The offset of flag bit 25. */
	public static final int flag25Offset = 25;

	/** The width of flag bit 26. */
	public static final int flag26Width = 1;

	/** The offset of flag bit 26. */
	public static final int flag26Offset = 26;

	/** The width of flag bit 27. */
	public static final int flag27Width = 1;

	/** The offset of flag bit 27. */
	public static final int flag27Offset = 27;

	/** The offset of the line style. */
	public static final int styleOffset = 0;

	/** The width of the line style. */
	public static final int styleWidth = 6;

	/** The offset of the end cap. */
	public static final int endCapOffset = styleWidth + styleOffset;

	/** The width of the end cap. */
	public static final int endCapWidth = 4;

	/** The offset to the head. */
	public static final int headOffset = endCapWidth + endCapOffset;

	/** The width of the head. */
	public static final int headWidth = 6;

	/** The offset to the tail. */
	public static final int tailOffset = headWidth + headOffset;

	/** The width of the tail. */
	public static final int tailWidth = 6;

	/** The offset to the head size. */
	public static final int headSizeOffset = tailWidth + tailOffset;

	/** The width of the head size. */
	public static final int headSizeWidth = 4;

	/** The offset to the tail size. */
	public static final int tailSizeOffset = headSizeWidth + headSizeOffset;

	/** The width of the tail size. */
	public static final int tailSizeWidth = 4;

	/** The offset to the head fill flag. */
	public static final int headFillOffset = tailSizeWidth + tailSizeOffset;

	/** The width of the head fill flag. */
	public static final int headFillWidth = 1;

	/** The offset to the tail fill flag. */
	public static final int tailFillOffset = headFillWidth + headFillOffset;

	/** The width of the tail fill flag. */
	public static final int tailFillWidth = 1;

	/**
	 * Builds the shared static info for this record type; it must run before getRecordInfo is
	 * used, otherwise that returns null. The size field receives recordType (172).
	 */
	public static void initDefaults() {
		pictureInfo = new PictureElementType();

		pictureInfo.ctrlChar = 11;
		pictureInfo.ctrlId = Constants.CTRL_PICTURE;
		pictureInfo.size = PictureRecord.recordType;
		pictureInfo.parent = null;
		pictureInfo.flags = 0;
		pictureContext = new InfoWrapper(pictureInfo);
	}

	@Override
  	public void readChild(RecordStream stream, boolean ctrlHeader)
			throws IOException, XmlModelException {
		long lineBits;

		DebugUtil.suspendTrace();

		// The base-class fields always come first in the stream, so this call has to precede this
		// class's own fields in both directions.
		super.readChild(stream, ctrlHeader);

		DebugUtil.resumeTrace();

		// Only the ctrlHeader == false pass carries picture data; the other pass touches nothing but the
		// base fields.
		if (ctrlHeader == false) {
			if (stream.isWriting()) {
				// Record length is 85, with the bit fields packed into one 32-bit word.
				stream.beginWrite(85L);
				stream.writeUInt32(lineShape.color);
				stream.writeInt32(lineShape.width);
				lineBits = (long) 0;
				// Packed line word layout: style bits 0-5, end cap 6-9, head style 10-15, tail
				// style 16-21, head size 22-25, tail size 26-29, head fill 30, tail fill 31. The
				// offsets are chained, so widening any field shifts every later one.
				lineBits = BitUtil.setBits(lineBits,
						PictureRecord.styleOffset, PictureRecord.styleWidth,
						lineShape.style);
				lineBits = BitUtil.setBits(lineBits,
						PictureRecord.endCapOffset, PictureRecord.endCapWidth,
						lineShape.ends.endCap);
				lineBits = BitUtil
						.setBits(lineBits,
								PictureRecord.headOffset,
								PictureRecord.headWidth,
								lineShape.ends.headStyle);
				lineBits = BitUtil
						.setBits(lineBits,
								PictureRecord.tailOffset,
								PictureRecord.tailWidth,
								lineShape.ends.tailStyle);
				lineBits = BitUtil.setBits(lineBits,
						PictureRecord.headSizeOffset,
						PictureRecord.headSizeWidth,
						lineShape.ends.headSize);
				lineBits = BitUtil.setBits(lineBits,
						PictureRecord.tailSizeOffset,
						PictureRecord.tailSizeWidth,
						lineShape.ends.tailSize);
				lineBits = BitUtil.setBits(lineBits,
						PictureRecord.headFillOffset,
						PictureRecord.headFillWidth,
						lineShape.ends.headFill);
				lineBits = BitUtil.setBits(lineBits,
						PictureRecord.tailFillOffset,
						PictureRecord.tailFillWidth,
						lineShape.ends.tailFill);
				stream.writeUInt32(lineBits);

				// Exactly four points are written, which matches the fixed size of imageRects.
				for (int i = 0; i < 4; i++) {
					stream.writeInt32(imageRects[i].x);
					stream.writeInt32(imageRects[i].y);
				}

				stream.writeInt32(imageClip.left);
				stream.writeInt32(imageClip.top);
				stream.writeInt32(imageClip.right);
				stream.writeInt32(imageClip.bottom);

				for (int i = 0; i < insideMargins.length; i++) {
					stream.writeInt16(insideMargins[i]);
				}

				shapeFrame.serialize(stream);
			} else {
				// Fields are read in exactly the order they are written; any reordering on one
				// side has to be mirrored on the other.
				stream.beginRead(85L);
				lineShape.color = stream.readUInt32();
				lineShape.width = stream.readInt32();
				lineBits = stream.readUInt32();
				lineShape.style = (int) BitUtil.getBits(lineBits,
						PictureRecord.styleOffset,
						PictureRecord.styleWidth);
				lineShape.ends.endCap = (int) BitUtil.getBits(lineBits,
						PictureRecord.endCapOffset,
						PictureRecord.endCapWidth);
				lineShape.ends.headStyle = (int) BitUtil.getBits(lineBits,
						PictureRecord.headOffset,
						PictureRecord.headWidth);
				lineShape.ends.tailStyle = (int) BitUtil.getBits(lineBits,
						PictureRecord.tailOffset,
						PictureRecord.tailWidth);
				lineShape.ends.headSize = (int) BitUtil.getBits(lineBits,
						PictureRecord.headSizeOffset,
						PictureRecord.headSizeWidth);
				lineShape.ends.tailSize = (int) BitUtil.getBits(lineBits,
						PictureRecord.tailSizeOffset,
						PictureRecord.tailSizeWidth);
				lineShape.ends.headFill = (int) BitUtil.getBits(lineBits,
						PictureRecord.headFillOffset,
						PictureRecord.headFillWidth);
				lineShape.ends.tailFill = (int) BitUtil.getBits(lineBits,
						PictureRecord.tailFillOffset,
						PictureRecord.tailFillWidth);

				for (int i = 0; i < 4; i++) {
					imageRects[i].x = stream.readInt32();
					imageRects[i].y = stream.readInt32();
				}

				imageClip.left = stream.readInt32();
				imageClip.top = stream.readInt32();
				imageClip.right = stream.readInt32();
				imageClip.bottom = stream.readInt32();

				// Margins are stored as signed 16-bit values, and readInt16 keeps the sign, so
				// 0xFFFF reads back as -1.
				int[] margins = new int[4];

				for (int i = 0; i < insideMargins.length; i++) {
					margins[i] = stream.readInt16();
				}

				// setMargins moves the builder insets by the change from the old margins, so the
				// insets stay consistent with the margins.
				setMargins(margins);

// Removes positive margin totals from the builder size; a zero or negative total leaves the size
// as it is. For example, width 1000 with left 20 and right 30 becomes 950.
ShapeBuilder builder = getShapeBuilder();
if (builder != null) {
	    if (0 < getHorizontalMargin())
		    builder.setWidth(builder.getWidth() - getHorizontalMargin());
	    if (0 < getVerticalMargin())
		    builder.setHeight(builder.getHeight() - getVerticalMargin());
}

				shapeFrame.serialize(stream);

				// After a read, flags 26 and 27 are always cleared, whatever the stream contained.
				setFlag26(0); // set always to false...
				setFlag27(0); // set always to false...
			}

			stream.endRecord();
		}

		// Tracing happens only while reading, so writing never produces a dump.
		if (!stream.isWriting()) {
			if (DebugUtil.traceEnabled) {
				logState(ctrlHeader);
			}
		}
	}

	@Override
	public void logState(boolean ctrlHeader) {
		if (DebugUtil.traceEnabled) {
			super.logState(ctrlHeader);

			if (!ctrlHeader) {
				DebugUtil.openSection(1, "[PICTURE]");

				DebugUtil.trace(0, "<LINESHAPE> Color=0x"
						+ Long.toHexString(lineShape.color) + ", Width="
						+ Long.toString(lineShape.width) + ", Style="
						+ Long.toString(lineShape.style) + ", EndCap="
						+ Long.toString(lineShape.ends.endCap) + ", HeadStyle="
						+ Long.toString(lineShape.ends.headStyle) + ", TailStyle="
						+ Long.toString(lineShape.ends.tailStyle) + ", HeadSize="
						+ Long.toString(lineShape.ends.headSize) + ", TailSize="
						+ Long.toString(lineShape.ends.tailSize) + ", HeadFill="
						+ Long.toString(lineShape.ends.headFill) + ", TailFill="
						+ Long.toString(lineShape.ends.tailFill) + ", OutlineStyle="
						+ Long.toString(lineShape.outlineStyle) + "\r\n");

				// X0 is printed in hex and the other coordinates in decimal.
				DebugUtil.trace(0, "<IMAGERECT> X0="
						+ Long.toHexString(imageRects[0].x) + ", Y0="
						+ Long.toString(imageRects[0].y) + ", X1="
						+ Long.toString(imageRects[1].x) + ", Y1="
						+ Long.toString(imageRects[1].y) + ", X2="
						+ Long.toString(imageRects[2].x) + ", Y2="
						+ Long.toString(imageRects[2].y) + ", X3="
						+ Long.toString(imageRects[3].x) + ", Y3="
						+ Long.toString(imageRects[3].y) + "\r\n");

				DebugUtil.trace(0,
						"<IMAGECLIP> Left="
								+ Long.toString(imageClip.left)
								+ ", Right="
								+ Long.toString(imageClip.right)
								+ ", Top="
								+ Long.toString(imageClip.top)
								+ ", Bottom="
								+ Long.toString(imageClip.bottom) + "\r\n");

				DebugUtil.trace(0, "<INSIDEMARGIN> Left="
						+ Long.toString(insideMargins[0]) + ", Right="
						+ Long.toString(insideMargins[1]) + ", Top="
						+ Long.toString(insideMargins[2]) + ", Bottom="
						+ Long.toString(insideMargins[3]) + "\r\n");

				shapeFrame.dump();

				DebugUtil.closeSection(-1);
			}
		}
	}

	/** Inside margin. */
	private short[] insideMargins = new short[4]; // WINT16 in hwp

	/** The image extent. */
	private ImageExtent imageExtent = new ImageExtent();

	/** The image dimensions. */
	private IntPair[] imageRects = new IntPair[4];

	/** The image clipping. */
	private ImageClip imageClip = new ImageClip();

	/** The shape frame. */
	private ShapeFrame shapeFrame = new ShapeFrame();

	/** The contained line shape. */
	private LineShape lineShape = new LineShape();

	/**
	 * Copies the inside margins into the given array.
	 */
	void copyMargins(int[] target) {
		// The target array must hold at least four elements.
		for (int i = 0; i < 4; i++) {
			target[i] = insideMargins[i];
		}
	}

	/**
	 * Returns the inside margin at the given index.
	 */
	int getMargin(int index) {
		if (DebugUtil.assertEnabled) {
			DebugUtil.verify(index >= 0 && index < 4);
		}

		return (int) insideMargins[index];
	}

	/**
	 * Replaces the inside margins and moves the builder's insets by the
	 * difference.
	 */
	void setMargins(int[] values) {
		int i = 0;
		int[] insets = new int[4];
		int[] oldMargins = new int[4];
		ShapeBuilder builder = getShapeBuilder();
		builder.getInsets(insets);
		copyMargins(oldMargins);

		for (i = 0; i < 4; i++) {
			insets[i] = insets[i] - oldMargins[i];
			insideMargins[i] = (short) values[i];
			insets[i] += insideMargins[i];
		}

		builder.setInsets(insets);
	}

	/**
	 * Returns whether flag bit 24 is set.
	 */
	public final boolean isFlag24() {
		return BitUtil.getBits(flags, flag24Offset, flag24Width) != 0;
	}

	/**
	 * Sets flag bit 24.
	 */
	public final void setFlag24(long set) {
		// Only the lowest bit of set is kept, because the width is 1.
		flags = BitUtil.setBits(flags, flag24Offset, flag24Width, (int) set);
	}

	/**
	 * Returns whether flag bit 25 is set.
	 */
	public final boolean isFlag25() {
		return BitUtil.getBits(flags, flag25Offset, flag25Width) != 0;
	}

	/**
	 * Sets flag bit 25.
	 */
	public final void setFlag25(long set) {
		flags = BitUtil.setBits(flags, flag25Offset, flag25Width, (int) set);
	}

	/**
	 * Returns whether flag bit 26 is set.
	 */
	public final boolean isFlag26() {
		return BitUtil.getBits(flags, flag26Offset, flag26Width) != 0;
	}

	/**
	 * Sets flag bit 26.
	 */
	public final void setFlag26(long set) {
		flags = BitUtil.setBits(flags, flag26Offset, flag26Width, (int) set);
	}

	/**
	 * Returns whether flag bit 27 is set.
	 */
	public final boolean isFlag27() {
		return BitUtil.getBits(flags, flag27Offset, flag27Width) != 0;
	}

	/**
	 * Sets flag bit 27.
	 */
	public final void setFlag27(long set) {
		flags = BitUtil.setBits(flags, flag27Offset, flag27Width, (int) set);
	}

	void fillMargins(int[] values) {
		copyMargins(values);
	}

	/**
	 * Returns the sum of the left and right inside margins.
	 */
	int getHorizontalMargin() {
		// Index 0 is left and 1 is right.
		return insideMargins[0] + insideMargins[1];
	}

	/**
	 * Returns the sum of the top and bottom inside margins.
	 */
	int getVerticalMargin() {
		// Index 2 is top and 3 is bottom.
		return insideMargins[2] + insideMargins[3];
	}

	@Override
	public VmlShape toVml(HwpDocumentReader reader, int startX,
			int startY) {
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(this.shapeFrame.getRefId() > 0, "invalid id");
		}

		// The bin item id selects the binary entry; when none is found, no shape is produced.
		BinDataItem binDataItem = reader.getCharList()
				.getBinData((int) shapeFrame.getRefId());

		if (DebugUtil.assertEnabled) {
			DebugUtil.check((binDataItem != null), "invalid binary data");
		}

		if (binDataItem == null) {
			return null;
		}

		ImageShape imageShape = new ImageShape();
		String ext = binDataItem.embeddedFormat.toString();

		// The BinData stream name is the id in four hex digits: "BIN000A.jpg".
		String fileName = String.format("BIN%04X.%s", binDataItem.binDataId, ext);
		BinaryData binData = reader.getBinData(fileName);

		if (DebugUtil.assertEnabled) {
			DebugUtil.check((binData != null), "null value");
		}

		// A linked item has no BinData stream: no shape.
		if (binData == null) {
			return null;
		}

		byte[] image = null;

		// The data is inflated when its compression bits say so (0x10), or when they follow the
		// document (0) and the document is compressed; 0x20 means stored as is. If decompression
		// fails, the raw bytes are used below.
		if ((binDataItem.getCompressionBits() == 0L && reader.getVersion() == 1)
				|| binDataItem.getCompressionBits() == 0x10L) {
			try {
				image = reader.decompress(binData.getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (image != null) {
			imageShape.setImageData(fileName, image,
					reader.xmlDocument);
		} else {
			imageShape.setImageData(fileName, binData
					.getBytes(), reader.xmlDocument);
		}

		ShapeBuilder builder = getShapeBuilder();
		imageShape.setSource(fileName);
		imageShape.setId(Integer.toString((int) shapeFrame.getRefId()));
		imageShape.getSettings().setMode(0);
		builder.layout(reader, startX, startY, this,
				imageShape);

		// layout gave the current size: the initial size already scaled by the rendering matrices.

		//
		// 사용자가 설정한 Shapebase 설정치를 사용한다.
		if (this.groupLevel <= 0 && !builder.isInline()) {

			imageShape.setMarginLeft(Constants.toVmlUnit((int) builder.getLeft()));
			imageShape.setMarginTop(Constants.toVmlUnit((int) builder.getTop()));
		} else if (this.groupLevel > 0) { // 그룹으로 묶여있는 경우 그룹의 위치에 설정.

			int realX = startX + origin.x;
			int realY = startY + origin.y;

			imageShape.setLeft(Constants.toVmlUnit(realX));
			imageShape.setTop(Constants.toVmlUnit(realY));
		}
		return imageShape;
	}

}
