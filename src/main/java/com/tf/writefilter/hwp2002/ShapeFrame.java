/*
 * Image frame settings, brightness, contrast and effect, plus a BinRef to a binary data item.
 * serialize writes the item's position in the context's bin-item list and on read turns that
 * position back into an id. Both serialize (on read) and copyFrom set flag to 1 only when the low
 * four registry flag bits for the id equal 1. A static counter shared by every frame supplies the
 * ids that newRef stores in binItemId.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public class ShapeFrame
{
    /**
     * Requires a non-zero ref id and adds a reference for it in the context's bin-item list.
     */
    void attach(HwpDocumentReader ctx)
    {
        if (DebugUtil.ENABLED)
        {
            DebugUtil.require(this.ref.id != 0L);
        }
        ctx.getBinItems().addRef(this.ref.id);
    }

    static long counter = 0;
    static long nextId()
    {
        // Returns the current value, then increments it, so the first call gives 0 and the next
        // gives 1.
        return ShapeFrame.counter++;

    }

    public final void copyFrom(final ShapeFrame o)
    {
        this.setBright(o.getBright());
        this.setContrast(o.getContrast());
        this.setEffect(o.getEffect());
        // The reference is copied, so later changes through either frame leave the other alone.
        this.ref = new BinRef(o.ref);
        // Low four bits of the registry flags: 0x21 yields flag 1, while 0x02 or 0x10 yields 0.
        int trans = (int)(IdRegistry.getInstance().getBinData().getFlags(this.ref.id) & 0xf);
        this.setFlag((short)(trans == 1 ? 1 : 0));
    }

    public final void assignRef(final ShapeFrame o)
    {
        // A fresh id is drawn when this frame has no ref id (0) or refers to a different item;
        // copyFrom then takes the settings and the ref from o.
        if (this.ref.id == 0L || !this.ref.sameAs(o.ref.id))
        {
            this.newRef();
        }
        this.copyFrom(o);
    }

    public final long getRefId()
    {
        return this.ref.id;
    }

    public final void setRef(final BinRef r)
    {
        // Stores a new BinRef built from r instead of keeping r itself.
        this.ref = new BinRef(r);
    }

    public final void newRef()
    {
        this.setBinItemId(ShapeFrame.nextId());
    }

    public final void setAll(final byte bright, final byte contrast, final short effect)
    {
        this.setBright(bright);
        this.setContrast(contrast);
        this.setEffect(effect);
    }

    public final void serialize(final RecordStream stream) throws IOException, XmlModelException
    {
        if (stream.isWriting())
        {
            // The layout is two signed bytes, one unsigned byte for the effect and a word holding
            // the list position; the read branch takes the same order.
            stream.writeByte(this.getBright());
            stream.writeByte(this.getContrast());
            stream.writeUInt8(this.getEffect());
            stream.writeWord((int)stream.getContext().getBinItems().indexOf(this.ref.id));
        }
        else
        {
            this.bright = stream.readByte();
            this.contrast = stream.readByte();
            this.effect = stream.readUInt8();
            int binItemIndex = stream.readWord();
            // Converts the stored position back to an id via idAt; the write side uses indexOf, so
            // the two lookups must agree on the same list.
            this.ref.set(stream.getContext().getBinItems().idAt(binItemIndex),
                      false
                      );
            if (DebugUtil.ENABLED)
            {
                DebugUtil.check(this.ref.id > 0, true);
            }
            // flag is recomputed from the registry after every read, with the same low-four-bits
            // rule as copyFrom.
            final int trans = (int)(IdRegistry.getInstance().getBinData().getFlags(this.ref.id) & 0xf);
            this.flag = (short)(trans == 1 ? 1 : 0);
        }
    }

    public void dump()
    {
        if (DebugUtil.DUMP_ENABLED)
        {
            DebugUtil.beginSection(1, "[Image]");
            DebugUtil.write(0,
                            "<IMAGE> Bright=" + Integer.toString(this.bright) + ", Contrast="
                                + Integer.toString(this.contrast) + ", Effect="
                                + Integer.toString(this.effect) + ", BinItem="
                                + Long.toString(this.getRefId()) + "\r\n");
            DebugUtil.indent(-1);
        }
    }

    public final byte getBright()
    {
        return this.bright;
    }

    public final void setBright(final byte bright)
    {
        this.bright = bright;
    }

    public final byte getContrast()
    {
        return this.contrast;
    }

    public final void setContrast(final byte contrast)
    {
        this.contrast = contrast;
    }

    public final short getFlag()
    {
        return this.flag;
    }

    public final void setFlag(final short flag)
    {
        this.flag = flag;
    }

    public final short getEffect()
    {
        return this.effect;
    }

    public final void setEffect(final short effect)
    {
        this.effect = effect;
    }

    protected BinRef ref = new BinRef();
    protected byte bright;
    protected byte contrast;
    protected short effect;
    public short flag;

    public final long getBinItemId()
    {
        return this.binItemId;
    }

    public final void setBinItemId(long binItemId)
    {
        this.binItemId = binItemId;
    }

    public long binItemId;
}
