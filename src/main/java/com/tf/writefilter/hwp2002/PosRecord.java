package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.ByteRecord;
import com.tf.writefilter.xmlmodel.ModelException;
import java.io.IOException;

/**
 * HWP position record structure
 */
public class PosRecord extends ByteRecord {

    public static final int START_OFFSET  = 0x00;
    public static final int END_OFFSET    = 0x04;

    public static final int TAG_OFFSET = 0x08;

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
        return getUInt(START_OFFSET);
    }

    public final void setStartPos(final long pos) {
        setUInt(START_OFFSET, pos);
    }

    public final long getEndPosId() {
        return getUInt(END_OFFSET);
    }

    public final void setEndPosId(final long id) {
        setUInt(END_OFFSET, id);
    }
    
    public final long getTag() {
        return getUInt(TAG_OFFSET);
    }
    
    public final void setTag(final long tag) {
        setUInt(TAG_OFFSET, tag);
    }

    public final long getTagLow() {
        return Constants.loWord((int) getUInt(TAG_OFFSET));
    }
    
    public final long getTagHigh() {
        return Constants.hiWord((int) getUInt(TAG_OFFSET));
    }
    
    public final void setTagLow(final long val) {
        setUInt(TAG_OFFSET, (long) Constants.makeLong(Constants.loWord((int) getUInt(TAG_OFFSET)), (int) val));
    }

    public final void clear() {
        setUInt(START_OFFSET, 0);
        setUInt(END_OFFSET, 0);
        setUInt(TAG_OFFSET, 0);
    }

    public final void serialize(final DataStream strm) 
            throws IOException, ModelException {
        if (strm.isWriting()) {
            strm.writeUInt(getUInt(START_OFFSET));
            strm.writeUInt(getUInt(END_OFFSET));
            strm.writeUInt(getUInt(TAG_OFFSET));
        } else {
            setUInt(START_OFFSET, strm.readUInt());
            setUInt(END_OFFSET, strm.readUInt());
            setUInt(TAG_OFFSET, strm.readUInt());
            
            if ( DebugUtil.isDebug ) {
                dump();
            }
        }
    }

    public final void dump() {
        if (DebugUtil.isDebug == false)
            return;

        DebugUtil.print(-1, "<SPos=" + Long.toString(getStartPos()) + ",EPosID=" + Long.toString(getEndPosId()) + ",Tag=0x" + Long.toHexString(getTag()) + "> ");
    }

}
