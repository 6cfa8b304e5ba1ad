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
		defaultInfo.ctrlChar = '\u000b';
		defaultInfo.ctrlId = Constants.CTRL_RECTANGLE;
		defaultInfo.size = TYPE_ID;
		defaultInfo.parent = null;
		defaultInfo.flags = 2L;
		defaultWrapper = new InfoWrapper(defaultInfo);
	}

	// memory struct
	private IntPair[] points = new IntPair[4];
	private short ratio;

	@Override
	public void readChild(RecordStream stream, boolean ctrlHeader)
			throws IOException, XmlModelException
	{
		DebugUtil.enter();
		super.readChild(stream, ctrlHeader);
		DebugUtil.leave();
		if (!ctrlHeader) {
			if (stream.isWriting()) {
				stream.beginWrite(79L); // set Tag

				stream.writeUInt8(ratio);
				for (int i = 0; i < 4; i++) {
					stream.writeSignedDword((long)points[i].x);
					stream.writeSignedDword((long)points[i].y);
				}
			} else {
				stream.beginRead(79L); // read Tag

				ratio = stream.readUInt8();
				if (getVersion() == 0) {
					stream.skip(3); // skip
				}
				for (int i = 0; i < 4; i++) {
					points[i].x = (int)stream.readSignedDword();
					points[i].y = (int)stream.readSignedDword();
				}
			}
			stream.endRecord();
		}
		if (!stream.isWriting() && DebugUtil.dumpEnabled) {
			logState(ctrlHeader);
		}
	}

	@Override
	public void logState(boolean ctrlHeader)
	{
		if (DebugUtil.dumpEnabled) {
			super.logState(ctrlHeader);
			if (!ctrlHeader) {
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
	public VmlElement toVml(HwpDocumentReader doc, int shapeType, int flags)
	{
		// v:rect, or v:roundrect when the corners are rounded (ratio in percent of the half side).
		VmlShape vmlShape = new VmlShape(ratio == 0 ? "rect" : "roundrect");
		if (ratio != 0) {
			vmlShape.setAttribute("arcsize", (ratio * 2) + "%");
		}
		VmlTextbox textbox = new VmlTextbox();

		ShapeBuilder builder = getShapeBuilder();

		vmlShape.setId(Integer.toString((int)getShapeId()));

		// 1. attach style
		shapeStyle.applyTo(doc, vmlShape);

		// 2. build shape.
		builder.layout(doc, shapeType, flags, this, vmlShape);


		// 3. Check FITOBJECTTOPAPER.
		if (builder.isFitToPaper()) {
			textbox.setFixedSize(false);
		} else {
			textbox.setFixedSize(true);
		}

		vmlShape.add(textbox);

		// 4. build children.
		for (ListBase node = firstChild; node != null; node = node.getNext()) {
			ShapeCursor shpCurs = node.getCursor();
			node.prepare();

			// Dispatch to the appropriate builder
			// through virtual builder method.
			node.writeXml(doc, textbox, textbox);

		}

		if (textbox.hasContent()) {
			textbox.close();
		}

		return vmlShape;
	}
}
