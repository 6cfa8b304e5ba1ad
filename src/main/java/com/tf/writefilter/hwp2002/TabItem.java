/*
 * Holds one tab stop and moves it to or from a record stream in one 8-byte layout, picking the
 * direction by stream.isWriting(); copyTo, equals and hashCode all work on the same three fields.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

/**
 * One TAB_DEF entry: HWPUNIT position, UINT8 type, UINT8 leader (fill kind), 2 reserved bytes.
 */
public class TabItem
{
    public int pos;
    public short type;
    public short leader;

    public void serialize(RecordStream stream) throws IOException
    {
        if (stream.isWriting())
        {
            stream.writeInt32(pos);
            stream.writeUInt8(type);
            stream.writeUInt8(leader);
            // The two reserved bytes are written as zero, and on reading they are consumed and
            // dropped, so whatever they held is not kept.
            stream.writeUInt16(0);
        }
        else
        {
            pos = stream.readInt32();
            type = stream.readUInt8();
            leader = stream.readUInt8();
            stream.readUInt16();
        }
    }

    public void copyTo(TabItem target)
    {
        target.pos = pos;
        target.type = type;
        target.leader = leader;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof TabItem))
            return false;
        TabItem other = (TabItem)obj;
        return pos == other.pos && type == other.type && leader == other.leader;
    }

    @Override
    public int hashCode()
    {
        // Agrees with equals, since equal items share pos, type and leader; type is shifted by 8
        // so it lands apart from leader, whose read value fits in 8 bits.
        return pos ^ (type << 8) ^ leader;
    }
}
