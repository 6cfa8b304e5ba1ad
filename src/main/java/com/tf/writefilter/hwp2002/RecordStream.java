package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

/**
 * HWP 5.0 tagged-record archive over a RecordReader (loading) or a RecordWriter (saving).
 * <p>Every primitive has one fixed width, little-endian:</p>
 * <ul>
 * <li>1 byte: readByte (INT8), readUInt8 (UINT8)</li>
 * <li>2 bytes: readInt16 (INT16); readUInt16, readWord, readShort, readUShort, readUnsignedShort
 * (UINT16)</li>
 * <li>4 bytes: readInt32, readInt, readSignedDword (INT32); readUInt32, readUInt, readDword,
 * readDWord, readLong, readCount (UINT32)</li>
 * <li>8 bytes: readFloat (double)</li>
 * </ul>
 * The write primitives mirror the reads.
 */
public class RecordStream
{
    /**
     * One stream either reads or writes. isWriting decides which, depending on whether a writer
     * was given.
     */
    private RecordReader reader = null;
    private RecordWriter writer = null;
    private BaseDocument document = null;

    public RecordStream(RecordReader reader)
    {
        this.reader = reader;
    }

    public RecordStream(RecordWriter writer)
    {
        this.writer = writer;
    }

    // ----------------------------------------------------------------- mode and owner

    public boolean isWriting()
    {
        return writer != null;
    }

    public boolean isWriter()
    {
        return isWriting();
    }

    public void setDocument(BaseDocument document)
    {
        this.document = document;
        // Only the reader is given the document. The writer keeps no reference to it.
        if (reader != null)
            reader.setDocument(document);
    }

    public BaseDocument getDocument()
    {
        return document;
    }


    public HwpDocumentReader getContext()
    {
        // Throws ClassCastException when the document is not an HwpDocumentReader.
        return (HwpDocumentReader)document;
    }

    // ----------------------------------------------------------------- record framing

    /**
     * Opens the next record; a nonzero tag must match it, or XmlModelException is thrown.
     */
    public int beginRecord(long tag) throws IOException, XmlModelException
    {
        // Writing opens a record with the tag as given and returns that tag. Reading checks the
        // next header against the tag.
        if (isWriting())
        {
            writer.beginRecord(tag);
            return (int)tag;
        }
        return reader.readHeaderChecked((int)tag);
    }

    /**
     * This and the other begin, read and write header names below are all aliases of beginRecord
     * and work in both directions.
     */
    public int beginRead(long tag) throws IOException, XmlModelException
    {
        return beginRecord(tag);
    }

    public int beginReadRecord(long tag) throws IOException, XmlModelException
    {
        return beginRecord(tag);
    }

    public int readHeader(long tag) throws IOException, XmlModelException
    {
        return beginRecord(tag);
    }

    public int checkTag(long tag) throws IOException, XmlModelException
    {
        return beginRecord(tag);
    }

    public int beginWrite(long tag) throws IOException, XmlModelException
    {
        return beginRecord(tag);
    }

    public int beginWriteRecord(long tag) throws IOException, XmlModelException
    {
        return beginRecord(tag);
    }

    public int writeHeader(long tag) throws IOException, XmlModelException
    {
        return beginRecord(tag);
    }

    public int writeTag(long tag) throws IOException, XmlModelException
    {
        return beginRecord(tag);
    }

    /**
     * Tag of the next record without consuming it (0 at the end of the stream).
     */
    public long peekTag() throws IOException, XmlModelException
    {
        // Valid only while reading, because reader is set only in read mode. The same holds for
        // getLevel, available and skip.
        return reader.peekHeader();
    }

    /**
     * Level of the record last opened or peeked.
     */
    public int getLevel()
    {
        return reader.level;
    }

    /**
     * Bytes left in the current record.
     */
    public int available() throws IOException
    {
        return reader.available();
    }

    public boolean endRecord() throws IOException
    {
        // Closes the record in whichever direction the stream runs.
        if (isWriting())
            return writer.endRecord();
        return reader.endRecord();
    }

    public boolean finishRead() throws IOException
    {
        return endRecord();
    }

    public void readRecords()
    {
        // enterLevel and exitLevel must be paired around a record's children. The child and list
        // aliases below map to these two.
        reader.enterLevel();
    }

    public void endRecords()
    {
        reader.exitLevel();
    }

    public void beginChildren()
    {
        readRecords();
    }

    public void endChildren()
    {
        endRecords();
    }

    public void enterList()
    {
        readRecords();
    }

    public void exitList()
    {
        endRecords();
    }

    public long skip(long count) throws IOException
    {
        return reader.skip(count);
    }

    // ----------------------------------------------------------------- reads

    /** INT8 */
    public byte readByte() throws IOException
    {
        return reader.readSignedByte();
    }

    /** UINT8 */
    public short readUInt8() throws IOException
    {
        return reader.readUByte();
    }

