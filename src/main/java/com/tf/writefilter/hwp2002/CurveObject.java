package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlShape;
import java.io.IOException;

/**
 * Curve object record.
 */
public class CurveObject extends DrawingObjectBase {

    private PointList points = new PointList();
    private SegmentList segmentTypes = new SegmentList();

    boolean closed;

    @Override
    public void readChild(final RecordStream strm, final boolean childRecord)
        throws IOException, XmlModelException {
        DebugUtil.pushLevel();
        super.readChild(strm, childRecord);
        DebugUtil.popLevel();

        if (!childRecord) {
            if (strm.isWriting()) {
                strm.beginWriteRecord(83L);

                strm.writeInt(points.size());

                IntPair tmp = null;
                for (int i = 0; i < (int) points.size(); i++) {
                    tmp = (IntPair) points.get(i);
                    strm.writeInt(tmp.x);
                    strm.writeInt(tmp.y);
                }

                for (int i = 0; i < segmentTypes.size(); i++) {
                    short val = (short) segmentTypes.get(i);
                    strm.writeByte(val);
                }
            } else {
                IntPair tmp;
                strm.beginReadRecord(83L);

                int pointCnt = (int) strm.readInt();

                for (int i = 0; i < pointCnt; i++) {
                    tmp = new IntPair();
                    tmp.x = (int) strm.readInt();
                    tmp.y = (int) strm.readInt();
                    points.add(tmp);
                }

                closed = pointCnt > 0
                            && (((IntPair) points.get(0)).x == ((IntPair) points
                            .get(pointCnt - 1)).x)
                            && (((IntPair) points.get(0)).y == ((IntPair) points
                            .get(pointCnt - 1)).y);

                short segType;
                for (int i = 0; i < pointCnt - 1; i++) {
                    segType = strm.readByte();
                    segmentTypes.add((byte) segType);
                }
            }

            strm.endRecord();
        }
        if (strm.isWriting() == false && DebugUtil.assertEnabled)
            logState(childRecord);
    }

    @Override
    public void logState(final boolean childRecord) {
        if (DebugUtil.isDebug == false)
            return;

        super.logState(childRecord);

        if (childRecord == false) {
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

    public static CurveStyle defaultStyle = null;
    public static final int STYLE_ID = 171;

    public static ControlBase create() {
        return new CurveObject();
    }

    static InfoWrapper styleRef = null;

    public static void initStyle() {
        defaultStyle = new CurveStyle();
        defaultStyle.id = 11;
        defaultStyle.value1 = Constants.CURVE_STYLE_PATH;
        defaultStyle.size = STYLE_ID;
        defaultStyle.parent = null;
        defaultStyle.flags = 0x02;


        styleRef = new InfoWrapper(defaultStyle);
    }

    @Override
    public VmlShape toVml(HwpDocumentReader doc, int x, int y) {
        if (com.tf.writefilter.FilterDebug.enabled) {
            com.tf.writefilter.FilterDebug.check(false, "not yet", true);
        }
        return null;
    }
}
