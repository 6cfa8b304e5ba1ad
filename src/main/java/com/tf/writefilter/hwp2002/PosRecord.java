/*
 * Wraps a 12-byte binary block of three unsigned 32-bit fields: start position at offset 0, end
 * position id at offset 4, and tag at offset 8. serialize streams the three in that order without
 * opening a record of its own, so it relies on whatever record framing the caller already has
 * open. Extra accessors split the tag into its low and high 16-bit words.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.BinaryData;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

/**
 * HWP position record structure
 */
public class PosRecord extends BinaryData {

    public static final int START_OFFSET  = 0x00;
    public static final int END_OFFSET    = 0x04;

    public static final int TAG_OFFSET = 0x08;

    /**
     * Three 4-byte fields.
     */
    public static final int SIZE = 12;

    public PosRecord() {
        super();
    }

    public PosRecord(final byte record[]) {
        super(record);
    }

    public PosRecord(final byte record[], final int offset) {
        super(record, offset);
    }

    public final long getStartPos() {
        return getUInt32(START_OFFSET);
    }

    public final void setStartPos(final long pos) {
        setUInt32(START_OFFSET, pos);
    }

    public final long getEndPosId() {
        return getUInt32(END_OFFSET);
    }

    public final void setEndPosId(final long id) {
        setUInt32(END_OFFSET, id);
    }
    
    public final long getTag() {
        return getUInt32(TAG_OFFSET);
    }
    
    public final void setTag(final long tag) {
        setUInt32(TAG_OFFSET, tag);
    }

    public final long getTagLow() {
        return Constants.loWord((int) getUInt32(TAG_OFFSET));
    }
    
    public final long getTagHigh() {
        return Constants.hiWord((int) getUInt32(TAG_OFFSET));
    }
    
    public final void setTagLow(final long low) {
        // Replaces the low word of the tag and passes the current high word back in, so the high
        // word is kept.
        setUInt32(TAG_OFFSET, (long) Constants.makeLong((int) low, Constants.hiWord((int) getUInt32(TAG_OFFSET))));
    }

    /**
     * Zeroes all three fields.
     */
    public final void clear() {
        setUInt32(START_OFFSET, 0);
        setUInt32(END_OFFSET, 0);
        setUInt32(TAG_OFFSET, 0);
    }

    public final void serialize(final RecordStream strm) 
            throws IOException, XmlModelException {
        // Has no begin or end record calls; the three values become part of the record the caller
        // is reading or writing.
        if (strm.isWriting()) {
            strm.writeUInt(getUInt32(START_OFFSET));
            strm.writeUInt(getUInt32(END_OFFSET));
            strm.writeUInt(getUInt32(TAG_OFFSET));
        } else {
            setUInt32(START_OFFSET, strm.readUInt());
            setUInt32(END_OFFSET, strm.readUInt());
            setUInt32(TAG_OFFSET, strm.readUInt());
            
            if ( DebugUtil.isDebug ) {
                dump();
            }
        }
    }

    public final void dump() {
        if (DebugUtil.isDebug == false)
            return;

        // Prints on the current line with no line break, so several positions can share one log
        // line.
        DebugUtil.print(-1, "<SPos=" + Long.toString(getStartPos()) + ",EPosID=" + Long.toString(getEndPosId()) + ",Tag=0x" + Long.toHexString(getTag()) + "> ");
    }

}
