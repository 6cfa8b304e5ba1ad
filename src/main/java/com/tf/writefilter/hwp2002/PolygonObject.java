package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.FilterDebug;
import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlShape;

public class PolygonObject extends DrawingObjectBase {

    @Override
    public ElementBase getInfo() {
        return defaultInfo;
    }

    public static ElementBase defaultInfo = null;
    public static final int DATA_TYPE = 170;

    public static ControlBase create() { return new PolygonObject(); }

    static InfoWrapper defaultHolder = null;
    
    public static void initDefaults() {
        defaultInfo = new PolygonInfo();
        defaultInfo.ctrlChar = '\u000b';
        defaultInfo.ctrlId = HwpConstants.POLYGON_TYPE;
        defaultInfo.size = DATA_TYPE;
        defaultInfo.parent = null;
        defaultInfo.flags = 0L;
        defaultHolder = new InfoWrapper(defaultInfo);
    }

    @Override
    public void readChild(RecordStream stream, boolean ctrlHeader) throws IOException, XmlModelException {
        DebugUtil.enterScope();
        super.readChild(stream, ctrlHeader);
        DebugUtil.exitScope();

        if (!ctrlHeader) {
            if (stream.isWriting()) {
                stream.writeHeader(82L);
                stream.writeDword((long) points.size());

                for (int i = 0; i < points.size(); i++) {
                    IntPair p = (IntPair) points.get(i);
                    stream.writeDword((long) p.x);
                    stream.writeDword((long) p.y);
                }
            } else {
                IntPair p;
                stream.readHeader(82L);

                int count = (int) stream.readDword();
                for (int i = 0; i < count; i++) {
                    p = new IntPair();
                    p.x = (int) stream.readDword();
                    p.y = (int) stream.readDword();
                    points.add(p);
                }

                // first / end points are identical?
                int size = points.size();
                if (size > 0) {
                    p = (IntPair) points.get(0);
                    IntPair e = (IntPair) points.get(size - 1);
                    closed = (p.x == e.x && p.y == e.y);
                } else {
                    closed = false;
                }
            }

            stream.endRecord();
        }

        if (!stream.isWriting()) {
            logState(ctrlHeader);
        }
    }

    @Override
    public void logState(boolean ctrlHeader) {
        if (DebugUtil.traceEnabled) {
            super.logState(ctrlHeader);

            if (!ctrlHeader) {
                DebugUtil.beginBlock(1, "[PolygonObject]");

                int count = points.size();
                if (count != 0) {
                    DebugUtil.print(0, "<POLYGON> ");

                    for (int i = 0; i < count; i++) {
                        IntPair p = (IntPair) points.get(i);

                        DebugUtil.print(-1, "<POINT X=" + Long.toString(p.x)
                            + ", Y" + Long.toString(p.y) + ">"
                            + ((i + 1 < count) ? ", " : "\r\n"));
                    }
                }

                DebugUtil.endBlock(-1);
            }
        }
    }

    private PointList points = new PointList();
    private boolean closed;

    @Override
    public VmlShape toVml(HwpDocumentReader reader, int px, int py) {
        // v:polyline through the vertices (closed when the last repeats the first).
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < points.size(); i++) {
            IntPair p = (IntPair) points.get(i);
            sb.append(i > 0 ? "," : "").append(toVmlPoint(px, py, p.x, p.y));
        }
        VmlShape vml = newVmlShape(reader, "polyline");
        setPositioned(vml);
        vml.setAttribute("points", sb.toString());
        addTextBox(reader, vml);
        return vml;
    }
}
