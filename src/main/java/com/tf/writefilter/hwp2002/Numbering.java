package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

/**
 * NUMBERING item (tag 23): 7 levels of paragraph head + format string, then UINT16 start number.
 * Later fields (level start numbers, levels 8-10) are left to endRecord.
 */
public class Numbering extends BulletBase
{
    public static final int LEVEL_COUNT = 7;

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

    public int getStartNumber()
    {
        return startNumber;
    }
}
