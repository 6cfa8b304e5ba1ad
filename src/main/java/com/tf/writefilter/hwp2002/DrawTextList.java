/*
 * Reads and writes a drawing-text paragraph list. After the inherited fields, the record carries
 * four 16-bit text margins and then a 32-bit last width, in that order. On a read with tracing on,
 * the class prints everything it just read under its own heading.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public class DrawTextList
    extends ParaListObject
{
    public DrawTextList()
    {
        // lastWidth stays -1 until it is read from a stream or set through setLastWidth.
        lastWidth = -1;
    }

    @Override
    protected void serializeDetails(RecordStream stream, ControlBase record)
        throws IOException, XmlModelException
    {
        // Debug output is suspended while the inherited fields move and is resumed before this
        // class's own fields; the full trace comes from dump once reading is done.
        DebugUtil.suspend();
        super.serializeDetails(stream, record);

        DebugUtil.resume();

        // The margins and width exist only when a record is given; with a null record only the
        // inherited part is read or written.
        if (record != null)
        {
            if (stream.isWriting())
            {
                // The margins are written as 16-bit values in index order: left, right, top,
                // bottom, as dump labels them.
                for (int x = 0; x < 4; x++)
                {
                    stream.writeInt16((int)textMargin[x]);
                }

                stream.writeInt32(lastWidth);
            }
            else
            {
                for (int x = 0; x < 4; x++)
                {
                    textMargin[x] = (short)stream.readInt16();
                }

                lastWidth = stream.readInt32();
                // extra is not part of the stream, so each read resets it to -1 and discards any
                // value set through setExtra.
                extra = -1;
            }
        }

        if (!stream.isWriting() && DebugUtil.traceEnabled)
        {
            dump(record);
        }
    }

    @Override
    public void dump(ControlBase record)
    {
        if (DebugUtil.traceEnabled)
        {
            DebugUtil.indent(1, "[DrawTextList]");

            super.dump(record);

            if (record != null)
            {
                DebugUtil.print(0,
                             "<TEXTMARGIN> Left=" + Long.toString(textMargin[0])
                             + ", Right=" + Long.toString(textMargin[1])
                             + ", Top=" + Long.toString(textMargin[2])
                             + ", Bottom=" + Long.toString(textMargin[3])
                             + "\r\n");

                DebugUtil.print(0, "<DRAWTEXT> LastWidth=" + Long.toString(lastWidth) + "\r\n");
            }

            DebugUtil.indent(-1);
        }
    }

    public final int getLastWidth()
    {
        return lastWidth;
    }

    public final void setLastWidth(long value)
    {
        // The long is narrowed to int, so bits above 32 are lost; for example 0x100000005 is
        // stored as 5.
        lastWidth = (int)value;
    }

    public final int getExtra()
    {
        return extra;
    }

    public final void setExtra(long value)
    {
        extra = (int)value;
    }

    /**
     * Text margins by index: 0 left, 1 right, 2 top, 3 bottom; each is read and written as a
     * 16-bit value.
     */
    private short textMargin[] = new short[4];
    private int lastWidth;

    /**
     * Held only in memory; serializeDetails never writes it and sets it back to -1 on every read.
     */
    private int extra = -1;
}
