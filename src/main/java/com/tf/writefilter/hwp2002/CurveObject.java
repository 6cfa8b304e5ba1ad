/*
 * Reads or writes the curve-specific record body (tag 83) of a curve drawing object, and builds a
 * VML path from it. The record holds a point count, the points, and one segment-type byte per
 * point pair. On reading, the curve counts as closed when its first and last points are equal;
 * toVml then uses that flag both to pick tangent neighbours and to close the path. getInfo returns
 * the static style built by initStyle.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlShape;
import java.io.IOException;

/**
 * Curve object record.
 */
public class CurveObject extends DrawingObjectBase {

    /**
     * Absolute points in the curve's own coordinates; the order of the entries is the path order.
     */
    private PointList points = new PointList();
    /**
     * One type byte per consecutive point pair. toVml draws type 1 as a curve and every other
     * value as a line.
     */
    private SegmentList segmentTypes = new SegmentList();

    /**
     * Derived on read only; writing does not store it.
     */
    boolean closed;

    @Override
    public void readChild(final RecordStream strm, final boolean ctrlHeader)
        throws IOException, XmlModelException {
        DebugUtil.pushLevel();
        super.readChild(strm, ctrlHeader);
        DebugUtil.popLevel();

        if (!ctrlHeader) {
            if (strm.isWriting()) {
                strm.beginWriteRecord(83L);

                // The writer emits every stored segment type, while the reader reads only
                // pointCnt-1 of them. A round trip therefore needs exactly one fewer segment type
                // than points.
                strm.writeInt(points.size());

                IntPair point = null;
                for (int i = 0; i < points.size(); i++) {
                    point = (IntPair) points.get(i);
                    strm.writeInt(point.x);
                    strm.writeInt(point.y);
                }

                for (int i = 0; i < segmentTypes.size(); i++) {
                    short segType = (short) segmentTypes.get(i);
                    strm.writeByte(segType);
                }
            } else {
                IntPair point;
                strm.beginReadRecord(83L);

                int pointCnt = strm.readInt();

                for (int i = 0; i < pointCnt; i++) {
                    point = new IntPair();
                    point.x = strm.readInt();
                    point.y = strm.readInt();
                    points.add(point);
                }

                // Example: points (0,0), (50,20), (0,0) give closed true. A single point is also
                // closed, because it is both first and last.
                closed = pointCnt > 0
                            && (((IntPair) points.get(0)).x == ((IntPair) points
                            .get(pointCnt - 1)).x)
                            && (((IntPair) points.get(0)).y == ((IntPair) points
                            .get(pointCnt - 1)).y);

                short segType;
                // With zero points the bound is -1, so no segment bytes are read.
                for (int i = 0; i < pointCnt - 1; i++) {
                    segType = strm.readByte();
                    segmentTypes.add((byte) segType);
                }
            }

            strm.endRecord();
        }
        // Gated on assertEnabled, but logState itself still returns at once unless isDebug is set.
        if (strm.isWriting() == false && DebugUtil.assertEnabled)
            logState(ctrlHeader);
    }

    @Override
    public void logState(final boolean ctrlHeader) {
        if (DebugUtil.isDebug == false)
            return;

        super.logState(ctrlHeader);

        if (ctrlHeader == false) {
            DebugUtil.section(1, "[CurveObject]");
            int segCnt = segmentTypes.size();

            if (segCnt != 0) {
                IntPair pt1 = null, pt2 = null;

                DebugUtil.print(0, "<CURVE>\r\n");

                for (int i = 0; i < segCnt - 1; i++) {
                    pt1 = (IntPair) points.get(i);
                    pt2 = (IntPair) points.get(i + 1);
                    DebugUtil.print(0, "<SEGMENT Type=" + Long.toString(segmentTypes.get(i) & 0xFF) + ",X1=" + Long.toString(pt1.x) + ",Y1=" + Long.toString(pt1.y) + ",X2=" + Long.toString(pt2.x) + ",Y2=" + Long.toString(pt2.y) + ">" + "\r\n");
                }
            }

            DebugUtil.indent(-1);
        }
    }

    @Override
    public ElementBase getInfo() {
        return defaultStyle;
    }

    /**
     * Stays null until initStyle runs.
     */
    public static CurveStyle defaultStyle = null;
    public static final int STYLE_ID = 171;

    public static ControlBase create() {
        return new CurveObject();
    }

    static InfoWrapper styleRef = null;

    public static void initStyle() {
        defaultStyle = new CurveStyle();
        defaultStyle.ctrlChar = 11;
        defaultStyle.ctrlId = Constants.CTRL_CURVE;
        defaultStyle.size = STYLE_ID;
        defaultStyle.parent = null;
        defaultStyle.flags = 0x02;


        styleRef = new InfoWrapper(defaultStyle);
    }

    @Override
    public VmlShape toVml(HwpDocumentReader doc, int x, int y) {
        // v:shape with a path in the own coordinates (coordsize = initial size): a curve segment
        // passes smoothly through its points (Catmull-Rom tangents), a line segment is straight.
        int n = points.size();
        // Without points no shape is produced, and the caller receives null.
        if (n == 0) {
            return null;
        }
        StringBuilder path = new StringBuilder("m").append(at(0).x).append(',').append(at(0).y);
        for (int i = 0; i + 1 < n; i++) {
            IntPair p1 = at(i), p2 = at(i + 1);
            // A segment with no stored type is drawn as a straight line.
            if (i < segmentTypes.size() && segmentTypes.get(i) == 1) {
                // The neighbours outside the point list wrap around for a closed curve. Index n-2
                // is used because the last point repeats the first. An open curve reuses its end
                // point instead, which flattens the tangent there.
                IntPair p0 = at(i > 0 ? i - 1 : (closed ? n - 2 : 0));
                IntPair p3 = at(i + 2 < n ? i + 2 : (closed ? 1 : n - 1));
                // Turns Catmull-Rom tangents into Bezier control points p1+(p2-p0)/6 and
                // p2-(p3-p1)/6 with truncating integer division. Example: p0 (0,0), p1 (60,0), p2
                // (120,60), p3 (120,120) give controls (80,10) and (110,40).
                path.append(" c").append(p1.x + (p2.x - p0.x) / 6).append(',').append(p1.y + (p2.y - p0.y) / 6)
                    .append(',').append(p2.x - (p3.x - p1.x) / 6).append(',').append(p2.y - (p3.y - p1.y) / 6)
                    .append(',').append(p2.x).append(',').append(p2.y);
            } else {
                path.append(" l").append(p2.x).append(',').append(p2.y);
            }
        }
        // 'x' closes the subpath before 'e' ends the path.
        path.append(closed ? " x e" : " e");
        VmlShape vml = newVmlShape(doc, "shape");
        getShapeBuilder().layout(doc, x, y, this, vml);
        vml.setAttribute("coordorigin", "0,0");
        // Clamps to 1 so that a zero initial size still gives a usable coordsize.
        vml.setAttribute("coordsize", Math.max(getInitWidth(), 1) + "," + Math.max(getInitHeight(), 1));
        vml.setAttribute("path", path.toString());
        addTextBox(doc, vml);
        return vml;
    }

    private IntPair at(int i) {
        return (IntPair) points.get(i);
    }
}
