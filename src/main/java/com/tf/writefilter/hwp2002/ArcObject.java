package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlShape;
import java.io.IOException;

/**
 * Arc object record.
 */
public class ArcObject extends DrawingObjectBase {

    private IntPair center = new IntPair();
    private IntPair axis1 = new IntPair();
    private IntPair axis2 = new IntPair();

    private int type;

    @Override
    public void readChild(final RecordStream strm, final boolean childRecord)
        throws IOException, XmlModelException {
        DebugUtil.pushLevel();
        super.readChild(strm, childRecord);
        DebugUtil.popLevel();

        if (!childRecord) {
            if (strm.isWriting()) {
                strm.beginWriteRecord(81L);

                int flags = 0;
                flags = (int) BitUtil.setBits(flags, 0, 3, type);
                strm.writeByte((short) flags);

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

                center.x = (int) strm.readInt();
                center.y = (int) strm.readInt();
                axis1.x = (int) strm.readInt();
                axis1.y = (int) strm.readInt();
                axis2.x = (int) strm.readInt();
                axis2.y = (int) strm.readInt();
            }
            strm.endRecord();
        }

        if (strm.isWriting() == false && DebugUtil.isDebug) {
            logState(childRecord);
        }
    }

    @Override
    public void logState(final boolean childRecord) {
        if (DebugUtil.isDebug == false)
            return;

        super.logState(childRecord);

        if (childRecord == false) {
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

    public void setType(final int val) {
        type = val;
    }

    public int getType() {
        return type;
    }

    public static ArcStyle defaultStyle = null;
    public static final int STYLE_ID = 169;

    public static ControlBase create() {
        return new ArcObject();
    }

    static InfoWrapper styleRef = null;

    public static void initStyle() {
        defaultStyle = new ArcStyle();
        defaultStyle.id = 11;
        defaultStyle.value1 = Constants.ARC_STYLE_PATH;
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
