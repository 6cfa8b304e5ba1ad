/*
 * Straight-line drawing control that reads or writes its two end points and a flag word through
 * RecordStream and turns itself into a VML line. initDefaults builds the static LineInfo and its
 * wrapper, which every instance shares through getInfo, so it must run first. readChild lets
 * DrawingObjectBase handle the common part and then moves record 0x4e, and toVml places the line
 * by its start and end points.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.FilterDebug;
import com.tf.writefilter.hwp2002.util.BoolFormat;
import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlShape;
import java.io.IOException;

public class LineObject extends DrawingObjectBase
{

    @Override
    public ElementBase getInfo()
    {
        return LineObject.defaultInfo;
    }

    /**
     * Null until initDefaults runs; getInfo returns it as is.
     */
    public static LineInfo defaultInfo = null;

    public static ControlBase create()
    {
        return new LineObject();
    }

    public static void initDefaults()
    {
        LineObject.defaultInfo = new LineInfo();
        LineObject.defaultInfo.ctrlChar = 11;
        LineObject.defaultInfo.ctrlId = TypeIds.LINE;
        // The info size is TAG_ID, 166.
        LineObject.defaultInfo.size = LineObject.TAG_ID;
        LineObject.defaultInfo.parent = null;
        // The same flag value 2 that EllipseObject sets through FLAG_TWO.
        LineObject.defaultInfo.flags = 2L;
        LineObject.defaultHolder = new InfoWrapper(LineObject.defaultInfo);
    }

    public static final int TAG_ID = 0xa6; // 166
    static InfoWrapper defaultHolder = null;

    /** Line Flag */
    public static final int FLAG_REVERSE = 1;

    @Override
    public void readChild(final RecordStream stream, final boolean ctrlHeader) throws IOException, XmlModelException
    {
        DebugUtil.beginRecord();
        super.readChild(stream, ctrlHeader);
        DebugUtil.endRecord();
        // With ctrlHeader only the base part is handled and the line record is skipped.
        if (!ctrlHeader)
        {
            if (stream.isWriting())
            {
                // The order (start x, start y, end x, end y, then the flags DWord) must match the
                // read branch, or the fields would shift on load.
                stream.beginWrite(0x4e);
                stream.writeInt(this.start.x);
                stream.writeInt(this.start.y);
                stream.writeInt(this.end.x);
                stream.writeInt(this.end.y);
                stream.writeDWord(this.flags);
            }
            else
            {
                stream.beginRead(0x4e);
                this.start.x = stream.readInt();
                this.start.y = stream.readInt();
                this.end.x = stream.readInt();
                this.end.y = stream.readInt();
                this.flags = stream.readDWord();
            }
            stream.endRecord();
        }
        // Logging only after a read, so the dump reflects the loaded end points.
        if (!stream.isWriting())
        {
            if (DebugUtil.DUMP_ENABLED)
            {
                this.logState(ctrlHeader);
            }
        }
    }

    @Override
    public void logState(final boolean ctrlHeader)
    {
        if (DebugUtil.DUMP_ENABLED)
        {
            super.logState(ctrlHeader);
            if (!ctrlHeader)
            {
                DebugUtil.beginSection(1, "[LineObject]");
                // IsReverseHV tests FLAG_REVERSE, bit 0, so flags 3 logs true and flags 2 logs
                // false.
                DebugUtil.write(0, "<LINE> StartX=" + this.start.x + ", StartY=" + this.start.y
                    + ", EndX=" + this.end.x + ", EndY=" + this.end.y + ", IsReverseHV="
                    + BoolFormat.format((this.flags & FLAG_REVERSE) != 0) + "\r\n");
                DebugUtil.indent(-1);
            }
        }
    }

    private IntPair start = new IntPair();
    private IntPair end = new IntPair();
    private long flags;

    @Override
    public VmlShape toVml(HwpDocumentReader ctx, int ptx, int pty)
    {
        // v:line from start to end, both scaled to the current size.
        VmlShape vml = newVmlShape(ctx, "line");
        // Unlike the ellipse, no shape-builder layout or text box is used; the shape is marked
        // positioned and given only from and to points.
        setPositioned(vml);
        vml.setAttribute("from", toVmlPoint(ptx, pty, this.start.x, this.start.y));
        vml.setAttribute("to", toVmlPoint(ptx, pty, this.end.x, this.end.y));
        return vml;
    }
}
