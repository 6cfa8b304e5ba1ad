/*
 * Record type that holds a long value and a short flags field. getSize combines the flags with the
 * base size, and getStyle hands back a shared DefaultStyle. apply only fires a debug check when
 * assertions are on, and it always reports success.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;

public class ArcStyleRecord extends AbstractRecord {

    private long value;

    @Override
    public long getSize() {
        // Puts the flags above bit 24 of the base size. Example: base 10 and flags 2 give
        // 0x0200000A.
        return getBaseSize() | (long) flags << 24;
    }

    private short flags;

    @Override
    public void setFlags(short flags) {
        this.flags = flags;
    }

    public static ElementBase defaultStyle = new DefaultStyle();

    @Override
    public ElementBase getStyle() {
        return defaultStyle;
    }

    public static ControlBase create() {
        return new ArcStyleRecord();
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    @Override
    public boolean apply(HwpWriteContext context, RecordData data) {
        if ( DebugUtil.assertEnabled ) {
            // This check always fails whenever assertions are enabled.
            DebugUtil.check(false);
        }
        
        return true;    
    }

}
