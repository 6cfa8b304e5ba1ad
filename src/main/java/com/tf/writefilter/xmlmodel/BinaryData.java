package com.tf.writefilter.xmlmodel;

/**
 * A little-endian record over a byte array; index 0 of the record is data[offset].
 * A record made with no array starts empty and grows when written.
 */
public class BinaryData {

    private byte[] data;

    private int offset;

    public BinaryData() {
        this(new byte[0], 0);
    }

    public BinaryData(byte[] data) {
        this(data, 0);
    }

    public BinaryData(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }

    /** The backing array (all of it, not only from the offset). */
    public byte[] getData() {
        return data;
    }

    public byte[] getBytes() {
        return data;
    }

    public long getUInt32(int off) {
        // Reading does not grow the array, so a read past its end throws
        // ArrayIndexOutOfBoundsException.
        int p = offset + off;
        // The bytes are little-endian: 01 02 03 04 read as 0x04030201, and the 0xFFL masks keep
        // the result unsigned.
        return (data[p] & 0xFFL) | (data[p + 1] & 0xFFL) << 8 | (data[p + 2] & 0xFFL) << 16
            | (data[p + 3] & 0xFFL) << 24;
    }

    public void setUInt32(int off, long value) {
        ensure(off + 4);
        int p = offset + off;
        for (int i = 0; i < 4; i++) {
            // Writes the low byte first; any bits above 32 are dropped.
            data[p + i] = (byte) (value >>> (8 * i));
        }
    }

    public void setByte(int off, byte value) {
        ensure(off + 1);
        data[offset + off] = value;
    }

    /** Writes the low byte of c. */
    public void setChar(int off, char c) {
        setByte(off, (byte) c);
    }

    private void ensure(int size) {
        if (offset + size > data.length) {
            // Grows to exactly the size needed and copies the whole old array, including any bytes
            // before offset.
            byte[] grown = new byte[offset + size];
            System.arraycopy(data, 0, grown, 0, data.length);
            data = grown;
        }
    }
}
