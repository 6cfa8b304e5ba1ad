package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.ListDefinition;
import com.tf.writefilter.xmlmodel.w.ListInstance;
import com.tf.writefilter.xmlmodel.w.ListLevel;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import java.io.IOException;

/**
 * NUMBERING item (tag 23): 7 levels of paragraph head + format string, then UINT16 start number.
 * Later fields (level start numbers, levels 8-10) are left to endRecord.
 */
public class Numbering extends BulletBase
{
    public static final int LEVEL_COUNT = 7;

    /**
     * The constructor fills all seven slots, so serialize and getLevelInfo never see a null level.
     */
    private ParaFormat[] levels = new ParaFormat[LEVEL_COUNT];
    private int startNumber = 1;

    public Numbering()
    {
        for (int i = 0; i < LEVEL_COUNT; i++)
            levels[i] = new ParaFormat();
    }

    @Override
    public boolean isReady()
    {
        return true;
    }

    public void serialize(RecordStream stream) throws IOException, XmlModelException
    {
        // The same code path reads and writes, so the seven levels must always come before the
        // start number in both directions.
        stream.beginRecord(23L);
        for (int i = 0; i < LEVEL_COUNT; i++)
            levels[i].serialize(stream);
        if (stream.isWriting())
            stream.writeUInt16(startNumber);
        else
            startNumber = stream.readUInt16();
        stream.endRecord();
    }

    /** The paragraph head and format of a level (0..6); null outside that range. */
    public RecordBase getLevelInfo(int level)
    {
        if (level < 0 || level >= LEVEL_COUNT)
            return null;
        return levels[level];
    }

    /** HWP number kind of a level (ParaFormat.getNumFormat) to the w:nfc code, as PageNumPos maps it. */
    private static final int[] NFC = { 0, 18, 1, 2, 3, 4, 3, 4, 24, 24, 25, 25, 41, 39, 39 };

    /**
     * Writes the w:listDef (id listId) of the 7 levels and its w:list (id listId + 1), as
     * BulletItem.buildBulletLevels does for a bullet: per level the format string (^n, the number
     * of level n, becomes %n), the number kind, the alignment and the head's char shape.
     */
    public void buildNumberingLevels(HwpDocumentReader reader, int listId)
    {
        ListDefinition definition = new ListDefinition();
        definition.setId(listId);
        reader.xmlDocument.addListDefinition(definition);

        for (int i = 0; i < LEVEL_COUNT; i++)
        {
            ParaFormat head = levels[i];
            ListLevel level = new ListLevel();
            definition.addLevel(level);

            level.setLevel(i);
            String format = head.getFormat() == null ? "" : head.getFormat();
            // A format such as "^1.^2" becomes "%1.%2". A null format is written as empty text.
            level.setText(format.replaceAll("\\^(\\d)", "%$1"));
            int kind = (int)head.getNumFormat();
            // A kind at or past the NFC table's length falls back to code 0.
            level.setNumberFormat(kind < NFC.length ? NFC[kind] : 0);
            // Only values 0 to 2 are passed on. A value of 3 leaves the level's default alignment
            // in place.
            if (head.getAlignment() < 3)
                level.setAlignment((int)head.getAlignment());
            // An index of -1 means the head has no char shape, so no run properties are attached
            // to that level.
            if (head.styleRef.index != -1)
            {
                RunProperties rPr = new RunProperties();
                ShapeCursor.applyStyle(rPr, (Style)SharedParsers.getStyleTable().getItem(head.styleRef.index));
                level.setRunProperties(rPr);
            }
        }

        ListInstance instance = new ListInstance();
        // The list instance takes listId + 1, so each numbering uses two consecutive ids.
        instance.setId(listId + 1);
        instance.setDefinitionId(listId);
        reader.xmlDocument.addListInstance(instance);
    }
}
