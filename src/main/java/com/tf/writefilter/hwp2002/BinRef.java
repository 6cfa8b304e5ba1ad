package com.tf.writefilter.hwp2002;

/**
 * Reference to a bin item (1-based BIN_DATA index); 0 means none.
 */
public class BinRef
{
    public long id = 0;

    public BinRef()
    {
    }

    public BinRef(BinRef other)
    {
        this.id = other.id;
    }

    /**
     * Compares raw ids, so sameAs(0) is true for a reference to no item.
     */
    public boolean sameAs(long otherId)
    {
        return this.id == otherId;
    }

    public void set(long id, boolean shared)
    {
        this.id = id;
    }
}