    /** INT16 */
    public short readInt16() throws IOException
    {
        // Narrowed to short, so the bytes FF FF read as -1.
        return (short)reader.readInt16();
    }

    /** UINT16 */
    public int readUInt16() throws IOException
    {
        return reader.readUShort();
    }

    /** UINT16 (WORD, WCHAR) */
    public int readWord() throws IOException
    {
        return readUInt16();
    }

    /** UINT16 */
    public int readShort() throws IOException
    {
        return readUInt16();
    }

    /** UINT16 */
    public int readUShort() throws IOException
    {
        return readUInt16();
    }

    /** UINT16 */
    public int readUnsignedShort() throws IOException
    {
        return readUInt16();
    }

    /** UINT32 count (parameter set item count, HWPUNIT sizes) */
    public long readCount() throws IOException
    {
        // A count is four bytes wide. writeId, by contrast, writes only two.
        return readUInt32();
    }

    /** INT32 */
    public int readInt32() throws IOException
    {
        return (int)reader.readInt32();
    }

    /** INT32 */
    public int readInt() throws IOException
    {
        return readInt32();
    }

    /** INT32 */
    public long readSignedDword() throws IOException
    {
        // The value is sign-extended, so 0xFFFFFFFF gives -1L, not 4294967295. Use readUInt32 for
        // the unsigned value.
        return readInt32();
    }

    /** UINT32 */
    public long readUInt32() throws IOException
    {
        return reader.readUInt();
    }

    /** UINT32 */
    public long readUInt() throws IOException
    {
        return readUInt32();
    }

    /** UINT32 */
    public long readDword() throws IOException
    {
        return readUInt32();
    }

    /** UINT32 */
    public long readDWord() throws IOException
    {
        return readUInt32();
    }

    /** UINT32 */
    public long readLong() throws IOException
    {
        return readUInt32();
    }

    /** 8-byte double, narrowed to float */
    public float readFloat() throws IOException
    {
        // Eight bytes are consumed even though a float is returned. Precision beyond float is
        // lost.
        return reader.readFloat();
    }

    /** WORD length, then that many WCHARs, all kept. */
    public boolean readString(StringBuffer buffer) throws IOException
    {
        return reader.readNullableString(buffer);
    }

    /** WORD length, then that many WCHARs, at most maxChars - 1 kept. */
    public boolean readString(StringBuffer buffer, int maxChars) throws IOException
    {
        return reader.readString(buffer, maxChars);
    }

    /** WORD length, then that many WCHARs into buffer (replacing its content). */
    public boolean checkLength(StringBuffer buffer) throws IOException
    {
        return reader.readNullableString(buffer);
    }

    // ----------------------------------------------------------------- writes

    private void put(long value, int bytes) throws IOException
    {
        // Writes the low byte first and drops bits above 8 * bytes. For example, put(0x12345, 2)
        // writes 45 23.
        for (int i = 0; i < bytes; i++)
            writer.write((int)((value >> (8 * i)) & 0xFF));
    }

    public void writeByte(long v) throws IOException { put(v, 1); }
    public void writeUInt8(long v) throws IOException { put(v, 1); }
    /**
     * Signed and unsigned variants write the same bytes. For example, -1 as INT16 is written as FF
     * FF.
     */
    public void writeInt16(long v) throws IOException { put(v, 2); }
    public void writeUInt16(long v) throws IOException { put(v, 2); }
    public void writeWord(long v) throws IOException { put(v, 2); }
    public void writeShort(long v) throws IOException { put(v, 2); }
    public void writeCount(long v) throws IOException { put(v, 4); }
    /**
     * Two bytes, unlike writeCount and the other 32-bit writers.
     */
    public void writeId(long v) throws IOException { put(v, 2); }
    public void writeInt32(long v) throws IOException { put(v, 4); }
    public void writeInt(long v) throws IOException { put(v, 4); }
    public void writeSignedDword(long v) throws IOException { put(v, 4); }
    public void writeUInt32(long v) throws IOException { put(v, 4); }
    public void writeUInt(long v) throws IOException { put(v, 4); }
    public void writeDword(long v) throws IOException { put(v, 4); }
    public void writeDWord(long v) throws IOException { put(v, 4); }
    public void writeLong(long v) throws IOException { put(v, 4); }
    public void writeFlags(long v) throws IOException { put(v, 4); }

    public void writeFloat(double v) throws IOException
    {
        // Writes the raw IEEE 754 bits of the double, low byte first, matching the eight bytes
        // that readFloat consumes.
        put(Double.doubleToLongBits(v), 8);
    }

    /** WORD length, then the WCHARs. */
    public void writeString(String s) throws IOException
    {
        // The length counts UTF-16 units, so a surrogate pair counts as 2. Lengths above 65535
        // lose their high bits in the 2-byte field.
        put(s.length(), 2);
        for (int i = 0; i < s.length(); i++)
            put(s.charAt(i), 2);
    }
}
