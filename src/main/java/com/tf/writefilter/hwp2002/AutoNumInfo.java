/*
 * Holds one automatic-number control: a flags word that packs the number type, number format and
 * superscript bit, plus a start number and three characters (user, prefix, suffix). initInfo must
 * run before getInfo returns anything, because the shared static descriptor starts as null. handle
 * resets the fields to their defaults, and readChild then fills them from the record stream or
 * writes them to it. applyTo turns the loaded values into a footnote or endnote mark, or into a
 * numbered field in the output paragraph.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public class AutoNumInfo
  extends ControlBase
{
  static InfoWrapper infoHelper = null;
  public static final int SIZE = 120;
  public static AutoNumType info = null;
  /**
   * Packs the type in bits 0-3, the format in bits 4-11 and the superscript flag in bit 12,
   * following the shift and width constants below. For example, flags 0x1031 holds type 1, format
   * 3 and superscript set.
   */
  private long flags;
  private int number;
  private char userChar;
  private char prefixChar;
  private char suffixChar;
  /**
   * Each field is read and written through BitUtil with its shift and width pair, and the fields
   * sit next to each other. Widening one field without moving the next shift would make the two
   * overlap.
   */
  public static final int TYPE_BITS = 4;
  public static final int TYPE_SHIFT = 0;
  public static final int FORMAT_BITS = 8;
  public static final int FORMAT_SHIFT = 4;
  public static final int SUPERSCRIPT_BITS = 1;
  public static final int SUPERSCRIPT_SHIFT = 12;
  
  @Override
  public ElementBase getInfo()
  {
    return info;
  }
  
  public static ControlBase create()
  {
    return new AutoNumInfo();
  }
  
  /**
   * Static setup shared by all instances; each call replaces both the descriptor and its wrapper.
   */
  public static void initInfo()
  {
    info = new AutoNumType();
    info.ctrlChar = '\022';
    info.ctrlId = HwpUtil.CTRL_AUTO_NUM;
    info.size = SIZE;
    info.parent = null;
    info.flags = 0L;
    infoHelper = new InfoWrapper(info);
  }
  
  @Override
  public boolean handle(HwpWriteContext hwpContext, RecordData data)
  {
    // Defaults apply before anything is read. Zero flags mean type 0 and format 0, the number
    // starts at 1, and a zero character stands for an empty user, prefix or suffix.
    flags = 0L;
    number = 1;
    suffixChar = '\000';
    prefixChar = '\000';
    userChar = '\000';
    return true;
  }
  
  @Override
  public void readChild(RecordStream stream, boolean ctrlHeader)
    throws IOException, XmlModelException
  {
    // The base read runs with dumping suspended, so it prints nothing by itself; logState prints
    // the base state later through super.logState.
    DebugUtil.suspend();
    super.readChild(stream, ctrlHeader);
    DebugUtil.resume();
    // The extra fields are read or written only with the control header, and always in this order:
    // flags, number, user, prefix, suffix.
    if (ctrlHeader)
    {
      if (stream.isWriting())
      {
        stream.writeDword(flags);
        stream.writeWord(number);
        stream.writeWord(userChar);
        stream.writeWord(prefixChar);
        stream.writeWord(suffixChar);
      }
      else
      {
        // The number and the three characters are stored as 16-bit words, in the same order the
        // write branch uses.
        flags = stream.readDword();
        number = stream.readWord();
        userChar = (char)stream.readWord();
        prefixChar = (char)stream.readWord();
        suffixChar = (char)stream.readWord();
      }
    }
    // State is dumped only while reading, and only when dumping is enabled.
    if ((!stream.isWriting()) && (DebugUtil.dumpEnabled)) {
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
        DebugUtil.indentPrint(1, "[AutoNum]");
        DebugUtil.print(0, "<AUTONUM> NumType=" + 
          Long.toString(getNumType()) + ", NumFormat=" + 
          Long.toString(getNumFormat()) + ", Superscript=" + (
          isSuperscript() ? "1" : "0") + ", Number=" + 
          Long.toString(getNumber()) + ", UserChar=0x" + Long.toHexString(
          getUserChar()) + ", PrefixChar=0x" + 
          Long.toHexString(getPrefixChar()) + ", SuffixChar=0x" + 
          Long.toHexString(getSuffixChar()) + "\r\n");
        DebugUtil.indent(-1);
      }
    }
  }
  
  public final long getNumType()
  {
    return BitUtil.getBits(flags, TYPE_SHIFT, TYPE_BITS);
  }
  
  public final void setNumType(long numType)
  {
    flags = BitUtil.setBits(flags, TYPE_SHIFT, TYPE_BITS, (int)numType);
  }
  
  public final long getNumFormat()
  {
    return BitUtil.getBits(flags, FORMAT_SHIFT, FORMAT_BITS);
  }
  
  public final void setNumFormat(long numFormat)
  {
    flags = BitUtil.setBits(flags, FORMAT_SHIFT, FORMAT_BITS, (int)numFormat);
  }
  
  public final boolean isSuperscript()
  {
    return BitUtil.getBits(flags, SUPERSCRIPT_SHIFT, SUPERSCRIPT_BITS) != 0L;
  }
  
  public final void setSuperscript(long superscript)
  {
    flags = BitUtil.setBits(flags, SUPERSCRIPT_SHIFT, SUPERSCRIPT_BITS, (int)superscript);
  }
  
  public final int getNumber()
  {
    return number;
  }
  
  public final void setNumber(long number)
  {
    // Narrows the long to int; readChild writes the number back as a single word.
    this.number = ((int)number);
  }
  
  public final char getUserChar()
  {
    return userChar;
  }
  
  public final void setUserChar(char userChar)
  {
    this.userChar = userChar;
  }
  
  public final char getPrefixChar()
  {
    return prefixChar;
  }
  
  public final void setPrefixChar(char prefixChar)
  {
    this.prefixChar = prefixChar;
  }
  
  public final char getSuffixChar()
  {
    return suffixChar;
  }
  
  public final void setSuffixChar(char suffixChar)
  {
    this.suffixChar = suffixChar;
  }
  
  private char[] getChars()
  {
    char[] chars = new char[3];
    chars[0] = userChar;
    chars[1] = prefixChar;
    chars[2] = suffixChar;
    return chars;
  }
  
  /**
   * Adds this control's output to the paragraph. The style is used only for the runs of a number;
   * the note marks ignore it.
   */
  public void applyTo(HwpDocumentReader doc, com.tf.writefilter.xmlmodel.w.Paragraph paragraph, Style style)
  {
    // Type 1 (footnote) and type 2 (endnote) give the note mark; type 0 (page) and types 3-5
    // (figure, table, equation) give their number; any other value is ignored.
    switch ((int)getNumType())
    {
    case 1: 
      com.tf.writefilter.xmlmodel.w.NoteMark footnoteMark = new com.tf.writefilter.xmlmodel.w.NoteMark();
      footnoteMark.setFootnote(true);
      paragraph.addNoteMark(footnoteMark);
      break;
    case 2: 
      com.tf.writefilter.xmlmodel.w.NoteMark endnoteMark = new com.tf.writefilter.xmlmodel.w.NoteMark();
      endnoteMark.setEndnote(true);
      paragraph.addNoteMark(endnoteMark);
      break;
    case 0: 
    case 3: 
    case 4: 
    case 5: 
      addNumber(paragraph, style);
      break;
    }
  }

  /**
   * Indexed by type minus 3, so types 3, 4 and 5 map to the three names in order. Type 0 takes the
   * PAGE branch and never indexes this array.
   */
  private static final String[] SEQ_NAMES = { "Figure", "Table", "Equation" };
  /**
   * Indexed by format minus 2 for formats 2 to 5, giving the field's format switch.
   */
  private static final String[] FORMAT_SWITCHES = { "ROMAN", "roman", "ALPHABETIC", "alphabetic" };

  /**
   * Writes the number where the control stands, between its prefix and suffix characters: a PAGE
   * field for the page number, a SEQ field for the figure, table and equation numbers, each with
   * the number read as its result.
   */
  private void addNumber(com.tf.writefilter.xmlmodel.w.Paragraph p, Style style)
  {
    int type = (int)getNumType();
    // Example: type 4 gives "SEQ Table", and type 0 gives "PAGE".
    String instr = (type == 0) ? "PAGE" : "SEQ " + SEQ_NAMES[type - 3];
    int format = (int)getNumFormat();
    String text = Integer.toString(number);
    if (format >= 2 && format <= 5) {
      // 2/3 upper/lower roman, 4/5 upper/lower latin letters
      instr += " \\* " + FORMAT_SWITCHES[format - 2];
      // Example: number 14 with format 3 gives "XIV", which the odd-format check then lowers to
      // "xiv".
      text = (format <= 3) ? toRoman(number) : toLetters(number);
      if (format % 2 == 1) {
        text = text.toLowerCase();
      }
    }
    // A zero prefix or suffix adds no run, which is the default that handle sets.
    if (prefixChar != 0) {
      p.addRun(textRun(String.valueOf(prefixChar), style));
    }
    // The field's result is one run holding the formatted number, in the same style as the prefix
    // and suffix.
    p.add(new com.tf.writefilter.xmlmodel.w.SimpleField(instr, textRun(text, style)));
    if (suffixChar != 0) {
      p.addRun(textRun(String.valueOf(suffixChar), style));
    }
  }

  /**
   * Builds a run whose properties come from the style's character shape and whose only content is
   * the given text.
   */
  private static com.tf.writefilter.xmlmodel.w.Run textRun(String text, Style style)
  {
    com.tf.writefilter.xmlmodel.w.Run run = new com.tf.writefilter.xmlmodel.w.Run();
    com.tf.writefilter.xmlmodel.w.RunProperties rPr = new com.tf.writefilter.xmlmodel.w.RunProperties();
    ShapeCursor.applyCharShape(rPr, style);
    run.setStyle(rPr);
    run.addText(new com.tf.writefilter.xmlmodel.w.TextNode(text));
    return run;
  }

  /**
   * Greedy conversion: each value is subtracted as often as it fits, from largest to smallest.
   * Example: 1994 becomes M (994 left), CM (94), XC (4), IV, giving MCMXCIV. Zero or a negative
   * number gives an empty string.
   */
  private static String toRoman(int n)
  {
    int[] values = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
    String[] digits = { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < values.length; i++) {
      for (; n >= values[i]; n -= values[i]) {
        buf.append(digits[i]);
      }
    }
    return buf.toString();
  }

  /** 1 A, 26 Z, 27 AA, 28 BB, ... */
  private static String toLetters(int n)
  {
    StringBuffer buf = new StringBuffer();
    // The letter is (n-1) mod 26 positions past 'A', repeated (n-1)/26+1 times. Example: 53 gives
    // 52 mod 26 = 0, so 'A', repeated 52/26+1 = 3 times, giving "AAA". Zero or a negative number
    // gives an empty string.
    for (int i = 0; n > 0 && i <= (n - 1) / 26; i++) {
      buf.append((char)('A' + (n - 1) % 26));
    }
    return buf.toString();
  }
}
