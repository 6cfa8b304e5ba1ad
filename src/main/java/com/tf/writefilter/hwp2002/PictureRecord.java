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
	public static final int baseOffset = 0;

	/** The width of the line style. */
	public static final int endCapBits = 6;

	/** The offset of the end cap. */
	public static final int endCapOffset = endCapBits + baseOffset;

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

		pictureInfo.id = 11;
		pictureInfo.value1 = Constants.pictureInfoValue;
		pictureInfo.size = PictureRecord.recordType;
		pictureInfo.parent = null;
		pictureInfo.flags = 0;
		pictureContext = new InfoWrapper(pictureInfo);
	}

	@Override
  	public void readChild(RecordStream stream, boolean mode)
			throws IOException, XmlModelException {
		long tempUINT32;

		DebugUtil.suspendTrace();

		// The base-class fields always come first in the stream, so this call has to precede this
		// class's own fields in both directions.
		super.readChild(stream, mode);

		DebugUtil.resumeTrace();

		// Only the mode == false pass carries picture data; the other pass touches nothing but the
		// base fields.
		if (mode == false) {
			if (stream.isWriting()) {
				// Record length is 85, with the bit fields packed into one 32-bit word.
				stream.beginWrite(85L);
				stream.writeUInt32(lineShape.color);
				stream.writeInt32(lineShape.width);
				tempUINT32 = (long) 0;
				// Packed line word layout: style bits 0-5, end cap 6-9, head style 10-15, tail
				// style 16-21, head size 22-25, tail size 26-29, head fill 30, tail fill 31. The
				// offsets are chained, so widening any field shifts every later one.
				tempUINT32 = BitUtil.setBits(tempUINT32,
						PictureRecord.baseOffset, PictureRecord.endCapBits,
						lineShape.style);
				tempUINT32 = BitUtil.setBits(tempUINT32,
						PictureRecord.endCapOffset, PictureRecord.endCapWidth,
						lineShape.ends.endCap);
				tempUINT32 = BitUtil
						.setBits(tempUINT32,
								PictureRecord.headOffset,
								PictureRecord.headWidth,
								lineShape.ends.headStyle);
				tempUINT32 = BitUtil
						.setBits(tempUINT32,
								PictureRecord.tailOffset,
								PictureRecord.tailWidth,
								lineShape.ends.tailStyle);
				tempUINT32 = BitUtil.setBits(tempUINT32,
						PictureRecord.headSizeOffset,
						PictureRecord.headSizeWidth,
						lineShape.ends.headSize);
				tempUINT32 = BitUtil.setBits(tempUINT32,
						PictureRecord.tailSizeOffset,
						PictureRecord.tailSizeWidth,
						lineShape.ends.tailSize);
				tempUINT32 = BitUtil.setBits(tempUINT32,
						PictureRecord.headFillOffset,
						PictureRecord.headFillWidth,
						lineShape.ends.headFill);
				tempUINT32 = BitUtil.setBits(tempUINT32,
						PictureRecord.tailFillOffset,
						PictureRecord.tailFillWidth,
						lineShape.ends.tailFill);
				stream.writeUInt32(tempUINT32);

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
				lineShape.width = (int) stream.readInt32();
				tempUINT32 = stream.readUInt32();
				lineShape.style = (int) BitUtil.getBits(tempUINT32,
						PictureRecord.baseOffset,
						PictureRecord.endCapBits);
				lineShape.ends.endCap = (int) BitUtil.getBits(tempUINT32,
						PictureRecord.endCapOffset,
						PictureRecord.endCapWidth);
				lineShape.ends.headStyle = (int) BitUtil.getBits(tempUINT32,
						PictureRecord.headOffset,
						PictureRecord.headWidth);
				lineShape.ends.tailStyle = (int) BitUtil.getBits(tempUINT32,
						PictureRecord.tailOffset,
						PictureRecord.tailWidth);
				lineShape.ends.headSize = (int) BitUtil.getBits(tempUINT32,
						PictureRecord.headSizeOffset,
						PictureRecord.headSizeWidth);
				lineShape.ends.tailSize = (int) BitUtil.getBits(tempUINT32,
						PictureRecord.tailSizeOffset,
						PictureRecord.tailSizeWidth);
				lineShape.ends.headFill = (int) BitUtil.getBits(tempUINT32,
						PictureRecord.headFillOffset,
						PictureRecord.headFillWidth);
				lineShape.ends.tailFill = (int) BitUtil.getBits(tempUINT32,
						PictureRecord.tailFillOffset,
						PictureRecord.tailFillWidth);

				for (int i = 0; i < 4; i++) {
					imageRects[i].x = (int) stream.readInt32();
					imageRects[i].y = (int) stream.readInt32();
				}

				imageClip.left = (int) stream.readInt32();
				imageClip.top = (int) stream.readInt32();
				imageClip.right = (int) stream.readInt32();
				imageClip.bottom = (int) stream.readInt32();

				// Margins are stored as signed 16-bit values, and the cast to short keeps the
				// sign, so 0xFFFF reads back as -1.
				int[] margins = new int[4];

				for (int i = 0; i < insideMargins.length; i++) {
					margins[i] = (short) stream.readInt16();
				}

				// setMargins moves the builder insets by the change from the old margins, so the
				// insets stay consistent with the margins.
				setMargins(margins);

// Removes positive margin totals from the builder size; a zero or negative total leaves the size
// as it is. For example, width 1000 with left 20 and right 30 becomes 950.
ShapeBuilder builder_ = getShapeBuilder();
if (builder_ != null) {
	    if (0 < getHorizontalMargin())
		    builder_.setWidth(builder_.getWidth() - getHorizontalMargin());
	    if (0 < getVerticalMargin())
		    builder_.setHeight(builder_.getHeight() - getVerticalMargin());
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
				logState(mode);
			}
		}
	}

	@Override
	public void logState(boolean set) {
		if (DebugUtil.traceEnabled) {
			super.logState(set);

			if (!set) {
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
	void copyMargins(int[] nodes) {
		// The target array must hold at least four elements.
		for (int i = 0; i < 4; i++) {
			nodes[i] = insideMargins[i];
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
		int[] temp = new int[4];
		int[] temp2 = new int[4];
		ShapeBuilder builder = getShapeBuilder();
		builder.getInsets(temp);
		copyMargins(temp2);

		for (i = 0; i < 4; i++) {
			temp[i] = temp[i] - temp2[i];
			insideMargins[i] = (short) values[i];
			temp[i] += insideMargins[i];
		}

		builder.setInsets(temp);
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
	public VmlShape toVml(HwpDocumentReader hwpFilter_, int startX,
			int startY) {
		if (DebugUtil.assertEnabled) {
			DebugUtil.check(this.shapeFrame.getRefId() > 0, "invalid id");
		}

		// The bin item id selects the binary entry; when none is found, no shape is produced.
		BinDataItem itemBinData_ = hwpFilter_.getCharList()
				.getBinData((int) shapeFrame.getRefId());

		if (DebugUtil.assertEnabled) {
			DebugUtil.check((itemBinData_ != null), "invalid binary data");
		}

		if (itemBinData_ == null) {
			return null;
		}

		ImageShape vmlImageShape_ = new ImageShape();
		String ext_ = itemBinData_.embeddedFormat.toString();

		// The BinData stream name is the id in four hex digits: "BIN000A.jpg".
		String fileName_ = String.format("BIN%04X.%s", itemBinData_.binDataId, ext_);
		BinaryData binData_ = hwpFilter_.getBinData(fileName_);

		if (DebugUtil.assertEnabled) {
			DebugUtil.check((binData_ != null), "null value");
		}

		// A linked item has no BinData stream: no shape.
		if (binData_ == null) {
			return null;
		}

		byte[] image_ = null;

		// The data is inflated when its compression bits say so (0x10), or when they follow the
		// document (0) and the document is compressed; 0x20 means stored as is. If decompression
		// fails, the raw bytes are used below.
		if ((itemBinData_.getCompressionBits() == 0L && hwpFilter_.getVersion() == 1)
				|| itemBinData_.getCompressionBits() == 0x10L) {
			try {
				image_ = hwpFilter_.decompress(binData_.getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (image_ != null) {
			vmlImageShape_.setImageData(fileName_, image_,
					hwpFilter_.xmlDocument);
		} else {
			vmlImageShape_.setImageData(fileName_, binData_
					.getBytes(), hwpFilter_.xmlDocument);
		}

		ShapeBuilder builder_ = getShapeBuilder();
		vmlImageShape_.setSource(fileName_);
		vmlImageShape_.setId(Integer.toString((int) shapeFrame.getRefId()));
		vmlImageShape_.getSettings().setMode(0);
		builder_.layout(hwpFilter_, startX, startY, this,
				vmlImageShape_);

		// layout gave the current size: the initial size already scaled by the rendering matrices.

		//
		// 사용자가 설정한 Shapebase 설정치를 사용한다.
		if (this.groupLevel <= 0 && !builder_.isInline()) {

			vmlImageShape_.setMarginLeft(Constants.toVmlUnit((int) builder_.getLeft()));
			vmlImageShape_.setMarginTop(Constants.toVmlUnit((int) builder_.getTop()));
		} else if (this.groupLevel > 0) { // 그룹으로 묶여있는 경우 그룹의 위치에 설정.

			int realX_ = startX + origin.x;
			int realY_ = startY + origin.y;

			vmlImageShape_.setLeft(Constants.toVmlUnit(realX_));
			vmlImageShape_.setTop(Constants.toVmlUnit(realY_));
		}
		return vmlImageShape_;
	}

}
