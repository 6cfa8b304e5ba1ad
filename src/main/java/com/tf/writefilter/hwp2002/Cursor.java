/*
 * Holds a position as three public ints, depth, index and offset, which callers read and write
 * directly, and clone copies all three into a new Cursor. The lookup and movement methods change
 * no state. Each raises a debug assertion when DEBUG is on and then returns a fixed value:
 * findNode and nodeAt return null, hasMore and checkValid return false, findIndex returns -1 and
 * computeSize returns 0.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;

public class Cursor {

    public BinDataItem findNode(long position) {
        if (DebugUtil.DEBUG) {
            DebugUtil.assertTrue(false, "not yet");
        }
        return null;
    }

    public boolean hasMore() {
        if (DebugUtil.DEBUG) {
            DebugUtil.assertTrue(false, "not yet");
        }
        return false;
    }

    /**
     * Passes flag false to findIndex, which returns -1 for every item.
     */
    public int indexOf(BinDataItem item) {
        return findIndex(item, false);
    }

    public void reset() {
        if (DebugUtil.DEBUG) {
            DebugUtil.assertTrue(false, "not yet");
        }
    }

    public void seekTo(long position, boolean relative) {
        if (DebugUtil.DEBUG) {
            DebugUtil.assertTrue(false, "not yet");
        }
    }

    public void setPosition(long pos) {
        if (DebugUtil.DEBUG) {
            DebugUtil.assertTrue(false, "not yet");
        }
    }

    /**
     * A relative seek through seekTo, which leaves the fields unchanged.
     */
    public void skipTo(long position) {
        seekTo(position, true);
    }

    public int depth;

    public int index;

    public int offset;

    /**
     * The debug assertion fires before the copy, but in normal runs the copy of depth, index and
     * offset is still made.
     */
    @Override
    public Object clone() {
        if (DebugUtil.DEBUG) {
            DebugUtil.assertTrue(false, "not yet");
        }
        Cursor cursor = new Cursor();
        cursor.index = index;
        cursor.depth = depth;
        cursor.offset = offset;
        return cursor;
    }

    void clearAll() {
        if (DebugUtil.DEBUG) {
            DebugUtil.assertTrue(false, "not yet");
        }
    }

    private boolean checkValid() {
        if (DebugUtil.DEBUG) {
            DebugUtil.assertTrue(false, "not yet");
        }
        return false;
    }

    private long computeSize() {
        if (DebugUtil.DEBUG) {
            DebugUtil.assertTrue(false, "not yet");
        }
        return 0L;
    }

    public int findIndex(BinDataItem item, boolean flag) {
        if (DebugUtil.DEBUG) {
            DebugUtil.assertTrue(false, "not yet");
        }
        return -1;
    }

    private BinDataItem nodeAt(int i) {
        if (DebugUtil.DEBUG) {
            DebugUtil.assertTrue(false, "not yet");
        }
        return null;
    }
}
