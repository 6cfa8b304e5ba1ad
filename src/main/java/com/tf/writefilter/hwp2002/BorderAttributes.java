/*
 * Holds the fill of one border-fill entry, reads or writes it through serialize in the record
 * layout described below, and turns a solid fill into Word output: applyShading sets a cell's
 * shading colour and render sets a page background colour. isSolid gates both, and copyFrom and
 * equals cover every fill field so tables can duplicate and compare entries.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.vml.Background;
import com.tf.writefilter.xmlmodel.w.Shading;
import java.io.IOException;
import java.util.Arrays;

/**
 * Fill part of a BORDER_FILL record: UINT32 fill type (bit 0 solid, bit 1 image, bit 2
 * gradation), then per type: solid = COLORREF background, COLORREF pattern colour, INT32 pattern
 * type; gradation = INT16 type, angle, centre x, centre y, blur, count, INT32 positions (count > 2),
 * COLORREF colours; image = BYTE mode, picture info (INT8 bright, INT8 contrast, BYTE effect,
 * UINT16 bin item id). Extra bytes after it are left to endRecord.
 */
public class BorderAttributes
{
    public static final long FILL_SOLID = 0x1;
    public static final long FILL_IMAGE = 0x2;
    public static final long FILL_GRADATION = 0x4;

    private long fillInfo = 0;
    /**
     * All bits are set, so isSolid stays false until a solid fill with a real colour is read.
     */
    private long backColor = 0xFFFFFFFFL;
    private long patternColor = 0;
    private int patternType = -1;
    /**
     * Five INT16 gradation values in stream order: type, angle, centre x, centre y, blur.
     */
    private int[] gradation = new int[5];
    /**
     * Only the colours are kept; the position words between the count and the colours are not
     * stored.
     */
    private long[] gradationColors = new long[0];
    private short imageMode = 0;
    private int binItemId = 0;

    public long getFillInfo()
    {
        return fillInfo;
    }

    public void setFillInfo(long fillInfo)
    {
        this.fillInfo = fillInfo;
    }

    public boolean isSolid()
    {
        // A COLORREF with any bit in its high byte set does not count as a colour, so 0xFFFFFFFF
        // fails even when the solid bit is on.
        return (fillInfo & FILL_SOLID) != 0 && (backColor & 0xFF000000L) == 0;
    }

    public boolean copyFrom(BorderAttributes other)
    {
        fillInfo = other.fillInfo;
        backColor = other.backColor;
        patternColor = other.patternColor;
        patternType = other.patternType;
        // The arrays are cloned because a later read fills gradation in place, which would
        // otherwise change both objects.
        gradation = other.gradation.clone();
        gradationColors = other.gradationColors.clone();
        imageMode = other.imageMode;
        binItemId = other.binItemId;
        return true;
    }

    /** Equal when every fill value is equal. */
    @Override
    public boolean equals(Object o)
    {
        BorderAttributes other = (BorderAttributes) o;
        // Arrays are compared by content, so two entries read from different records can match.
        return fillInfo == other.fillInfo && backColor == other.backColor
            && patternColor == other.patternColor && patternType == other.patternType
            && Arrays.equals(gradation, other.gradation)
            && Arrays.equals(gradationColors, other.gradationColors)
            && imageMode == other.imageMode && binItemId == other.binItemId;
    }

