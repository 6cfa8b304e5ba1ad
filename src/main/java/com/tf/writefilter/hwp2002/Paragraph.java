/*
 * Fixed-layout binary block on top of BinaryData, with SIZE 256, that reads an unsigned 32-bit
 * version at offset 32 and a property word at offset 36. Its two flag bits report compression and
 * encryption; for example, properties 3 report both. setName, setValue and setBytes fill the block
 * in place.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.BinaryData;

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
    public static final int FLAG_COMPRESSED = 1; //0x01
    public static final int FLAG_ENCRYPTED = 2; //0x02
    
    
    
    public long getVersion()
    {
        return this.getUInt32(32);
    }
    
    public long getProperties()
    {
        return this.getUInt32(36);
    }
    
    public boolean isCompressed()
    {
        return (this.getProperties() & FLAG_COMPRESSED) == FLAG_COMPRESSED;
    }
    
    public boolean isEncrypted()
    {
        return (this.getProperties() & FLAG_ENCRYPTED) == FLAG_ENCRYPTED;
    }
    
    public void setName(String name)
    {
        if(DebugUtil.ENABLED)
        {
            DebugUtil.require(name.length() == 32);
        }
        for( int i= 0; i < name.length();i++)
        {
            setChar(i, name.charAt(i));
        }
    }
    
    public void setValue(long value)
    {
        // Writes offset 32, the same word getVersion reads.
        this.setUInt32(32,value);
    }
    
    public void setBytes(byte[] bytes)
    {
        if(DebugUtil.ENABLED)
        {
            DebugUtil.require(bytes.length == 220);
        }
        // The data starts at offset 36, so it overwrites the property word; 36 + 220 = 256, which
        // fills the block up to SIZE.
        for( int i = 0;i < bytes.length;i++)
        {
            setByte(36+i,bytes[i]);
        }
    }
}
