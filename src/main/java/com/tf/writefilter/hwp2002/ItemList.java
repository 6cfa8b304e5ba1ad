/*
 * Keeps an ordered list of Item objects in a Vector and offers insertion, replacement, removal and
 * truncation by index. It also has public timestamp, width and height fields that no method here
 * reads.
 */
package com.tf.writefilter.hwp2002;

import java.util.Vector;

public class ItemList {

    public static final int DEFAULT_KIND = 1;

    /**
     * Vector.setSize drops trailing items when it shrinks the list and pads with nulls when it
     * grows it, so after growing, getItem returns null for the new slots.
     */
    public void truncate(int targetSize) {
        items.setSize(targetSize);
    }

    public long timestamp;

    public int width;

    public int height;

    public int size() {
        return items.size();
    }

    public void insert(int pos, Item item) {
        items.insertElementAt(item, pos);
    }

    public Item peekItem(int index) {
        return getItem(index);
    }

    /**
     * Inserts the same Item reference count times at pos. Each insert pushes the earlier copies
     * right, so the copies fill pos to pos+count-1.
     */
    public void insertRepeated(int pos, Item item, int count) {
        for (int i = 0; i < count; i++) {
            items.insertElementAt(item, pos);
        }
    }

    public Item getItemAt(int index) {
        return getItem(index);
    }

    public void setItem(int index, Item value) {
        items.set(index, value);
    }

    void removeAt(int index) {
        removeRange(index, 1);
    }

    /**
     * Each remove at start shifts the next element into start, so this deletes start to
     * start+numToRemove-1. A range that runs past the end throws.
     */
    void removeRange(int start, int numToRemove) {
        for (int i = 0; i < numToRemove; i++) {
            items.remove(start);
        }
    }

    Vector items = new Vector();

    public Item getItem(int index) {
        return (Item) items.elementAt(index);
    }
}
