/*
 * A section list that owns its own write context, created with the section itself as owner and
 * detached again on finalization. attach checks this section's own context, not the one passed in,
 * and then hands off to the base attach. setActive and reset share a state word, and that word
 * decides whether the lists that follow this one have their state cleared.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;

public class Section extends ListBase {

    public Section() {
        context = new HwpWriteContext(null, this );
    }
    
    public Section(DocumentContext docContext) {
        context = new HwpWriteContext( docContext, this );
    }

    @Override
    protected void finalize() { 
        detach(context); 
    }

    @Override
    public long getKind() { return 51L; }

    @Override
    public boolean attach(HwpWriteContext context, ControlBase record) {
        if (DebugUtil.checkEnabled) {
            DebugUtil.assertCondition(context != null);
        }
        if (DebugUtil.checkEnabled) {
            DebugUtil.assertCondition(record != null);
        }

        // Readiness and the base attach both use this section's own context; the passed context is
        // only checked for null.
        if (!this.context.isReady()) {
            return false;
        }

        if (!super.attach(this.context, record)) {
           return false;
        }

        if (DebugUtil.checkEnabled) {
            DebugUtil.check(false, "not yet");
        }
        return true;
    }

    @Override
    public HwpWriteContext getContext() {
        return context;
    }

    public final void reset() {
        setActive(false);
    }

    public final void setActive(boolean needCheck) {
        // With needCheck false, nothing happens unless state bits remain. Worked case:
        // setActive(true) sets 0xF03, bit 0x800 is set so the following lists are cleared, and the
        // mask then leaves 0x002. A later reset still sees 0x002, clears only this list and keeps
        // 0x002.
        if (needCheck || (stateBits != 0)) {
            if (needCheck) {
                stateBits = 0x00000F03;
            }

            applyState();

            if (needCheck) {
                release();
            }
        }
    }

    public final void checkState() {
        if (DebugUtil.checkEnabled) {
            DebugUtil.check(false, "not yet");
        }
    }

    public final StyleList getHandle() {
        return context.getTable();
    }

    private final void applyState() {
        clearState();
        if ((stateBits & 0x00000800) == 0x00000800) {
            applyToChildren();
        }
        stateBits &= 0x00000002;
    }

    private final static int FLAGS = HwpConstants.bit(17) | HwpConstants.bit(18)
        | HwpConstants.bit(21) | HwpConstants.bit(11);

    private final void applyToChildren() {
        ListBase next = getNext();
        while (next != null) {
            next.clearState();
            next = next.getNext();
        }
    }

    private HwpWriteContext context = null;
}
