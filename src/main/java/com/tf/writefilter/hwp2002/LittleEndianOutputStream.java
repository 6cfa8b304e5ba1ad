package com.tf.writefilter.hwp2002;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that writes numbers in little-endian order; every byte goes through write(int).
 */
public class LittleEndianOutputStream extends FilterOutputStream {

    public LittleEndianOutputStream(OutputStream out) {
        super(out);
    }

    /** Writes the low 32 bits of value. */
    public void writeInt32(long value) throws IOException {
        for (int i = 0; i < 4; i++) {
            write((int) (value >>> (8 * i)) & 0xFF);
        }
    }
}
