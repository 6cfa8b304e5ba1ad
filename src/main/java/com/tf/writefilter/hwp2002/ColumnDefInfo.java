/*
 * Holds a section's column definition: a flags word packing column type, count, layout and a
 * same-size bit, a shared gap, and, for unequal columns, a list of alternating widths and gaps.
 * handle and reset bring it to a single equal-width column, readChild reads or writes it as
 * control-header data, and applyTo turns it into the columns element of the output section
 * properties. applyTo relies on computeColumn to split the text width among the columns. Whenever
 * the count changes, applyColumnCount has to run, so that the width list holds 2*count-1 entries
 * before it is indexed.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public class ColumnDefInfo
  extends ControlBase
{
  static InfoWrapper infoHelper = null;
  public static final int typeNewspaper = 117;
  public static final int typeParallel = 118;
  public static TextStyleType info = null;
  /**
   * Bits 0-1 hold the type, bits 2-9 the count, bits 10-11 the layout, and bit 12 the same-size
   * flag. In the record the low 16 bits come first and the high 16 bits come later.
   */
  private long flags;
  /**
   * Gap placed between every pair of columns when all columns share one width.
   */
  private short sameGap;
  private short widthLow;
  private short widthHigh;
  private long extra;
  public static final int TYPE_BITS = 2;
  public static final int TYPE_SHIFT = 0;
  public static final int COUNT_BITS = 8;
  public static final int COUNT_SHIFT = 2;
  public static final int LAYOUT_BITS = 2;
  public static final int LAYOUT_SHIFT = 10;
  public static final int SAME_SIZE_BITS = 1;
  public static final int SAME_SIZE_SHIFT = 12;
  
  public static ControlBase create()
  {
    return new ColumnDefInfo();
  }
  
  public static void initInfo()
  {
    info = new TextStyleType();
    info.ctrlChar = '\002';
    info.ctrlId = HwpUtil.CTRL_COLUMN_DEF;
    info.size = 118;
    info.parent = null;
    info.flags = 2L;
    infoHelper = new InfoWrapper(info);
  }
  
  @Override
  public boolean handle(HwpWriteContext hwpContext, RecordData data)
  {
    // Base handling must succeed before the one-column default is applied; if it fails, the method
    // stops here and returns false.
    if (!super.handle(hwpContext, data)) {
      return false;
    }
    if (!applyColumnCount(1L)) {
      return false;
    }
    reset(hwpContext);
    return true;
  }
  
  @Override
  public ElementBase getInfo()
  {
    return info;
  }
  
  @Override
  public void onEvent(HwpWriteContext context, ListBase list, ShapeCursor cursor, long listItemId, boolean set)
  {
    // Sets or clears break flag 2 on the cursor before the base class sees the event.
    cursor.setBreakFlag(2L, set);
    super.onEvent(context, list, cursor, listItemId, set);
  }
  
  @Override
  public void reset(HwpWriteContext hwpContext)
  {
    setType(0);
    // Same size is switched on before applyColumnCount runs, so the width list is not resized for
    // the default single column.
    setSameSize(1);
    applyColumnCount(1L);
    setLayout(0);
    setSameGap(0);
    widthHigh = 0;
    widthLow = 0;
    extra = 0L;
    super.reset(hwpContext);
  }
  
  @Override
  public void readChild(RecordStream stream, boolean ctrlHeader)
    throws IOException, XmlModelException
  {
    DebugUtil.suspend();
    super.readChild(stream, ctrlHeader);
    DebugUtil.resume();
    if (ctrlHeader)
    {
      if (stream.isWriting())
      {
        // The 32-bit flags are split in two. The low word goes before the gap and the widths, and
        // the high word after them, matching the read order below.
        int lsb = ParameterSetUtils.lowWord((int)flags);
        int msb = ParameterSetUtils.highWord((int)flags);
        stream.writeUInt16(lsb);
        stream.writeWord(sameGap);
        if (!isSameSize())
        {
          long columnCount = getCount();
          // Unequal columns store count widths and count-1 gaps, interleaved. Example: 3 columns
          // give 5 words, in the order width, gap, width, gap, width.
          int count = (int)(2L * columnCount - 1L);
          for (int i = 0; i < count; i++) {
            stream.writeWord(widths.getItem(i));
          }
        }
        stream.writeUInt16(msb);
        stream.writeUInt8(widthLow);
        stream.writeUInt8(widthHigh);
        stream.writeDword(extra);
      }
      else
      {
        int lsb = stream.readUInt16();
        sameGap = ((short)stream.readWord());
        // Only the low word is known at this point. It already holds the count and the same-size
        // bit, which is enough to size the width list before the widths are read.
        flags = lsb;
        applyColumnCount(getCount());
        if (!isSameSize())
        {
          long columnCount = getCount();
          int count = 2 * (int)columnCount - 1;
          for (int i = 0; i < count; i++) {
            widths.setItem(i, stream.readWord());
          }
        }
        int msb = stream.readUInt16();
        widthLow = stream.readUInt8();
        widthHigh = stream.readUInt8();
        extra = stream.readDword();
        // The high word is merged in last, and the low 16 bits read earlier are kept.
        flags = (flags & 0xFFFF | msb << 16);
      }
    }
    if ((DebugUtil.assertEnabled) && (!stream.isWriting())) {
      logState(ctrlHeader);
    }
  }
  
  @Override
  public void logState(boolean ctrlHeader)
  {
    if (DebugUtil.dumpEnabled)
    {
      super.logState(ctrlHeader);

      if (ctrlHeader)
      {
        // A type value outside 0-2 leaves the label null, so it prints as "null".
        String type = null;
        DebugUtil.indentPrint(1, "[ColDef]");
        switch ((int)getType())
        {
        case 0: 
          type = "HWPCOL_NEWSPAPER(보통)";
          break;
        case 1: 
          type = "HWPCOL_BALANCED_NEWSPAPER(배분)";
          break;
        case 2: 
          type = "HWPCOL_PARALLEL(평행)";
        }
        DebugUtil.print(0, "<COLDEF> Type=" + type + 
          ", Count=" + getCount() + 
          ", Layout=" + getLayout() + 
          ", SameSize=" + (isSameSize() ? "true" : "false"));
        // Equal columns print only the shared gap. Unequal columns print each even index as a
        // width and each odd index as a gap, with a line break after every gap.
        if (isSameSize())
        {
          DebugUtil.print(0, ", SameGap=" + 
            Long.toString(sameGap) + "\r\n");
        }
        else
        {
          DebugUtil.print(0, "\r\n");
          long columnCount = getCount();
          int count = 2 * (int)columnCount - 1;
          for (int i = 0; i < count; i++) {
            if (i % 2 == 0) {
              DebugUtil.print(1, "Width[" + 
                Long.toString(i) + "]= " + 
                Long.toString(widths.getItem(i)));
            } else {
              DebugUtil.print(1, "Gap[" + 
                Long.toString(i) + "]= " + 
                Long.toString(widths.getItem(i)) + "\r\n");
            }
          }
          if (count > 0) {
            DebugUtil.print(0, "\r\n");
          }
        }
        DebugUtil.indent(-1);
      }
    }
  }
  
  public final long getTypeValue()
  {
    return getType();
  }
  
  public final boolean getSameSizeValue()
  {
    return isSameSize();
  }
  
  public final int getSameGapValue()
  {
    return getSameGap();
  }
  
  public final long getLayoutValue()
  {
    return getLayout();
  }
  
  public final long getWidthLowValue()
  {
    return getWidthLow();
  }
  
  public final long getWidthHighValue()
  {
    return getWidthHigh();
  }
  
  public final long getExtraValue()
  {
    return getExtra();
  }
  
  /**
   * Interleaved widths and gaps: index 2k is column k's width and 2k+1 is the gap after it. The
   * list is resized only while the columns are unequal.
   */
  private IntList widths = new IntList();
  
  public final long getType()
  {
    return BitUtil.getBits(flags, TYPE_SHIFT, TYPE_BITS);
  }
  
  public final void setType(int type)
  {
    flags = BitUtil.setBits(flags, TYPE_SHIFT, TYPE_BITS, type);
  }
  
  public final long getCount()
  {
    return BitUtil.getBits(flags, COUNT_SHIFT, COUNT_BITS);
  }
  
  public final void setCount(long count)
  {
    flags = BitUtil.setBits(flags, COUNT_SHIFT, COUNT_BITS, (int)count);
  }
  
  public final long getLayout()
  {
    return BitUtil.getBits(flags, LAYOUT_SHIFT, LAYOUT_BITS);
  }
  
  public final void setLayout(int layout)
  {
    flags = BitUtil.setBits(flags, LAYOUT_SHIFT, LAYOUT_BITS, layout);
  }
  
  public final boolean isSameSize()
  {
    return BitUtil.getBits(flags, SAME_SIZE_SHIFT, SAME_SIZE_BITS) != 0L;
  }
  
  public final void setSameSize(int sameSize)
  {
    flags = BitUtil.setBits(flags, SAME_SIZE_SHIFT, SAME_SIZE_BITS, sameSize);
  }
  
  public final int getSameGap()
  {
    return sameGap;
  }
  
  public final void setSameGap(int sameGap)
  {
    this.sameGap = ((short)sameGap);
  }
  
  public final long getWidthLow()
  {
    return widthLow;
  }
  
  public final void setWidthLow(long widthLow)
  {
    this.widthLow = ((short)(int)widthLow);
  }
  
  public final long getWidthHigh()
  {
    return widthHigh;
  }
  
  public final void setWidthHigh(long widthHigh)
  {
    this.widthHigh = ((short)(int)widthHigh);
  }
  
  public final long getExtra()
  {
    return extra;
  }
  
  public final void setExtra(long extra)
  {
    this.extra = extra;
  }
  
  long getColumnCount()
  {
    return getCount();
  }
  
  /**
   * Always returns true. With assertions on, it checks that the count is between 1 and 255, which
   * fits the 8 count bits. Because the list is resized only for unequal columns, turning same size
   * off means this must run again before widths are indexed.
   */
  boolean applyColumnCount(long count)
  {
    if (DebugUtil.assertEnabled) {
      DebugUtil.check((count != 0L) && (count < 256L));
    }
    if (!isSameSize()) {
      widths.setSize((int)(2L * count - 1L));
    }
    setCount(count);
    return true;
  }
  
  long getColumnWidth(long index)
  {
    return widths.getItem((int)(2L * index));
  }
  
  void setColumnWidth(long index, long width)
  {
    widths.setItem((int)index * 2, (int)width);
  }
  
  long getColumnGap(long index)
  {
    return widths.getItem((int)(2L * index + 1L));
  }
  
  void setColumnGap(long index, long gap)
  {
    widths.setItem((int)index * 2 + 1, (int)gap);
  }
  
  /**
   * Column 0 counts as last when the type is 0 or there is only one column. Any other index counts
   * as last only when it equals the type value and there are several columns.
   */
  boolean isLastColumn(long index)
  {
    if (index == 0L) {
      return (getType() == 0L) || (getColumnCount() == 1L);
    }
    return (getType() == index) && (getColumnCount() > 1L);
  }
  
  void computeColumn(int i, int totalWidth, com.tf.writefilter.hwp2002.util.IntRef columnWidth, com.tf.writefilter.hwp2002.util.IntRef gap)
  {
    int width = 0;
    if (isSameSize())
    {
      // A single column gets no gap, so it takes the whole width.
      int columnGap = getColumnCount() == 1L ? 0 : (int)getSameGap();
      
      // Example: totalWidth 10000, 3 columns and gap 500. Subtracting the gaps leaves 9000; 9000/4
      // = 2250, 2250/3 = 750, and 750*4 = 3000. Each width is therefore rounded down to a multiple
      // of 4.
      width = (int)((int)(totalWidth - 
        columnGap * (getColumnCount() - 1L)) / 4 / getColumnCount() * 4L);
      if (gap != null) {
        // The last column has no gap after it.
        gap.set(i + 1 < getColumnCount() ? getSameGap() : 0);
      }
    }
    else
    {
      // Unequal widths are stored as fractions of 32768, so the value 16384 means half of
      // totalWidth.
      width = (int)(totalWidth * getColumnWidth(i) / 32768L);
      if (gap != null)
      {
        if (i + 1 < getColumnCount()) {
          gap.set((int)(totalWidth * getColumnGap(i) / 32768L));
        } else {
          gap.set(0);
        }
      }
    }
    if (columnWidth != null) {
      columnWidth.set(width);
    }
  }
  
  public void applyTo(com.tf.writefilter.xmlmodel.w.SectionProperties container)
  {
    if (DebugUtil.assertEnabled) {
      DebugUtil.check(container != null);
    }
    int textWidth = 0;
    com.tf.writefilter.hwp2002.util.IntRef columnWidth = new com.tf.writefilter.hwp2002.util.IntRef();
    com.tf.writefilter.hwp2002.util.IntRef gap = new com.tf.writefilter.hwp2002.util.IntRef();
    // The columns share the text width of the page size and margins as emitted (already turned
    // for landscape).
    textWidth = container.getPageMargins().getTextWidth(container.getPageSize().getWidth());
    if (isSameSize())
    {
      // Only column 0 is computed, because every equal column shares its gap. Widths are worked
      // out in the units toHwpUnit gives and converted back with toXmlUnit.
      computeColumn(0, HwpUtil.toHwpUnit(textWidth), columnWidth, gap);
      com.tf.writefilter.xmlmodel.w.Columns cols = new com.tf.writefilter.xmlmodel.w.Columns();
      cols.setCount((int)getCount());
      cols.setSpace(HwpUtil.toXmlUnit(gap.get()));cols.setEqualWidth(true);cols.setEqualWidth(true);
      container.setColumns(cols);
    }
    else
    {
      com.tf.writefilter.xmlmodel.w.Columns cols = new com.tf.writefilter.xmlmodel.w.Columns();
      cols.setCount((int)getCount());cols.setEqualWidth(false);
      int i;
      // Every column except the last carries its gap as space. The last one is added after the
      // loop with a width only, since computeColumn gives it a zero gap. With 3 columns, the loop
      // runs for i 0 and 1, and i is 2 afterwards.
      for (i = 0; i < getCount() - 1L; i++)
      {
        com.tf.writefilter.xmlmodel.w.Column col = new com.tf.writefilter.xmlmodel.w.Column();
        computeColumn(i, HwpUtil.toHwpUnit(textWidth), columnWidth, gap);
        col.setWidth(HwpUtil.toXmlUnit(columnWidth.get()));
        col.setSpace(HwpUtil.toXmlUnit(gap.get()));
        cols.addColumn(col);
      }
      com.tf.writefilter.xmlmodel.w.Column col = new com.tf.writefilter.xmlmodel.w.Column();
      computeColumn(i, HwpUtil.toHwpUnit(textWidth), columnWidth, gap);
      col.setWidth(HwpUtil.toXmlUnit(columnWidth.get()));
      cols.addColumn(col);
      container.setColumns(cols);
    }
  }
}
