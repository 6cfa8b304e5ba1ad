package com.tf.writefilter.hwp2002;

/**
 * HWP parameter array: a resizable list of TypedValue, each slot holding its own copy.
 */
public class ListData extends HncArray
{
    @Override
    protected Object createItem()
    {
        // Each slot gets its own TypedValue, never a shared one.
        return new TypedValue();
    }

    @Override
    protected Object copyItem(Object item)
    {
        TypedValue copy = new TypedValue();
        if (item != null)
            TypedValue.copyFrom(copy, (TypedValue)item);
        return copy;
    }

    /**
     * Copies the value at index into out.
     */
    public void get(int index, TypedValue out)
    {
        // Copying into out keeps the caller from holding the stored value itself.
        TypedValue.copyFrom(out, (TypedValue)get(index));
    }

    public boolean set(int index, TypedValue value)
    {
        // An index out of range returns false and changes nothing.
        if (index < 0 || index >= size())
            return false;
        super.set(index, value);
        return true;
    }

    public ListData copy()
    {
        ListData list = new ListData();
        // The resize comes first because set rejects every index at or past the size.
        list.resize(size());
        for (int i = 0; i < size(); i++)
            list.set(i, (TypedValue)get(i));
        return list;
    }
}
