package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.BinaryData;

/**
 * A fixed-size binary record accessed by byte offset.
 */
public class Paragraph extends BinaryData
{
    public static final int SIZE = 256;

    public Paragraph()
    {
        super();
    }
    
    public Paragraph(byte[] bytes)
    {
        super(bytes);
    }

    /**
     * PARAGRAPH FLAGS
     */
    public static final int FLAG_A = 1; //0x01
    public static final int FLAG_B = 2; //0x02
    
    
    
    public long getValueA()
    {
        // Reads the 32-bit value at offset 32, the same place setValue writes.
        return this.getUInt32(32);
    }
    
    public long getValueB()
    {
        return this.getUInt32(36);
    }
    
    public boolean hasFlagA()
    {
        // Both flag tests read the word at offset 36, not the one at 32.
        return (this.getValueB() & FLAG_A) == FLAG_A;
    }
    
    public boolean hasFlagB()
    {
        return (this.getValueB() & FLAG_B) == FLAG_B;
    }
    
    public void setName(String name)
    {
        if(DebugUtil.ENABLED)
        {
            // Characters are written from index 0 upward, one per index.
            DebugUtil.require(name.length() == 32);
        }
        for( int i= 0; i < name.length();i++)
        {
            setChar(i, name.charAt(i));
        }
    }
    
    public void setValue(long value)
    {
        this.setUInt32(32,value);
    }
    
    public void setBytes(byte[] bytes)
    {
        if(DebugUtil.ENABLED)
        {
            DebugUtil.require(bytes.length == 220);
        }
        for( int i = 0;i < bytes.length;i++)
        {
            // Writes start at offset 36, so 220 bytes fill offsets 36 to 255, the end of a
            // 256-byte record.
            setByte(36+i,bytes[i]);
        }
    }
}
