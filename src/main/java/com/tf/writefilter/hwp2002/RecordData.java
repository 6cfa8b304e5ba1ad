package com.tf.writefilter.hwp2002;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * HWP parameter set: a set id and item id -> TypedValue, kept in item id order. The body of a
 * CTRL_DATA record, and the property image of a control.
 */
public class RecordData
{
    private long id = 0;
    /**
     * The TreeMap keeps the items sorted, so both iterators return them in ascending item id
     * order.
     */
    private TreeMap<Long, TypedValue> items = new TreeMap<Long, TypedValue>();

    public void setId(long id)
    {
        this.id = id;
    }

    public long getId()
    {
        return id;
    }

    /**
     * Makes this an empty set of the given id, unless it already is a set of that id.
     */
    public boolean initSet(long setId)
    {
        // When the id is already this one, the items are kept. A different id drops every item
        // first.
        if (this.id != setId)
        {
            release();
            this.id = setId;
        }
        return true;
    }

    /**
     * Stores a copy of value under itemId; an item id already present is rejected.
     */
    public boolean put(long itemId, TypedValue value)
    {
        // put never replaces an existing item. Use setString or putValue to overwrite.
        if (items.containsKey(itemId))
            return false;
        // A new TypedValue filled by copyFrom is stored, not the caller's object. When the copy
        // fails, nothing is stored.
        TypedValue copy = new TypedValue();
        if (!TypedValue.copyFrom(copy, value))
            return false;
        items.put(itemId, copy);
        return true;
    }

    public TypedValue get(long itemId)
    {
        return items.get(itemId);
    }

    public TypedValue getParam(long itemId)
    {
        return get(itemId);
    }

    public TypedValue getValue(long itemId)
    {
        return get(itemId);
    }

    public boolean hasParam(long itemId)
    {
        return items.containsKey(itemId);
    }

    public boolean contains(long itemId)
    {
        return hasParam(itemId);
    }

    public void removeParam(long itemId)
    {
        TypedValue value = items.remove(itemId);
        if (value != null)
            TypedValue.clear(value);
    }

    public void remove(long itemId)
    {
        removeParam(itemId);
    }

    /**
     * Sets item itemId to a string, replacing any value it had.
     */
    public boolean setString(long itemId, String text)
    {
        // The old value is cleared before the new one takes its id.
        removeParam(itemId);
        TypedValue value = new TypedValue();
        TypedValue.setText(value, text);
        items.put(itemId, value);
        return true;
    }

    public boolean putString(long itemId, String text)
    {
        return setString(itemId, text);
    }

    /**
     * Sets item itemId to a number of the given parameter type, replacing any value it had.
     */
    public boolean putValue(long itemId, int type, long v)
    {
        removeParam(itemId);
        TypedValue value = new TypedValue();
        TypedValue.setTypedLong(value, type, v);
        items.put(itemId, value);
        return true;
    }

    public int size()
    {
        return items.size();
    }

    public int count()
    {
        return size();
    }

    /** Long item ids in ascending order. */
    public Iterator keyIterator()
    {
        // The iterator is backed by the live map. Changing the set while iterating may throw
        // ConcurrentModificationException.
        return items.keySet().iterator();
    }

    /** Map.Entry (Long item id, TypedValue) in ascending item id order. */
    public Iterator entryIterator()
    {
        return items.entrySet().iterator();
    }

    /**
     * Drops every item, releasing what the values own.
     */
    public void release()
    {
        // Each value is cleared before the map drops it, so whatever the values own is released.
        for (TypedValue value : items.values())
            TypedValue.clear(value);
        items.clear();
    }

    /**
     * A deep copy, or null when a value cannot be copied.
     */
    public RecordData duplicate()
    {
        RecordData copy = new RecordData();
        copy.id = this.id;
        for (Map.Entry<Long, TypedValue> e : items.entrySet())
        {
            // Ids in the source are unique, so put can fail here only when copying a value fails.
            if (!copy.put(e.getKey(), e.getValue()))
                return null;
        }
        return copy;
    }
}
