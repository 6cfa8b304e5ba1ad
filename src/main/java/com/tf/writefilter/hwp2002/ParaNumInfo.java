/*
 * Turns a named control into a pair of range start and end markers in the output paragraph, both
 * carrying the control's name and the same id taken from a class-wide counter. handle only accepts
 * the record, and initInfo must set the static descriptor before getInfo is used.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;

public class ParaNumInfo
  extends ControlBase
{
  /**
   * The counter is static, so every range of the output gets its own id.
   */
  private static int counter = 0;
  
  static InfoWrapper infoHelper = null;
  public static UnitElementType info = null;
  public static final int infoType = 144;
  
  public static ControlBase create()
  {
    return new ParaNumInfo();
  }
  
  public static void initInfo()
  {
    info = new UnitElementType();
    info.ctrlChar = '\026';
    info.ctrlId = HwpUtil.CTRL_BOOKMARK;
    info.size = infoType;
    info.parent = null;
    info.flags = 33554432L;
    infoHelper = new InfoWrapper(info);
  }
  
  @Override
  public boolean handle(HwpWriteContext hwpContext, RecordData d)

  {
    return true;
  }
  
  @Override
  public ElementBase getInfo()
  {
    return info;
  }
  
  public void applyTo(HwpDocumentReader hContext, com.tf.writefilter.xmlmodel.w.Paragraph paragraph)
  {
    com.tf.writefilter.xmlmodel.w.RangeStart rangeStart = null;
    com.tf.writefilter.xmlmodel.w.RangeEnd rangeEnd = null;
    
    if (DebugUtil.assertEnabled) {
      DebugUtil.checkFlag(getName() != null, true);
    }
    // Without a name nothing is added; the check above only reports the missing name when
    // assertions are on.
    if (getName() == null) {
      return;
    }
    rangeStart = new com.tf.writefilter.xmlmodel.w.RangeStart();
    rangeStart.setId(Integer.toString(counter));
    rangeStart.setName(getName());
    
    rangeEnd = new com.tf.writefilter.xmlmodel.w.RangeEnd();
    // The counter advances only after the end marker has taken the same id as the start, so each
    // pair shares one id.
    rangeEnd.setId(Integer.toString(counter++));
    rangeEnd.setName(getName());
    
    paragraph.addRangeStart(rangeStart);
    paragraph.addRangeEnd(rangeEnd);
  }
}
