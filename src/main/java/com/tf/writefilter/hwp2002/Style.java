package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

/**
 * CHAR_SHAPE item (tag 21): WORD[7] face ids, UINT8[7] ratios, INT8[7] spacings, UINT8[7]
 * relative sizes, INT8[7] offsets (one per language: Hangul, Latin, Hanja, Japanese, other,
 * symbol, user), INT32 base size (1/100 pt), UINT32 attributes, INT8 shadow gap x/y, COLORREF
 * text colour. Only the fields the run mapping uses are kept; later fields are left to endRecord.
 */
public class Style extends BulletBase
{
    public static final int LANG_HANGUL = 0;
    public static final int LANG_LATIN = 1;
    public static final int LANG_HANJA = 2;
    public static final int LANG_JAPANESE = 3;
    public static final int LANG_OTHER = 4;
    public static final int LANG_SYMBOL = 5;
    public static final int LANG_USER = 6;
    public static final int LANG_COUNT = 7;

    private int[] fontIds = new int[LANG_COUNT];
    private String[] fontNames = new String[LANG_COUNT];
    /**
     * The default of 1000 is 10 pt. It is used when no record has been read.
     */
    private int baseSize = 1000;
    private long attributes = 0;
    private long textColor = 0;

    @Override
    public boolean isReady()
    {
        // This is always true; a CHAR_SHAPE needs no further resolving.
        return true;
    }

    /**
     * Reads one CHAR_SHAPE record; face ids are resolved to names through the document's
     * controller.
     */
    public void serialize(RecordStream stream) throws IOException, XmlModelException
    {
        Controller controller = stream.getDocument().getController();
        // The reads follow the record layout in order. Moving one read shifts every field after
        // it.
        stream.beginRecord(21L);
        for (int i = 0; i < LANG_COUNT; i++)
            fontIds[i] = stream.readUInt16();
        // This skips 28 bytes, which are four one-byte arrays of seven entries each.
        stream.skip(4 * LANG_COUNT); // ratios, spacings, relative sizes, offsets
        baseSize = stream.readInt32();
        attributes = stream.readUInt32();
        // The shadow gaps x and y are read and dropped so the next read lands on the colour.
        stream.readByte();
        stream.readByte();
        textColor = stream.readUInt32();
        // endRecord passes over any later fields of the record.
        stream.endRecord();

        for (int i = 0; i < LANG_COUNT; i++)
            fontNames[i] = controller.getFaceName(i, fontIds[i]);

        if (DebugUtil.dumpEnabled)
        {
            DebugUtil.print(0, "<CharShape> Font=" + fontNames[LANG_HANGUL] + "/" + fontNames[LANG_LATIN]
                + ", Size=" + baseSize + ", Attr=0x" + Long.toHexString(attributes)
                + ", Color=0x" + Long.toHexString(textColor) + "\r\n");
        }
    }

    /** Base size in 1/100 pt. */
    public int getFontHeight()
    {
        return baseSize;
    }

    /** Face name for a language (LANG_*), or null when the FACE_NAME table has none. */
    public String getFontName(int lang)
    {
        return fontNames[lang];
    }

    public long getAttributes()
    {
        return attributes;
    }

    public boolean isItalic()
    {
        return BitUtil.getBits(attributes, 0, 1) != 0;
    }

    public boolean isBold()
    {
        return BitUtil.getBits(attributes, 1, 1) != 0;
    }

    /** Underline kind: 0 none, 1 below, 3 above (bits 2-3). */
    public int getUnderlineType()
    {
        // This is a two-bit field, and only 0 means no underline.
        return (int)BitUtil.getBits(attributes, 2, 2);
    }

    /** Underline line shape (bits 4-7, the border line kinds). */
    public int getUnderlineShape()
    {
        return (int)BitUtil.getBits(attributes, 4, 4);
    }

    public boolean isSuperscript()
    {
        return BitUtil.getBits(attributes, 15, 1) != 0;
    }

    public boolean isSubscript()
    {
        return BitUtil.getBits(attributes, 16, 1) != 0;
    }

    /** Strike-out (bits 18-20 nonzero). */
    public boolean isStrikeout()
    {
        // This is a three-bit field, and any nonzero kind counts as strike-out.
        return BitUtil.getBits(attributes, 18, 3) != 0;
    }

    /** COLORREF 0x00BBGGRR. */
    public long getTextColor()
    {
        return textColor;
    }
}
