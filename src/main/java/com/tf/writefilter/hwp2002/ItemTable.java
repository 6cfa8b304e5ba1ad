package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A list of reference-counted items in which id n maps to slot n-1, and ids 0 and -1 mean no item.
 */
public abstract class ItemTable
{
  Vector items = new Vector();
  
  /**
   * Ids past the list size throw from Vector.elementAt; only ids of 0 and below give null.
   */
  public final BulletBase getItem(long id)
  {
    return id <= 0L ? null : (
      BulletBase)items.elementAt(
      (int)id - 1);
  }
  
  public final int addItem(BulletBase item)
  {
    items.addElement(item);
    
    // The returned size is the new item's id, since ids are 1-based.
    return items.size();
  }
  
  /**
   * Returns the id of an equal item already in the list, or adds item and returns its new id.
   */
  public final long add(BulletBase item)
  {
    for (int i = 0; i < items.size(); i++) {
      // A null item throws here. Matching uses equals, so equal items share one slot and one
      // count.
      if (item.equals(items.elementAt(i))) {
        return i + 1;
      }
    }
    return addItem(item);
  }
  
  public final void releaseItem(long id)
  {
    if ((id == -1L) || (id == 0L)) {
      return;
    }
    // The check runs before the decrement, so releasing an item whose count is already zero is
    // caught when DebugUtil checks are on.
    if (DebugUtil.assertEnabled) {
      DebugUtil.check(getItem(id).refCount != 0);
    }
    // When the count reaches zero the item is disposed but keeps its slot, so later ids stay
    // valid.
    getItem(id).refCount -= 1;
    if (getItem(id).refCount == 0) {
      getItem(id).reset();
    }
  }
  
  public final void addRef(long id)
  {
    // Ids 0 and -1 hold no item, so there is nothing to count.
    if ((id == -1L) || (id == 0L)) {
      return;
    }
    getItem(id).refCount += 1;
    if (DebugUtil.assertEnabled) {
      DebugUtil.check(getItem(id).refCount != 0);
    }
  }
  
  public final void clearHook() {}
  
  public abstract boolean isEmptyItem();
  
  public final Enumeration elements()
  {
    return items.elements();
  }
  
  public final int removeUnused()
  {
    int idCount = 0;
    // Counts the referenced items among ids 1 to size; every item is then removed whatever its
    // count.
    for (int i = 1; i <= items.size(); i++) {
      if (getItem(i).refCount != 0) {
        idCount++;
      }
    }
    items.removeAllElements();
    // The result counts the items referenced just before the clear, not the items left, which are
    // none.
    return idCount;
  }
}
