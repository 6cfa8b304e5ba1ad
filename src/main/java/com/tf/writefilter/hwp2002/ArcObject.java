/*
 * Reads or writes the arc-specific record body (tag 81) of an arc drawing object, and turns the
 * arc into a VML arc shape. readChild first lets the base class handle the common drawing-object
 * part, then branches on the stream direction, so one method keeps the read and write layouts in
 * step. The arc is kept as a centre, two axis end points and a type that is packed into a flag
 * byte. getInfo returns the static style built by initStyle, so initStyle has to run before that
 * style is used.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlShape;
import java.io.IOException;

/**
 * Arc object record.
 */
public class ArcObject extends DrawingObjectBase {

    /**
     * Centre and axis end points are absolute coordinates; toVml works on their offsets from the
     * centre.
     */
    private IntPair center = new IntPair();
    private IntPair axis1 = new IntPair();
    private IntPair axis2 = new IntPair();

    /**
     * Only three bits of this value go into the flag byte on writing.
     */
    private int type;

    @Override
    public void readChild(final RecordStream strm, final boolean ctrlHeader)
        throws IOException, XmlModelException {
        // Raises the debug nesting level around the base-class part, so its log lines sit one
        // level deeper.
        DebugUtil.pushLevel();
        super.readChild(strm, ctrlHeader);
        DebugUtil.popLevel();

        // With a control header only the base-class part is processed and the tag-81 record is
        // left alone.
        if (!ctrlHeader) {
            if (strm.isWriting()) {
                strm.beginWriteRecord(81L);

                int flags = 0;
                // The type is put into bits 0 to 2 of an otherwise zero flag byte.
                flags = (int) BitUtil.setBits(flags, 0, 3, type);
                strm.writeByte((short) flags);

                // Six ints in the order centre, axis1, axis2; the read branch below must keep the
                // same order.
                strm.writeInt(center.x);
                strm.writeInt(center.y);
                strm.writeInt(axis1.x);
                strm.writeInt(axis1.y);
                strm.writeInt(axis2.x);
                strm.writeInt(axis2.y);
            } else {
                strm.beginReadRecord(81L);

                int flags = strm.readByte();
                type = (int) BitUtil.getBits(flags, 0, 3);

                center.x = strm.readInt();
                center.y = strm.readInt();
                axis1.x = strm.readInt();
                axis1.y = strm.readInt();
                axis2.x = strm.readInt();
                axis2.y = strm.readInt();
            }
            strm.endRecord();
        }

        // Logs only after reading, never while writing.
        if (strm.isWriting() == false && DebugUtil.isDebug) {
            logState(ctrlHeader);
        }
    }

    @Override
    public void logState(final boolean ctrlHeader) {
        if (DebugUtil.isDebug == false)
            return;

        super.logState(ctrlHeader);

        if (ctrlHeader == false) {
            DebugUtil.section(1, "[ArcObject]");
            DebugUtil.print(0, "<ARC> Type="
                            + Long.toString(type) + ", CenterX="
                            + Long.toString(center.x) + ", CenterY="
                            + Long.toString(center.y) + ", Axis1X="
                            + Long.toString(axis1.x) + ", Axis1Y="
                            + Long.toString(axis1.y) + ", Axis2X="
                            + Long.toString(axis2.x) + ", Axis2Y="
                            + Long.toString(axis2.y) + "\r\n");

            DebugUtil.indent(-1);
        }
    }

    @Override
    public ElementBase getInfo() {
        return defaultStyle;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Stays null until initStyle runs.
     */
    public static ArcStyle defaultStyle = null;
    public static final int STYLE_ID = 169;

    public static ControlBase create() {
        return new ArcObject();
    }

    static InfoWrapper styleRef = null;

    public static void initStyle() {
        defaultStyle = new ArcStyle();
        defaultStyle.ctrlChar = 11;
        defaultStyle.ctrlId = Constants.CTRL_ARC;
        defaultStyle.size = STYLE_ID;
        defaultStyle.parent = null;
        defaultStyle.flags = 0x02;


        styleRef = new InfoWrapper(defaultStyle);

    }

    @Override
    public VmlShape toVml(HwpDocumentReader doc, int x, int y) {
        // v:arc on the box of its whole ellipse, from axis1 to axis2 the short way round.
        int u1 = axis1.x - center.x, v1 = axis1.y - center.y;
        int u2 = axis2.x - center.x, v2 = axis2.y - center.y;
        // The radii are the larger offset on each axis. Example: centre (0,0), axis1 (100,0),
        // axis2 (0,50) gives rx 100 and ry 50.
        double rx = Math.max(Math.abs(u1), Math.abs(u2));
        double ry = Math.max(Math.abs(v1), Math.abs(v2));
        // For that example, start is 90 and the second angle is 180, so sweep is (180-90+360)%360
        // = 90.
        double start = angle(u1, v1, rx, ry);
        double sweep = (angle(u2, v2, rx, ry) - start + 360) % 360;
        // Takes the shorter way round. For start 10 and end 350 the sweep is 340, so the arc
        // becomes start 350 with sweep 20.
        if (sweep > 180) {
            start = (start + sweep) % 360;
            sweep = 360 - sweep;
        }
        VmlShape vml = newVmlShape(doc, "arc");
        // The box covers the whole ellipse, and the angles pick the part of it to draw.
        placeBox(vml, x, y, center.x - rx, center.y - ry, 2 * rx, 2 * ry);
        vml.setAttribute("startangle", number(start));
        vml.setAttribute("endangle", number(start + sweep));
        addTextBox(doc, vml);
        return vml;
    }

    /** VML angle of the ellipse point (u, v) from the centre: degrees clockwise from 12 o'clock. */
    private static double angle(int u, int v, double rx, double ry) {
        // Scales the point onto a circle and negates v because y grows downwards. (rx,0) gives 90
        // and (0,-ry) gives 0; adding 360 and taking the remainder keeps the result in [0,360).
        return (Math.toDegrees(Math.atan2(u * ry, -v * rx)) + 360) % 360;
    }
}
