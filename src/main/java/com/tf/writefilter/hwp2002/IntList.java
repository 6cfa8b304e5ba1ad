/*
 * Keeps a growable list of int values, boxed as Integer in a Vector, with single-item and ranged
 * insert and remove built on shifting indices.
 */
package com.tf.writefilter.hwp2002;

import java.util.Vector;

public class IntList
{
	Vector items = new Vector();

    public int getItem(int index)
    {
        return ((Integer)items.elementAt(index)).intValue();
    }

    public void setItem(int index, int value)
    {
    	items.set(index, new Integer(value));
    }

	public int getItemCopy(int index)
    {
		return getItem(index);
    }

	public int valueAt(int index)
    {
		return getItem(index);
    }

	public int getSize()
    {
        return items.size();
    }

	public void setSize(int size)
    {
		// Growing pads the list with null slots, and getItem on such a slot throws
		// NullPointerException until setItem fills it.
		items.setSize(size);
    }

	void removeAt(int index)
    {
		removeRange(index, 1);
    }

	void removeRange(int index, int count)
    {
		for (int i=0; i<count; i++)
			items.remove(index);
    }

	public void insertItem(int index, int value)
    {
		insertRange(index, value, 1);
    }

	public void insertRange(int index, int value, int count)
    {
  		for (int i=0; i<count; i++)
			items.insertElementAt(new Integer(value), index);
    }

}
