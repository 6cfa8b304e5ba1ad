package com.tf.writefilter.hwp2002;

/**
 * Reference to an item of a shared table (ItemTable) by its 1-based id; 0 and -1 mean none.
 */
public abstract class ElementList
{
    /**
     * 0 means no item: getItem gives null for it and for -1.
     */
    public int id = 0;

    public ElementList()
    {
    }

    public ElementList(int id)
    {
        this.id = id;
    }

    /**
     * Only the id is taken, so this copy holds no counted reference of its own.
     */
    public ElementList(ElementList other)
    {
        this.id = other.id;
    }

    /**
     * The table the id points into.
     */
    public abstract ItemTable getTable();

    public Object get()
    {
        return getTable().getItem(id);
    }

    public Object resolve()
    {
        return get();
    }

    /**
     * Points at item (added to the table unless an equal one is there), counting the new
     * reference and releasing the old one; null clears the reference.
     */
    public boolean set(BulletBase item)
    {
        if (item == null)
        {
            release();
            id = 0;
            return true;
        }
        // An equal item already in the table is reused, and its id is returned.
        long newId = getTable().add(item);
        if (newId == -1L)
            return false;
        // The new reference is counted before the old one is released, so setting the item already
        // held never drops its count to zero and resets it.
        getTable().addRef(newId);
        release();
        id = (int)newId;
        return true;
    }

    public void addRef()
    {
        getTable().addRef(id);
    }

    public void release()
    {
        getTable().releaseItem(id);
    }

    /**
     * Like the copy constructor, this counts no reference.
     */
    public void copy(ElementList other)
    {
        this.id = other.id;
    }
}
