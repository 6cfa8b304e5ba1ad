/*
 * Holds one tab definition: a flags word with an auto-tab-left bit (bit 0) and an auto-tab-right
 * bit (bit 1), plus an ordered list of tab items. It reads or writes itself as a record with tag
 * 22, compares flags and then items one by one, and can copy another definition or take a new item
 * array. An item table's add method uses equals to reuse an existing entry.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.util.Vector;

public class TabDef
  extends BulletBase
{
  private Vector items;
  private long flags;
  public static final int AUTO_TAB_LEFT_BITS = 1;
  public static final int AUTO_TAB_LEFT_SHIFT = 0;
  public static final int AUTO_TAB_RIGHT_BITS = 1;
  public static final int AUTO_TAB_RIGHT_SHIFT = 1;
  
  public TabDef()
  {
    items = new Vector();
  }
  
  public boolean copyFrom(TabDef src)
  {
    flags = src.flags;
    // The copy shares the TabItem objects with src instead of cloning them, so changing an item
    // changes it in both definitions.
    items.setSize(src.items.size());
    for (int i = 0; i < src.items.size(); i++) {
      items.set(i, src.items.elementAt(i));
    }
    return true;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    TabDef other = (TabDef)obj;
    if (flags != other.flags) {
      return false;
    }
    if (items.size() != other.items.size()) {
      return false;
    }
    // Items are compared in order, so the same tabs listed in a different order are unequal.
    for (int i = 0; 
        (items.size() != 0) && (i < items.size()); i++) {
      if (!getItem(i).equals(other.getItem(i))) {
        return false;
      }
    }
    return true;
  }
  
  public final long getAutoTabLeftValue()
  {
    return getAutoTabLeft();
  }
  
  public final long getAutoTabRightValue()
  {
    return getAutoTabRight();
  }
  
  public final long getAutoTabLeft()
  {
    return BitUtil.getBits(flags, AUTO_TAB_LEFT_SHIFT, AUTO_TAB_LEFT_BITS);
  }
  
  public final void setAutoTabLeft(int value)
  {
    flags = BitUtil.setBits(flags, AUTO_TAB_LEFT_SHIFT, AUTO_TAB_LEFT_BITS, value);
  }
  
  public final long getAutoTabRight()
  {
    return BitUtil.getBits(flags, AUTO_TAB_RIGHT_SHIFT, AUTO_TAB_RIGHT_BITS);
  }
  
  public final void setAutoTabRight(int value)
  {
    flags = BitUtil.setBits(flags, AUTO_TAB_RIGHT_SHIFT, AUTO_TAB_RIGHT_BITS, value);
  }
  
  @Override
  public boolean isReady()
  {
    return true;
  }
  
  public final int getItemCount()
  {
    return items.size();
  }
  
  public final TabItem getItem(int i)
  {
    return (TabItem)items.elementAt(i);
  }
  
  public final boolean setItems(TabItem[] newItems, int count)
  {
    // All positions must fall in the same group according to HwpUtil.positionGroup. On the first
    // mismatch, the method returns false and nothing has been changed.
    for (int i = 1; i < count; i++) {
      if (HwpUtil.positionGroup(newItems[i].pos) != 
        HwpUtil.positionGroup(newItems[(i - 1)].pos)) {
        return false;
      }
    }
    // The list is refilled with fresh TabItems and the new items are copied into them, so the
    // stored items are never the caller's objects. A count of 0 simply empties the list.
    items.setSize(count);
    for (int i = 0; i < count; i++) {
      items.setElementAt(new TabItem(), i);
    }
    if (count > 0)
    {
      Vector copied = new Vector(count);
      copied.setSize(count);
      for (int i = 0; i < count; i++)
      {
        TabItem item = getItem(i);
        newItems[i].copyTo(item);
        copied.set(i, item);
      }
      items = copied;
    }
    return true;
  }
  
  public final void serialize(RecordStream stream, int id)
    throws IOException, XmlModelException
  {
    if (stream.isWriting())
    {
      stream.beginWriteRecord(22L);
      int number = 
        getItemCount();
      stream.writeDword(flags);
      // The count follows the flags, and then each item writes itself; the read branch expects
      // exactly this order.
      stream.writeUInt(number);
      if (number > 0) {
        for (int i = 0; i < number; i++)
        {
          TabItem item = (TabItem)items
            .get(i);
          item.serialize(stream);
        }
      }
    }
    else
    {
      stream.beginReadRecord(22L);
      int number = 0;
      
      flags = stream.readDword();
      number = (int)stream.readUInt();
      // A count that becomes negative when cast to int is rejected with XmlModelException.
      if (number < 0) {
        throw new XmlModelException();
      }
      // Existing items are dropped before reading, so a read replaces the list instead of adding
      // to it.
      items.removeAllElements();
      if (number > 0) {
        for (int i = 0; i < number; i++)
        {
          TabItem item = new TabItem();
          item.serialize(stream);
          items.addElement(item);
        }
      }
      if (DebugUtil.dumpEnabled) {
        dumpTabDef(id);
      }
      stream.endRecord();
    }
  }
  
  public final void dumpTabDef(int tabItemId)
  {
    if (DebugUtil.dumpEnabled)
    {
      int count = items.size();
      DebugUtil.indentPrint(1, "[TabDef ITEM ID =" + 
        tabItemId + "]");
      DebugUtil.print(0, "<Attribute> AutoTabLeft=" + 
        Long.toString(getAutoTabLeft()) + ", AutoTabRight=" + 
        Long.toString(getAutoTabRight()) + "\r\n");
      // The parameter is reused as the loop index once the header line has printed the id.
      for (tabItemId = 0; tabItemId < count; tabItemId++) {
        DebugUtil.print(0, "<TabItem" + 
          Long.toString(tabItemId) + "> Pos=" + 
          Long.toString(getItem(tabItemId).pos) + ", Type=" + 
          Long.toString(getItem(tabItemId).type) + ", Leader=" + 
          Long.toString(getItem(tabItemId).leader) + "\r\n");
      }
      DebugUtil.indent(-1);
    }
  }
}
