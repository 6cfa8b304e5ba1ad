package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.vml.VmlTextbox;
import com.tf.writefilter.xmlmodel.vml.VmlShape;
import java.io.IOException;

/*
standard code 11
section data code 167
 */
public class BoxObject extends DrawingObjectBase
{

	public BoxObject()
	{
		// Initialize points.
		for (int i = 0; i < points.length; i++) {
			points[i] = new IntPair();
		}
	}

	@Override
	public ElementBase getInfo()
	{
		return defaultInfo;
	}

	public static DrawingObjectInfo defaultInfo = null;
	public static final int TYPE_ID = 167;

	public static ControlBase create()
	{
		return new BoxObject();
	}

	static InfoWrapper defaultWrapper = null;

	public static void initDefaults()
	{
		defaultInfo = new DrawingObjectInfo();
		defaultInfo.id = '\u000b';
		defaultInfo.value1 = Constants.RECTANGLE_KEY;
		defaultInfo.size = TYPE_ID;
		defaultInfo.parent = null;
		defaultInfo.flags = 2L;
		defaultWrapper = new InfoWrapper(defaultInfo);
	}

	// memory struct
	private IntPair[] points = new IntPair[4];
	private short ratio;

	@Override
	public void readChild(RecordStream aStream, boolean bInfoHead)
			throws IOException, XmlModelException
	{
		DebugUtil.enter();
		super.readChild(aStream, bInfoHead);
		DebugUtil.leave();
		if (!bInfoHead) {
			if (aStream.isWriting()) {
				aStream.beginWrite(79L); // set Tag

				aStream.writeUInt8(ratio);
				for (int i = 0; i < 4; i++) {
					aStream.writeSignedDword((long)points[i].x);
					aStream.writeSignedDword((long)points[i].y);
				}
			} else {
				aStream.beginRead(79L); // read Tag

				ratio = aStream.readUInt8();
				if (getVersion() == 0) {
					aStream.skip(3); // skip
				}
				for (int i = 0; i < 4; i++) {
					points[i].x = (int)aStream.readSignedDword();
					points[i].y = (int)aStream.readSignedDword();
				}
			}
			aStream.endRecord();
		}
		if (!aStream.isWriting() && DebugUtil.dumpEnabled) {
			logState(bInfoHead);
		}
	}

	@Override
	public void logState(boolean bInfoHead)
	{
		if (DebugUtil.dumpEnabled) {
			super.logState(bInfoHead);
			if (!bInfoHead) {
				DebugUtil.printTitle(1, "[RectangleObject]");
				DebugUtil.print(0, "<RECTANGLE> Ratio="
						+ Long.toString(ratio)
						+ ", X0="
						+ Long.toString(points[0].x)
						+ ", Y0="
						+ Long.toString(points[0].y)
						+ ", X1="
						+ Long.toString(points[1].x)
						+ ", Y1="
						+ Long.toString(points[1].y)
						+ ", X2="
						+ Long.toString(points[2].x)
						+ ", Y2="
						+ Long.toString(points[2].y)
						+ ", X3="
						+ Long.toString(points[3].x)
						+ ", Y3="
						+ Long.toString(points[3].y) + "\r\n");
				DebugUtil.indent(-1);
			}
		}
	}

	@Override
	public VmlElement toVml(HwpDocumentReader wpc, int shapeType, int flags)
	{
		// v:rect, or v:roundrect when the corners are rounded (ratio in percent of the half side).
		VmlShape vmlShape = new VmlShape(ratio == 0 ? "rect" : "roundrect");
		if (ratio != 0) {
			vmlShape.setAttribute("arcsize", (ratio * 2) + "%");
		}
		VmlTextbox vmlFlags = new VmlTextbox();

		ShapeBuilder builder = getShapeBuilder();

		vmlShape.setId(Integer.toString((int)getShapeId()));

		// 1. attach style
		shapeStyle.applyTo(wpc, vmlShape);

		// 2. build shape.
		builder.layout(wpc, shapeType, flags, this, vmlShape);


		// 3. Check FITOBJECTTOPAPER.
		if (builder.isFitToPaper()) {
			vmlFlags.setFlag(false);
		} else {
			vmlFlags.setFlag(true);
		}

		vmlShape.add(vmlFlags);

		// 4. build children.
		for (ListBase node = firstChild; node != null; node = node.getNext()) {
			ShapeCursor shpCurs = node.getCursor();
			node.prepare();

			// Dispatch to the appropriate builder
			// through virtual builder method.
			node.writeXml(wpc, vmlFlags, vmlFlags);

		}

		if (vmlFlags.hasContent()) {
			vmlFlags.close();
		}

		return vmlShape;
	}
}
