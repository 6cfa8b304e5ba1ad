/*
 * Holds a fixed 8-byte record made of a text position at offset 0 and a character-shape id at
 * offset 4, both unsigned 32-bit. read() moves the record through a RecordStream in that order. On
 * the stream the id goes through the controller's character-shape reference mapping, while the
 * object itself keeps the mapped id. Reading, enterId and leaveId adjust reference counts in the
 * shared character-shape table, so each added reference needs a matching release.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.BinaryData;
import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;

public class ControlPosition extends BinaryData {

    /**
     * Two 4-byte fields: position then id.
     */
    public static final int SIZE = 8;
    public static final int POS_OFFSET = 0;
    public static final int ID_OFFSET = 4;

    public ControlPosition() {}

    public ControlPosition(byte[] data) {
        super(data);
    }

    public ControlPosition(byte[] data, int offset) {
        super(data, offset);
    }

    public final long getPos() {
        return getUInt32(POS_OFFSET);
    }

    public final long getId() {
        return getUInt32(ID_OFFSET);
    }

    public final void setPos(long pos) {
        setUInt32(POS_OFFSET, pos);
    }

    public final void setId(long id) {
        setUInt32(ID_OFFSET, id);
    }

    /**
     * Zeroes both fields without touching the shared table's reference counts.
     */
    public final void reset() {
        setUInt32(POS_OFFSET, 0);
        setUInt32(ID_OFFSET, 0);
    }

    /**
     * Adds a reference for the stored id; each call should be paired with leaveId.
     */
    public final void enterId() {
        SharedParsers.getCharShapeTable().addRef(getId());
    }

    public final void leaveId() {
        SharedParsers.getCharShapeTable().releaseItem(getId());
    }
    
    public final void read(RecordStream stream) throws IOException, XmlModelException {
        Controller controller = stream.getDocument().getController();
        
        // When writing, the stored id is mapped to its reference index (cast to int) before
        // output, and the position is written as is.
        if (stream.isWriting()) {
            long pos = getPos();
            long id = controller.getCharShapeRefIndex((int) getId());
            stream.writeUInt32(pos);
            stream.writeUInt32(id);
        } 
        else {
            // Reading reverses the mapping. The new id gets a reference in the shared table, so a
            // position read from file already holds one reference.
            long pos = stream.readUInt32();
            long id = controller.getCharShapeIdFromRef(stream.readUInt32());
            
        	SharedParsers.getCharShapeTable().addRef(id);

            
            setPos(pos);
            setId(id);
            
            if (DebugUtil.traceEnabled) {
                logPosition();
            }
        }
    }

    /**
     * Output appears only when tracing is enabled and verbose mode is on.
     */
    public final void logPosition() {
        if (DebugUtil.traceEnabled) {
            if (DebugUtil.isVerbose()) {
                DebugUtil.trace(0, "<Pos=" + Long.toString(getPos()) + ",ID=" +
                    Long.toString(getId()) + "> \r\n");
            }
        }
    }
}
