/*
 * Ellipse drawing control that reads or writes its geometry through RecordStream and converts
 * itself to a VML oval. initDefaults builds the static EllipseInfo and its wrapper, which every
 * instance shares through getInfo, so it must run before any instance is asked for its info.
 * readChild lets DrawingObjectBase handle the common part first, then moves record 0x50 in one
 * fixed order: the flag word followed by seven coordinate pairs. The flag accessors pack single
 * bits and the two-bit arc type into that flag word.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.FilterDebug;
import com.tf.writefilter.hwp2002.util.BoolFormat;
import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlShape;
import java.io.IOException;

public class EllipseObject extends DrawingObjectBase
{
    /**
     * Stays null until initDefaults runs, so getInfo returns null for any ellipse before then.
     */
    public static EllipseInfo defaultInfo = null;

    @Override
    public ElementBase getInfo()
    {
        return EllipseObject.defaultInfo;
    }

    public static ControlBase create()
    {
        return new EllipseObject();
    }

    /**
     * Replaces both static objects each time it is called, so instances that already hold the old
     * wrapper keep it.
     */
    public static void initDefaults()
    {
        EllipseObject.defaultInfo = new EllipseInfo();
        // Control character 11 is the same value LineObject uses for its info.
        EllipseObject.defaultInfo.ctrlChar = 11;
        EllipseObject.defaultInfo.ctrlId = TypeIds.ELLIPSE;
        // The info size is set to RECORD_SIZE, 168.
        EllipseObject.defaultInfo.size = EllipseObject.RECORD_SIZE;
        EllipseObject.defaultInfo.parent = null;
        // FLAG_TWO is 2, the same flag value LineObject sets with a literal 2L.
        EllipseObject.defaultInfo.flags = FLAG_TWO;
        EllipseObject.defaultHolder = new InfoWrapper(EllipseObject.defaultInfo);
    }

    public static final int RECORD_SIZE = 168;
    static InfoWrapper defaultHolder = null;
    public static final int TAG_ID = 0x75; // 117

    /** Ellipse flag values */
    public static final int FLAG_ONE = 1;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE_B = 1;
    public static final int FLAG_ONE_C = 1;
    public static final int FLAG_TWO = 2;
    public static final int ARC_TYPE_SHIFT = 8;
    public static final int FLAG_ONE_D = 1;
    public static final int FLAG16_SHIFT = 16;

    /**
     * Ellipse Shape Info
     */
    IntPair center = new IntPair();
    IntPair axis1 = new IntPair();
    IntPair axis2 = new IntPair();
    IntPair start1 = new IntPair();
    IntPair end1 = new IntPair();
    IntPair start2 = new IntPair();
    IntPair end2 = new IntPair();
    long flagBits = 0;

    /**
     * Serves both directions: stream.isWriting() chooses between the write and read branches, and
     * the base part always runs first between the debug record markers.
     */
    @Override
    public void readChild(final RecordStream stream, final boolean ctrlHeader) throws IOException, XmlModelException
    {
        DebugUtil.beginRecord();
        super.readChild(stream, ctrlHeader);
        DebugUtil.endRecord();
        // The ellipse record is skipped when ctrlHeader is set; only the base part is handled then.
        if (!ctrlHeader)
        {
            if (stream.isWriting())
            {
                // The write order (one DWord, then fourteen ints for center, axis1, axis2, start1,
                // end1, start2, end2) must match the read branch exactly, or every later field
                // would be shifted on load.
                stream.beginWrite(0x50);
                stream.writeDWord(this.flagBits);
                stream.writeInt(this.center.x);
                stream.writeInt(this.center.y);
                stream.writeInt(this.axis1.x);
                stream.writeInt(this.axis1.y);
                stream.writeInt(this.axis2.x);
                stream.writeInt(this.axis2.y);
                stream.writeInt(this.start1.x);
                stream.writeInt(this.start1.y);
                stream.writeInt(this.end1.x);
                stream.writeInt(this.end1.y);
                stream.writeInt(this.start2.x);
                stream.writeInt(this.start2.y);
                stream.writeInt(this.end2.x);
                stream.writeInt(this.end2.y);
            }
            else
            {
                stream.beginRead(0x50);
                this.flagBits = stream.readDWord();
                this.center.x = stream.readInt();
                this.center.y = stream.readInt();
                this.axis1.x = stream.readInt();
                this.axis1.y = stream.readInt();
                this.axis2.x = stream.readInt();
                this.axis2.y = stream.readInt();
                this.start1.x = stream.readInt();
                this.start1.y = stream.readInt();
                this.end1.x = stream.readInt();
                this.end1.y = stream.readInt();
                this.start2.x = stream.readInt();
                this.start2.y = stream.readInt();
                this.end2.x = stream.readInt();
                this.end2.y = stream.readInt();
            }
            // Closes the record opened by either beginWrite or beginRead, so it sits outside both
            // branches.
            stream.endRecord();
        }
        // Logging happens only after a read, so the dump shows the values just loaded.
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
                DebugUtil.beginSection(1, "[EllipseObject]");
                DebugUtil.write(0, "<ELLIPSE>" + " IntervalDirty="
                    + BoolFormat.format(this.isIntervalDirty()) + ", HasArcProperty="
                    + BoolFormat.format(this.hasArcProperty()) + ", ArcType="
                    + Long.toString(this.getArcType()) + ", CenterX="
                    + Long.toString(this.center.x) + ", CenterY=" + Long.toString(this.center.y)
                    + ", Axis1X=" + Long.toString(this.axis1.x) + ", Axis1Y="
                    + Long.toString(this.axis1.y) + ", Axis2X=" + Long.toString(this.axis2.x)
                    + ", Axis2Y=" + Long.toString(this.axis2.y) + ", Start1X="
                    + Long.toString(this.start1.x) + ", Start1Y=" + Long.toString(this.start1.y)
                    + ", End1X=" + Long.toString(this.end1.x) + ", End1Y="
                    + Long.toString(this.end1.y) + ", Start2X=" + Long.toString(this.start2.x)
                    + ", Start2Y=" + Long.toString(this.start2.y) + ", End2X="
                    + Long.toString(this.end2.x) + ", End2Y=" + Long.toString(this.end2.y)
                    + "\r\n");
                DebugUtil.indent(-1);
            }
        }
    }

    // The accessors and setters below work on flagBits, the attribute word of record 0x50.
    public final boolean isIntervalDirty()
    {
        // Bit 0 of flagBits; for example, flagBits 0x203 gives true here, true for hasArcProperty
        // (bit 1) and arc type 2 from the two-bit field at ARC_TYPE_SHIFT.
        return BitUtil.getBits(this.flagBits, 0, 1) != 0;
    }

    public final void setIntervalDirty(final long r)
    {
        // The long argument is cast to int before BitUtil stores it in the field, so only that int
        // value takes part.
        this.flagBits = BitUtil.setBits(this.flagBits, 0, 1, (int)r);
    }

    public final boolean hasArcProperty()
    {
        return BitUtil.getBits(this.flagBits, 1, 1) != 0;
    }

    public final void setHasArcProperty(final long r)
    {
        this.flagBits = BitUtil.setBits(this.flagBits, 1, 1, (int)r);
    }

    public final int getArcType()
    {
        // Two bits wide, so the arc type ranges from 0 to 3.
        return (int)BitUtil.getBits(this.flagBits, ARC_TYPE_SHIFT, 2);
    }

    public final void setArcType(final long r)
    {
        this.flagBits = BitUtil.setBits(this.flagBits, ARC_TYPE_SHIFT, 2, (int)r);
    }

    public final boolean getFlag16()
    {
        // Bit 16 of the flag word, at FLAG16_SHIFT.
        return BitUtil.getBits(this.flagBits, FLAG16_SHIFT, 1) != 0;
    }

    public final void setFlag16(final long r)
    {
        this.flagBits = BitUtil.setBits(this.flagBits, FLAG16_SHIFT, 1, (int)r);
    }

    /**
     * Builds the oval, lets the shape builder lay it out at ptx/pty, and only then adds the text
     * box to the laid-out shape.
     */
    @Override
    public VmlShape toVml(HwpDocumentReader ctx, int ptx, int pty)

    {
        // v:oval filling the shape's box.
        VmlShape vml = newVmlShape(ctx, "oval");
        getShapeBuilder().layout(ctx, ptx, pty, this, vml);
        addTextBox(ctx, vml);
        return vml;
    }
    
    
}
