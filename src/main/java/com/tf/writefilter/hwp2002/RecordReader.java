/*
 * Reads tagged records from a byte array, where each header packs a tag id, a nesting level and a
 * size, and later reads are bounded to that record's bytes. peekHeader decodes a header without
 * opening it, readHeaderChecked opens the pending or next header, and endRecord closes the record.
 * A second open without endRecord in between trips the debug openCount check. readRecordTagId uses
 * these three to skip a whole subtree, and the string helpers read 16-bit counts and characters
 * from the open record.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.BinaryData;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public class RecordReader extends LittleEndianInputStream
{
    /**
     * recordStart and recordEnd are absolute offsets into the source bytes for the open record's
     * data, and each new header is taken to begin at the previous recordEnd.
     */
    protected int recordStart = 0;
    protected int recordEnd = 0;
    protected int tagId = 0;
    protected int level = 0;
    protected long size = 0;
    /**
     * Set by peekHeader, so the next readHeaderChecked reuses the decoded fields instead of
     * reading another header.
     */
    protected boolean headerPending = false;
    protected int depth = 0;
    /**
     * Opening a record raises openCount and endRecord resets it to 0; the debug checks expect 0
     * before an open and nonzero before a close.
     */
    protected int openCount = 0;
    private BaseDocument document;

    public final BaseDocument getDocument()
    {
        return document;
    }

    public final void setDocument(BaseDocument document)
    {
        this.document = document;
    }

    public final void clearDocument()
    {
        setDocument(null);
    }

    public RecordReader(BinaryData source)
    {
        super(source);
    }

    public RecordReader(byte[] bytes)
    {
        super(new BinaryData(bytes));
    }

    public int read() throws IOException
    {
        // A record that claims to run past the data makes every read fail, not only reads at its
        // end.
        if (this.recordEnd > this.source.getBytes().length)
        {
            throw new IOException();
        }

        if (this.recordStart + this.position >= this.source.getBytes().length)
        {
            if (DebugUtil.enabled)
                DebugUtil.check(false, "IOException : " + (this.recordStart + this.position) + " len = " + this.source.getBytes().length);

            throw new IOException();
        }

        // Past the end of the current record this returns 0 rather than -1, so overlong reads
        // inside a record yield zero bytes instead of an end-of-stream signal.
        if (this.recordStart + this.position >= this.recordEnd)
            return 0;

        // position counts from recordStart, and the 0xFF mask gives a value from 0 to 255.
        int value = this.source.getBytes()[this.recordStart + this.position] & 0xFF;
        this.position++;

        return value;
    }

    public int available() throws IOException
    {
        if (this.recordEnd > this.source.getBytes().length)
        {
            throw new IOException();
        }

        if (this.recordStart + this.position > this.source.getBytes().length)
        {
            throw new IOException();
        }

        if (this.recordStart + this.position > this.recordEnd)
        {
            throw new IOException();
        }

        // Bytes left in the open record; for example recordStart 4, recordEnd 9 and position 2
        // give 3.
        return (this.recordEnd - (this.recordStart + this.position));
    }

    public final int readHeader() throws IOException, XmlModelException
    {
        return readHeaderChecked(0);
    }

    /**
     * Reads the next header, or takes the one a prior peekHeader() left pending, and opens that
     * record. A nonzero requestedType must match the tag id or XmlModelException is thrown; 0
     * accepts any tag.
     */
    public final int readHeaderChecked(int requestedType) throws IOException, XmlModelException
    {
        if (DebugUtil.enabled)
            DebugUtil.assertTrue(0 == this.openCount);

        if (this.headerPending == false)
        {
            // Layout:
            //   tag_id   : 10 bits
            //   level    : 10 bits
            //   size     : 12 bits
            // When size is 0xfff, the actual size follows as a DWORD.

            // Read 4 bytes as little-endian unsigned 32-bit integer.
            long b0 = 0, b1 = 0, b2 = 0, b3 = 0;
            // These reads use the superclass read and available, not the record-bounded overrides
            // above. If nothing is available, the four bytes stay 0, which decodes as tag 0, level
            // 0 and size 0.
            if (super.available() > 0)
            {
                b0 = super.read();
                b1 = super.read();
                b2 = super.read();
                b3 = super.read();
            }
            long value = ((b3 << 24) | (b2 << 16) | (b1 << 8) | b0);

            // For example, the bytes 10 00 50 00 form 0x00500010, which gives size 5, level 0 and
            // tag 16.
            size = ((value >> 20) & 0xfff);
            level = ((int)((value >> 10) & 0x3ff));
            tagId = ((int)(value & 0x3ff));

            // All 12 size bits set (0xfff) mark the long form: the real size follows as a DWORD.
            if (size == 0xfff)
            {
                // Read extended size: 4 bytes little-endian unsigned 32-bit integer.
                long e0 = 0, e1 = 0, e2 = 0, e3 = 0;
                if (super.available() > 0)
                {
                    e0 = super.read();
                    e1 = super.read();
                    e2 = super.read();
                    e3 = super.read();
                }
                size = ((e3 << 24) | (e2 << 16) | (e1 << 8) | e0);

                // Long form: header occupies 8 bytes (4 for base header + 4 for extended size).
                this.recordStart = (this.recordEnd + 8);
                this.recordEnd = (int)(this.recordStart + size);
            }
            else
            {
                // Short form: header occupies 4 bytes.
                this.recordStart = (this.recordEnd + 4);
                // Continuing the example with a previous recordEnd of 0 gives recordStart 4 and
                // recordEnd 9.
                this.recordEnd = (int)(this.recordStart + size);
            }

            // Reset because read() measures position from recordStart.
            this.position = 0;

            if (DebugUtil.enabled)
                DebugUtil.assertTrue(this.recordStart + size < Integer.MAX_VALUE);
        }

        // Cleared before the tag check, so a pending header with the wrong tag is still consumed
        // and is not offered again.
        this.headerPending = false;
        if ((0 != requestedType) && (requestedType != this.tagId))
        {
            if (DebugUtil.enabled)
                DebugUtil.check(false, "InvalidFormatException");

            throw new XmlModelException();
        }

        {
            this.depth = this.level;
            this.openCount++;
            return this.tagId;
        }
    }

    public final int peekHeader() throws IOException, XmlModelException
    {
        if (this.headerPending == false)
        {
            // Read 4 bytes as little-endian unsigned 32-bit integer.
            long b0 = 0, b1 = 0, b2 = 0, b3 = 0;
            if (super.available() > 0)
            {
                b0 = super.read();
                b1 = super.read();
                b2 = super.read();
                b3 = super.read();
            }
            long value = ((b3 << 24) | (b2 << 16) | (b1 << 8) | b0);

            size = ((value >> 20) & 0xfff);
            level = ((int)((value >> 10) & 0x3ff));
            tagId = ((int)(value & 0x3ff));
            // Set before the long-form size is read; the next readHeaderChecked skips decoding and
            // opens this record with the offsets computed here.
            this.headerPending = true;

            if (size == 0xfff)
            {
                // Read extended size: 4 bytes little-endian unsigned 32-bit integer.
                long e0 = 0, e1 = 0, e2 = 0, e3 = 0;
                if (super.available() > 0)
                {
                    e0 = super.read();
                    e1 = super.read();
                    e2 = super.read();
                    e3 = super.read();
                }
                size = ((e3 << 24) | (e2 << 16) | (e1 << 8) | e0);

                // Long form: header occupies 8 bytes (4 for base header + 4 for extended size).
                this.recordStart = (this.recordEnd + 8);
                this.recordEnd = (int)(this.recordStart + size);
            }
            else
            {
                // Short form: header occupies 4 bytes.
                this.recordStart = (this.recordEnd + 4);
                this.recordEnd = (int)(this.recordStart + size);
            }

            this.position = 0;

            if (DebugUtil.enabled)
                DebugUtil.assertTrue(this.recordStart + size < Integer.MAX_VALUE);
        }

        return this.tagId;
    }

    public final boolean endRecord()
    {
        // The next header's offsets come from recordEnd, which stays as it is, so closing works
        // whether or not the record's data was fully read.
        this.position = this.recordEnd;
        if (size > 0)
        {
        }
        this.size = 0;

        if (DebugUtil.enabled)
            DebugUtil.assertTrue(0 != this.openCount);

        this.openCount = 0;

        return true;
    }

    public long readRecordTagId() throws IOException, XmlModelException
    {
        int tagId = 0;
        int level = 0;

        // The parent's level is saved locally because peekHeader and readHeader below overwrite
        // the shared level field.
        tagId = readHeader();
        level = this.level;
        endRecord();

        // Skip the child records that follow at a deeper level.
        while (true)
        {
            // The first header at the parent's level or shallower stays pending, so the caller's
            // next readHeader opens it without rereading it. For example, with levels 1, 2, 3, 1
            // the loop skips the 2 and 3 records and stops at the second 1.
            peekHeader();
            if (this.level <= level)
                break;

            readHeader();
            endRecord();
        }

        return tagId;
    }

    public final void enterLevel()
    {
        this.depth++;
    }

    public final void exitLevel()
    {
        if (DebugUtil.enabled)
            DebugUtil.assertTrue(this.depth >= 0);

        this.depth--;
    }

    public final boolean readChars(int charCount, StringBuffer buffer, int maxChars) throws IOException
    {
        if (DebugUtil.enabled)
            DebugUtil.assertTrue(maxChars > 0);

        if (DebugUtil.enabled)
            DebugUtil.assertTrue(null != buffer);

        buffer.setLength(0);

        int remaining = charCount;
        int readSize = 0;
        // At most maxChars - 1 characters are kept; for example, charCount 10 with maxChars 8
        // reads 7 characters and skips the other 3 as 6 bytes.
        if (remaining >= maxChars)
        {
            remaining = maxChars - 1;
        }

        if (remaining > 0)
        {
            char[] chars = new char[remaining];
            int i;
            for (i = 0; i < remaining; ++i)
            {
                chars[i] = (char)readInt16();
            }

            charCount -= i;
            readSize = i;
            buffer.append(chars);
        }

        if (charCount > 0)
        {
            readSize = (int)skip(charCount * 2);
        }

        // readSize holds either the character count or the skip result, so the result is false
        // only when skip returns a negative number.
        return readSize >= 0;
    }

    public final boolean readString(StringBuffer buffer, int maxChars) throws IOException
    {
        if (DebugUtil.enabled)
            DebugUtil.assertTrue(maxChars > 0);

        long result = 0;
        // The 16-bit count prefix gives how many two-byte characters follow.
        int charCount = readInt16();
        if (null != buffer)
        {
            return readChars(charCount, buffer, maxChars);
        }
        else if (charCount > 0)
        {
            // With no buffer, the characters are skipped as count * 2 bytes, and a count of 0 or
            // less reads nothing more.
            result = skip(charCount * 2);
        }

        return result >= 0;
    }

    /**
     * Reads all charCount characters with no maxChars limit, clearing the buffer first.
     */
    public final boolean readFixedString(int charCount, StringBuffer buffer) throws IOException
    {
        if (DebugUtil.enabled)
            DebugUtil.assertTrue(null != buffer);

        buffer.setLength(0);

        int remaining = charCount;
        int readSize = 0;
        if (remaining > 0)
        {
            char[] chars = new char[remaining];
            int i;
            for (i = 0; i < remaining; ++i)
            {
                chars[i] = (char)readInt16();
            }

            remaining -= i;
            readSize = i;
            buffer.append(chars);
        }

        if (remaining > 0)
        {
            readSize = (int)skip(remaining * 2);
        }

        return readSize >= 0;
    }

    public final boolean readNullableString(StringBuffer buffer) throws IOException
    {
        long result = 0;
        // Uses the same count prefix as readString, but readFixedString reads the characters in
        // full with no length cap.
        int charCount = readInt16();
        if (null != buffer)
        {
            return readFixedString(charCount, buffer);
        }
        else if (charCount > 0)
        {
            result = skip(charCount * 2);
        }

        return result >= 0;
    }
}