    public void serialize(RecordStream stream) throws IOException
    {
        // Both branches walk the sections in the same order, solid, gradation, image, which is not
        // the bit order; a change to one branch must be mirrored in the other.
        if (stream.isWriting())
        {
            stream.writeUInt32(fillInfo);
            if ((fillInfo & FILL_SOLID) != 0)
            {
                stream.writeUInt32(backColor);
                stream.writeUInt32(patternColor);
                stream.writeInt32(patternType);
            }
            if ((fillInfo & FILL_GRADATION) != 0)
            {
                for (int i = 0; i < gradation.length; i++)
                    stream.writeInt16(gradation[i]);
                stream.writeInt16(gradationColors.length);
                // Example with three colours: INT16 3, three zero INT32 positions, then three
                // colours; with two colours the positions are left out.
                if (gradationColors.length > 2)
                {
                    for (int i = 0; i < gradationColors.length; i++)
                        stream.writeInt32(0);
                }
                for (int i = 0; i < gradationColors.length; i++)
                    stream.writeUInt32(gradationColors[i]);
            }
            if ((fillInfo & FILL_IMAGE) != 0)
            {
                stream.writeUInt8(imageMode);
                // Brightness, contrast and effect are written as zero, since only the mode and the
                // bin item id are kept.
                stream.writeByte(0);
                stream.writeByte(0);
                stream.writeUInt8(0);
                stream.writeUInt16(binItemId);
            }
        }
        else
        {
            fillInfo = stream.readUInt32();
            if ((fillInfo & FILL_SOLID) != 0)
            {
                backColor = stream.readUInt32();
                patternColor = stream.readUInt32();
                patternType = stream.readInt32();
            }
            if ((fillInfo & FILL_GRADATION) != 0)
            {
                for (int i = 0; i < gradation.length; i++)
                    gradation[i] = stream.readInt16();
                int count = stream.readInt16();
                // A negative count is clamped to zero so the array allocation below cannot fail.
                if (count < 0)
                    count = 0;
                if (count > 2)
                {
                    // Positions are read only to advance the stream.
                    for (int i = 0; i < count; i++)
                        stream.readInt32();
                }
                gradationColors = new long[count];
                for (int i = 0; i < count; i++)
                    gradationColors[i] = stream.readUInt32();
            }
            if ((fillInfo & FILL_IMAGE) != 0)
            {
                imageMode = stream.readUInt8();
                // Skips brightness, contrast and effect.
                stream.readByte();
                stream.readByte();
                stream.readUInt8();
                binItemId = stream.readUInt16();
            }
        }
    }

    /**
     * Nothing of the fill is written at document level.
     */
    public void apply(HwpDocumentReader context)
    {
    }

    public void dumpInfo()
    {
        if (DebugUtil.dumpEnabled)
        {
            DebugUtil.print(0, "<Fill> Type=0x" + Long.toHexString(fillInfo) + ", BackColor=0x"
                + Long.toHexString(backColor) + ", PatternColor=0x" + Long.toHexString(patternColor)
                + ", PatternType=" + patternType + ", BinItem=" + binItemId + "\r\n");
        }
    }

    public boolean matchesColor(ColorSpec color, long value)
    {
        // Only value is compared with the solid background colour; the ColorSpec argument is not
        // read.
        return isSolid() && backColor == value;
    }

    public boolean matchesLine(LineSpec info)
    {
        return false;
    }

    public boolean matchesFill(FillSpec info)
    {
        return false;
    }

    /**
     * Cell shading: a solid fill becomes the cell's fill colour.
     */
    public void applyShading(HwpDocumentReader reader, Shading target)
    {
        if (isSolid())
        {
            // Red sits in the low byte: 0x00336699 gives red 0x99, green 0x66, blue 0x33.
            target.setFill((int)(backColor & 0xFF), (int)((backColor >> 8) & 0xFF), (int)((backColor >> 16) & 0xFF));
        }
    }

    /**
     * Page background: a solid fill becomes the background colour.
     */
    public void render(HwpDocumentReader reader, Background background)
    {
        if (isSolid())
        {
            background.setAttribute("fillcolor", toRgb(backColor));
        }
    }

    /** "#RRGGBB" of a COLORREF (0x00BBGGRR). */
    static String toRgb(long colorref)
    {
        // Example: 0x000000FF gives "#FF0000".
        int r = (int)(colorref & 0xFF);
        int g = (int)((colorref >> 8) & 0xFF);
        int b = (int)((colorref >> 16) & 0xFF);
        return String.format("#%02X%02X%02X", r, g, b);
    }
}
