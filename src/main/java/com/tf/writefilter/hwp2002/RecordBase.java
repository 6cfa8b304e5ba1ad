package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

/**
 * Paragraph head shared by NUMBERING levels and BULLET items: UINT32 attributes (bits 0-1
 * alignment), HWPUNIT16 width adjust, HWPUNIT16 text distance, UINT32 char-shape id
 * (0xFFFFFFFF = none).
 */
public class RecordBase
{
    /** Char-shape reference of a paragraph head; index is the shared char-shape id, -1 none. */
    public static class StyleRef
    {
        /**
         * The value -1 means no char shape. It is stored as 0xFFFFFFFF.
         */
        public int index = -1;
    }

    public long flags = 0;
    public short widthAdjust = 0;
    public short textDistance = 0;
    public StyleRef styleRef = new StyleRef();

    public long getAlignment()
    {
        // Only bits 0 and 1 are used, so the result is always in the range 0 to 3.
        return BitUtil.getBits(flags, 0, 2);
    }

    public void serialize(RecordStream stream) throws IOException, XmlModelException
    {
        Controller controller = stream.getDocument().getController();
        if (stream.isWriting())
        {
            stream.writeUInt32(flags);
            stream.writeInt16(widthAdjust);
            stream.writeInt16(textDistance);
            // A missing char shape is written as 0xFFFFFFFF. Any other id is first mapped by the
            // controller to its stored reference.
            stream.writeUInt32(styleRef.index == -1 ? 0xFFFFFFFFL : controller.getCharShapeRefIndex(styleRef.index));
        }
        else
        {
            flags = stream.readUInt32();
            widthAdjust = stream.readInt16();
            textDistance = stream.readInt16();
            long charShape = stream.readUInt32();
            // Mirrors the write branch field for field. 0xFFFFFFFF reads back as -1, and any other
            // value maps back to an id.
            styleRef.index = (charShape == 0xFFFFFFFFL) ? -1 : (int)controller.getCharShapeIdFromRef(charShape);
        }
    }

    public boolean copyBase(RecordBase other)
    {
        flags = other.flags;
        widthAdjust = other.widthAdjust;
        textDistance = other.textDistance;
        // Only the index is copied into this head's own StyleRef, so the two heads never share a
        // StyleRef object.
        styleRef.index = other.styleRef.index;
        return true;
    }

    public boolean isSameBase(RecordBase other)
    {
        return flags == other.flags && widthAdjust == other.widthAdjust
            && textDistance == other.textDistance && styleRef.index == other.styleRef.index;
    }

    public void clear()
    {
        flags = 0;
        widthAdjust = 0;
        textDistance = 0;
        styleRef.index = -1;
    }

    public void dumpFields()
    {
        if (DebugUtil.dumpEnabled)
        {
            DebugUtil.print(0, "<ParaHead> Attr=0x" + Long.toHexString(flags) + ", WidthAdjust=" + widthAdjust
                + ", TextDistance=" + textDistance + ", CharShape=" + styleRef.index + "\r\n");
        }
    }

    /**
     * Puts the attribute bits selected by mask into image under item id.
     */
    public boolean writeBreakSetting(RecordData image, int id, long mask)
    {
        // Only the bits selected by mask are stored. For example, flags 0x1F with mask 0x03 stores
        // 3.
        return image.putValue(id, TypedValue.TYPE_8, flags & mask);
    }

    /**
     * Takes the attribute bits selected by mask from image item id, when present.
     */
    public boolean readBreakSetting(RecordData image, int id, long mask)
    {
        TypedValue value = image.getValue(id);
        if (value != null)
        {
            // Bits outside the mask keep their value. For example, flags 0xF0 with mask 0x03 and a
            // stored 0x07 gives 0xF3. A missing item leaves flags unchanged, and the method still
            // returns true.
            flags = (flags & ~mask) | (value.longValue & mask);
        }
        return true;
    }
}
