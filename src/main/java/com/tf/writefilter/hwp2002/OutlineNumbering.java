/*
 * Holds six start numbers and moves them to or from a record stream as six 16-bit values, with
 * serialize picking the direction from stream.isWriting(). When reading, any value below 1 is
 * raised to 1, and verbose builds log the six values afterwards.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import java.io.IOException;

public class OutlineNumbering
{

	public long getValue(int index)
    {
		if (DebugUtil.enabled)
			DebugUtil.assertTrue((index >= 0) && (index < 6));

		return values[index];
    }

	public void setValue(int index, long value)
    {
		if (DebugUtil.enabled)
			DebugUtil.assertTrue(((index >= 0) && (index < 6)) && (value >= 1));

		// The long is narrowed to int, and only the debug check requires it to be at least 1.
		values[index] = (int)value;
    }

	public boolean resetValues()
    {
        for (int i = 0; i < 6; i++)
        {
            // 1 is the same floor that serialize applies when reading, so a reset slot and a
            // repaired slot look alike.
            values[i] = 1;
        }
        return true;
    }

	public void resetDefaults()
    {
        resetValues();
    }

	public void serialize(RecordStream stream) throws IOException
    {
        if (stream.isWriting())
        {
    		for (int i = 0; i < 6; i++)
            {
    		    stream.writeUInt16(values[i]);
    		}
        }
        else
        {
    		for (int i = 0; i < 6; i++)
            {
                values[i] = stream.readUInt16();

    		    // A stored 0 becomes 1 here, so a read never leaves a slot below 1.
    		    if (values[i] < 1)
                {
    		        values[i] = 1;
    		    }
    		}

            if (DebugUtil.verbose)
            {
                logValues();
            }
        }
    }

    void logValues()
    {
        if (DebugUtil.verbose)
        {
            DebugUtil.print(1, "<시작번호 : 쪽/각주/미주/그림/표/수식> ");

            for (int lineIdx = 0; lineIdx < 6; lineIdx++)
            {
                // The last of the six entries closes with ")" and the others end with ",", as in
                // Num[0]=1, through Num[5]=1).
                if ((lineIdx + 1) < 6)
                {
                    DebugUtil.print(-1, "Num[" + Integer.toString(lineIdx) + "]=" + Integer.toString(values[lineIdx]) + "," );
                }
                else
                {
                    DebugUtil.print(-1, "Num[" + Integer.toString(lineIdx) + "]=" + Integer.toString(values[lineIdx]) + ")" );
                }
            }
        }
    }

    private int[] values = new int[6];
}
