package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.BinaryData;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads bytes from a BinaryData buffer in little-endian order; the buffer is fetched anew on each
 * call, so the position is checked against its current length.
 */
public class LittleEndianInputStream extends InputStream {
    int position = 0;
    BinaryData source= null;;
    public LittleEndianInputStream(BinaryData stream) {
        source= stream;
    }
    public int available() throws IOException {
        if(position > source.getData().length)
            throw new IOException();
        else
            return source.getData().length - position;
    }
    /**
     * Returns 0..255; past the end it throws IOException instead of returning -1, so callers
     * cannot use -1 to detect end of stream.
     */
    public int read() throws IOException {
        if(position < source.getData().length)
            return source.getData()[position++]&0xff;
        else
            throw new IOException();
    }
    public boolean markSupported() {
        return false;
    }
    public short readUByte() 
    throws IOException
    {
        return (short)(read() & 0x00FF);
    }
    public int readUShort() 
    throws IOException
    {
        // Java evaluates operands left to right, so the first byte read is the low byte: bytes
        // 0x34, 0x12 give 0x1234.
        return read()&0x00FF | (read() & 0x00FF)<<8;
    }
    public long readUInt()
    throws IOException
    {
        // Each byte is widened to long before shifting so a high byte of 0x80 or more does not
        // sign-extend; bytes 01 00 00 80 give 0x80000001.
        return (long)(read()&0x000000FF) | (long)(read()&0x000000FF)<<8 | 
               (long)(read()&0x000000FF)<<16 | (long)(read()&0x000000FF)<<24;
    }
    public float readFloat()
    throws IOException
    {
        // Consumes eight bytes as a double and narrows it to float, so a four-byte float field
        // cannot be read with this method.
        return (float) Double.longBitsToDouble((long)(read()&0x00000000000000FF) | 
               (long)(read()&0x00000000000000FF)<<8 | (long)(read()&0x00000000000000FF)<<16 |
               (long)(read()&0x00000000000000FF)<<24 | (long)(read()&0x00000000000000FF)<<32 |
               (long)(read()&0x00000000000000FF)<<40 | (long)(read()&0x00000000000000FF)<<48 |
               (long)(read()&0x00000000000000FF)<<56);
    }
    public short readByteAsShort() 
            throws IOException
    {
        // No sign change: read() already returns 0..255, so the result is never negative.
        return (short)read();
    }
    public int readInt16() 
    throws IOException
    {
        // The cast to short sign-extends: 0xFFFF becomes -1.
        return (int)((short) readUShort()); 
    }

    public long readInt32()
    throws IOException
    {
        // The cast to int sign-extends: 0xFFFFFFFF becomes -1L.
        return (long)((int) readUInt()); 
    }
    public byte readSignedByte() 
    throws IOException
    {
        return (byte)read();
    }
    public int readInt16Alt() 
    throws IOException
    {
        return (int)((short) readUShort()); 
    }
    public long readInt32Alt()
    throws IOException
    {
        return (long)((int) readUInt()); 
    }
}
