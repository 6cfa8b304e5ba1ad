/*
 * Reads little-endian integers, single bytes and two-byte chars from a file, or opens the file for
 * output, and converts strings to Johab bytes held one per char. The constructor opens either the
 * input or the output stream according to mode. A failure to open is printed only in debug mode
 * and leaves that stream null. Every read method catches IOException, reports it only when DEBUG
 * is on, and then returns -1 or stops. enableInflate wraps the current input in a raw-deflate
 * decompressor, so all later reads and skips return decompressed data.
 */
package com.tf.writefilter.hwp2002;

import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.writefilter.hwp2002.util.DebugUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class LittleEndianFileStream {

    public static final int MODE_READ_IN = 0;

    public static final int MODE_WRITE_OUT = 1;

    private OutputStream output;

    private InputStream input;

    private InflaterInputStream inflater;

    public LittleEndianFileStream(String path) {
        this(path, MODE_READ_IN);
    }

    public LittleEndianFileStream(XFile file) {
        this(file, MODE_READ_IN);
    }

    public LittleEndianFileStream(String path, int mode) {
        this(new XFile(path), mode);
    }

    /**
     * Only modes 0 and 1 open a stream; any other mode leaves both input and output null.
     */
    public LittleEndianFileStream(XFile file, int mode) {
        try {
            if (mode == MODE_READ_IN) {
                this.input = XFUtil.getInputStream(file);
            } else if (mode == MODE_WRITE_OUT) {
                this.output = XFUtil.getOutputStream(file);
            }
        } catch (FileNotFoundException e) {
            if (DebugUtil.DEBUG) {
                System.out.println("exception: " + e.getMessage());
                e.printStackTrace();
            }
        } catch (IOException e) {
            if (DebugUtil.DEBUG) {
                System.out.println("exception: " + e.getMessage());
                e.printStackTrace();
            }
        }

    }

    public char[] convertCharsLen(char[] src, int len) {
        return encodeJohab(new String(src), len);
    }

    public char[] convertChars(char[] src) {
        return encodeJohab(new String(src), src.length);
    }

    public char[] encodeJohab(String src) {
        return encodeJohab(src, src.length());
    }

    /**
     * Encodes to Johab, widening each byte to a char and padding with zeros up to length; bytes
     * past length are cut off.
     */
    public char[] encodeJohab(String src, int length) {
        // Example: src "AB" with length 4 encodes to bytes 0x41 and 0x42, giving chars 0x41, 0x42,
        // 0, 0. If the Johab charset is not available, the method returns null.
        char[] dest = new char[length];
        char[] buffer = new char[length];
        try {
            byte[] bytes = src.getBytes("Johab");
            System.out.println(new String(bytes));
            for (int p = 0; p < bytes.length && p < length; p++) {
                buffer[p] = (char) (bytes[p] & 0xFF);
            }
            // This loop does nothing when the encoded bytes fill or exceed length.
            for (int p = bytes.length; p < length; p++) {
                buffer[p] = 0x00;
            }
            System.arraycopy(buffer, 0, dest, 0, length);
        } catch (UnsupportedEncodingException e) {
            if (DebugUtil.DEBUG) {
                System.out.println("지원 안함");
            }
            return null;
        }

        return dest;
    }

    /**
     * Returns the next byte as 0 to 255, or -1 at the end of the stream, because that is what
     * InputStream.read returns there. An IOException also gives -1.
     */
    public short readUInt8() {
        try {
            return (short) input.read();
        } catch (IOException e) {
            if (DebugUtil.DEBUG) {
                System.out.println("exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return -0x01;

    }

    /**
     * The cast to byte turns values 0x80 to 0xFF into negative numbers.
     */
    public byte readByte() {
        try {
            return (byte) input.read();
        } catch (IOException e) {
            if (DebugUtil.DEBUG) {
                System.out.println("exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return -0x01;
    }

    /**
     * Reads 2-bytes Short from stream.
     */
    public int readUInt16() {
        // The low byte comes first, so bytes 0x34 then 0x12 give 0x1234.
        try {
            int low = input.read();
            int high = input.read();
            return (high << 8) | low;
        } catch (IOException e) {
            if (DebugUtil.DEBUG) {
                System.out.println("exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return -0x01;
    }

    public int readInt16() {
        return Constants.toSigned(readUInt16());
    }

    /**
     * Obtains long value by reading format the stream. Low byte is stored in first.
     */
    public long readInt32() {
        // Example: bytes 0x78, 0x56, 0x34, 0x12 give 0x12345678. The shifts run in int, so a top
        // byte of 0x80 or more gives a negative int, which widens to a negative long.
        try {
            int byte0 = input.read();
            int byte1 = input.read();
            int byte2 = input.read();
            int byte3 = input.read();
            return byte3 << 24 | byte2 << 16 | byte1 << 8 | byte0;
        } catch (IOException e) {
            if (DebugUtil.DEBUG) {
                System.out.println("exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return -0x01;
    }

    /**
     * Fills bytes[0] to bytes[count-1]. If the stream ends early, the slots after the last byte
     * read keep their old contents.
     */
    public void readBytes(byte[] bytes, int count) {
        for (int i = 0; i < count; i++) {
            try {
                // Compared before the cast, so only the end of stream stops the reading, not a
                // data byte 0xFF.
                int value = input.read();
                if (value == -0x01) {
                    break;
                }
                bytes[i] = (byte) value;
            } catch (IOException e) {
                if (DebugUtil.DEBUG) {
                    System.out.println("exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Works like readBytes but takes its count as a long.
     */
    public void readBytesLong(byte[] bytes, long count) {
        for (int i = 0; i < count; i++) {
            try {
                int value = input.read();
                if (value == -0x01) {
                    break;
                }
                bytes[i] = (byte) value;
            } catch (IOException e) {
                if (DebugUtil.DEBUG) {
                    System.out.println("exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each char is two bytes, low first; reading stops at the end of the stream.
     */
    public void readChars(char[] chars, long count) {
        for (int i = 0; i < count; i++) {
            try {
                int low = input.read();
                int high = input.read();
                // A trailing odd byte is dropped: low is read, but high is -1, so nothing is
                // stored for that char.
                if (high == -0x01) {
                    break;
                }
                chars[i] = (char) ((high << 8) | low);
            } catch (IOException e) {
                if (DebugUtil.DEBUG) {
                    System.out.println("exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inflater(true) expects raw deflate data with no zlib header, and 0x2000 is the buffer size
     * in bytes. Bytes already read from the old input are not fed back, so this has to be called
     * when the stream sits at the start of the compressed data. It returns true on every call.
     */
    public boolean enableInflate() {
        inflater = new InflaterInputStream(input, new Inflater(true), 0x2000);
        input = inflater;
        DebugUtil.log("압축 풀림");
        return true;
    }

    /**
     * skipInt, skipShort and skipByte pass 4, 2 and 1 to skip.
     */
    public void skipInt() {
        skip(4L);
    }

    public void skipShort() {
        skip(2L);
    }

    public void skipByte() {
        skip(1L);
    }

    public void skip(long count) {
        try {
            input.skip(count);
        } catch (IOException e) {
            if (DebugUtil.DEBUG) {
                System.out.println("exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

}
