/*
 * Holds the footnote or endnote numbering and separator-line settings. They are read and written
 * as record 74 by serialize, set to defaults by reset, logged by dump, and mapped onto footnote or
 * endnote properties by toFootnotePr and toEndnotePr. Five settings are bit fields packed into
 * flags; the rest are separate fields. The extended value given to the constructor decides which
 * defaults reset applies.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.Endnote;
import com.tf.writefilter.xmlmodel.w.EndnotePr;
import com.tf.writefilter.xmlmodel.w.Footnote;
import com.tf.writefilter.xmlmodel.w.FootnotePr;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.Run;
import java.io.IOException;

/**
 * Footnote(a type of note) shape.
 */
public class NoteShape {

    /** Bit widths and shifts of the fields packed in flags */
    public static final int FORMAT_WIDTH = 8;
    /**
     * Layout: format in bits 0-7, number type in 8-9, superscript flag in 10-11, at-column in 12,
     * beneath-text in 13. Bits above 13 are never touched by the setters, but reading and writing
     * still pass them through unchanged.
     */
    public static final int FORMAT_SHIFT = 0;
    public static final int NUMBER_TYPE_WIDTH = 2;
    public static final int NUMBER_TYPE_SHIFT = 8;
    public static final int SUPERSCRIPT_FLAG_WIDTH = 2;
    public static final int SUPERSCRIPT_FLAG_SHIFT = 10;
    public static final int AT_COLUMN_WIDTH = 1;
    public static final int AT_COLUMN_SHIFT = 12;
    public static final int BENEATH_TEXT_WIDTH = 1;
    public static final int BENEATH_TEXT_SHIFT = 13;

    /**
     * Packed bit fields, read and written as one unsigned 32-bit value.
     */
    private long flags;
    
    private char userChar;
    private char prefixChar;
    private char suffixChar;
    private int newNumber;
    private int length;

    private short aboveLine;
    private short belowLine;
    private short betweenNotes;

    private short lineType;
    private short lineWidth;
    private long color;

    /**
     * Any nonzero value counts as extended; see isExtended.
     */
    private int extended;

    public NoteShape(final int extendedVal) {
        extended = extendedVal;
    }

    /**
     * Each getter extracts its field with the shift and width above, and each setter replaces only
     * that field.
     */
    public final long getFormat() {
        return BitUtil.getBits(flags, FORMAT_SHIFT, FORMAT_WIDTH);
    }

    public final void setFormat(int value) {
        flags = BitUtil.setBits(flags, FORMAT_SHIFT, FORMAT_WIDTH, value);
    }

    public final long getFormatValue() {
        return getFormat();
    }

    public final long getNumberType() {
        return BitUtil.getBits(flags, NUMBER_TYPE_SHIFT, NUMBER_TYPE_WIDTH);
    }

    public final void setNumberType(int value) {
        flags = BitUtil.setBits(flags, NUMBER_TYPE_SHIFT, NUMBER_TYPE_WIDTH, value);
    }

    public final long getNumberTypeValue() {
        return getNumberType();
    }

    public final long getSuperscriptFlag() {
        return BitUtil.getBits(flags, SUPERSCRIPT_FLAG_SHIFT, SUPERSCRIPT_FLAG_WIDTH);
    }

    public final void setSuperscriptFlag(int value) {
        flags = BitUtil.setBits(flags, SUPERSCRIPT_FLAG_SHIFT, SUPERSCRIPT_FLAG_WIDTH, value);
    }

    public final long getSuperscriptFlagValue() {
        return getSuperscriptFlag();
    }

    public final long getAtColumn()  {
        return BitUtil.getBits(flags, AT_COLUMN_SHIFT, AT_COLUMN_WIDTH);
    }

    public final void setAtColumn(int value) {
        flags = BitUtil.setBits(flags, AT_COLUMN_SHIFT, AT_COLUMN_WIDTH, value);
    }

    public final long getAtColumnValue() {
        return getAtColumn();
    }

    public final long getBeneathText() {
        return BitUtil.getBits(flags, BENEATH_TEXT_SHIFT, BENEATH_TEXT_WIDTH);
    }

    public final void setBeneathText(int value) {
        flags = BitUtil.setBits(flags, BENEATH_TEXT_SHIFT, BENEATH_TEXT_WIDTH, value);
    }

    public final long getBeneathTextValue() {
        return getBeneathText();
    }

    public final char getUserChar() {
        return userChar;
    }

    /**
     * The cast keeps only the low 16 bits of the value.
     */
    public final void setUserChar(int value) {
        userChar = (char) value;
    }

    public final char getUserCharValue() {
        return getUserChar();
    }

    public final char getPrefixChar() {
        return prefixChar;
    }

    public final void setPrefixChar(int value) {
        prefixChar = (char) value;
    }

    public final char getPrefixCharValue() {
        return getPrefixChar();
    }

    public final char getSuffixChar() {
        return suffixChar;
    }

    public final void setSuffixChar(int value) {
        suffixChar = (char ) value;
    }

    public final char getSuffixCharValue() {
        return getSuffixChar();
    }

    public final long getNewNumber() {
        return (long) newNumber;
    }

    /**
     * Goes through a short, so out-of-range values wrap; 40000 is stored as -25536.
     */
    public final void setNewNumber(long value) {
        newNumber = (short) (int) value;
    }

    public final long getNewNumberValue() {
        return getNewNumber();
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int value) {
        length = value;
    }

    public final int getLengthValue() {
        return getLength();
    }

    public final long getLineType() {
        return (long) lineType;
    }

    public final void setLineType(long value) {
        lineType = (short) value;
    }

    public final long getLineTypeValue() {
        return getLineType();
    }

    public final long getLineWidth() {
        return (long) lineWidth;
    }

    public final void setLineWidth(long value) {
        lineWidth = (short) value;
    }

    public final long getLineWidthValue() {
        return getLineWidth();
    }

    public final int getAboveLine() {
        return aboveLine;
    }

    public final void setAboveLine(int value) {
        aboveLine = (short) value;
    }

    public final int getAboveLineValue() {
        return getAboveLine();
    }

    public final int getBelowLine() {
        return belowLine;
    }

    public final void setBelowLine(int value) {
        belowLine = (short) value;
    }

    public final int getBelowLineValue() {
        return getBelowLine();
    }

    public final int getBetweenNotes() {
        return betweenNotes;
    }

    public final void setBetweenNotes(int value) {
        betweenNotes = (short) value;
    }

    public final int getBetweenNotesValue() {
        return getBetweenNotes();
    }

    public final long getColor() {
        return color;
    }

    public final void setColor(long value) {
        color = value;
    }

    public final long getColorValue() {
        return getColor();
    }

    /**
     * Must run before use if the fields are not read from a stream, since construction leaves
     * every field except extended at zero.
     */
    public void reset() {
        flags = 0;
        prefixChar = 0x00;
        userChar = 0x00;
        suffixChar = ')';

        newNumber = 0x01;

        // Lengths are in the units returned by Constants.toUnit, for instance 3 for the space
        // above the line.
        aboveLine = (short) Constants.toUnit(3);
        belowLine = (short) Constants.toUnit(2);
        lineType = 0x01;
        lineWidth = 0x01;
        color = 0;

        // Extended shapes get a 1-unit gap between notes and a length of -1. Others get no gap and
        // keep length unchanged.
        if (isExtended())
        {
            betweenNotes = (short) Constants.toUnit(1);
            length = -1;
        } else {
            betweenNotes = 0;
            lineWidth = 0x01;
        }
    }

    /**
     * One method for both directions: the write and read branches list the same fields in the same
     * order and widths, and any change must be made in both.
     */
    public void serialize(final RecordStream strm)
        throws IOException, XmlModelException {
        if (strm.isWriting()) {
            strm.beginWriteRecord(74L);
            strm.writeUInt(flags);

            strm.writeWord(userChar);
            strm.writeWord(prefixChar);
            strm.writeWord(suffixChar);

            // newNumber is written as a word, and length as a full int.
            strm.writeWord(newNumber);
            strm.writeInt(length);

            strm.writeShort(aboveLine);
            strm.writeShort(belowLine);
            strm.writeShort(betweenNotes);

            strm.writeUInt8(lineType);
            strm.writeUInt8(lineWidth);

            strm.writeUInt(color);
            strm.endRecord();
        } else {
            strm.beginReadRecord(74L);
            flags = strm.readUInt();

            userChar = (char ) strm.readWord();
            prefixChar = (char ) strm.readWord();
            suffixChar = (char ) strm.readWord();

            newNumber = strm.readWord();
            length = strm.readInt();

            aboveLine = (short) strm.readShort();
            belowLine = (short) strm.readShort();
            betweenNotes = (short) strm.readShort();

            lineType = strm.readUInt8();
            lineWidth = strm.readUInt8();

            color = strm.readUInt();
            // Logs before endRecord, once every field has been read.
            if (DebugUtil.isDebug) {
                dump();
            }

            strm.endRecord();
        }
    }

    public void dump() {
        if (DebugUtil.isDebug == false)
            return;

        DebugUtil.section(1, "[NOTESHAPE]");
        DebugUtil.print(0, "<번호서식> Format=" + Long.toString(getFormatValue()) + ", UserChar=0x" + Long.toHexString(userChar) + ", PrefixChar=0x" + Long.toHexString(prefixChar) + ", SuffixChar=0x" + Long.toHexString(suffixChar) + ", Superscript=" + Long.toString(getAtColumnValue()) + "\r\n");
        DebugUtil.print(0, "<구분선> ");
        // Length is printed only when it is nonzero.
        if (length > 0) {
            DebugUtil.print(-1, "Length=" + Long.toString(length) + ", ");
        } else if (length < 0) {
            DebugUtil.print(-1, "Length=" + Long.toString(length) + ", ");
        }

        DebugUtil.print(-1, "Type=" + Long.toString(lineType) + ", Width=" + Long.toString(lineWidth) + ", Color=0x" + Long.toHexString(color) + "\r\n");
        DebugUtil.print(0, "<여백> AboveLine=" + Long.toString(aboveLine) + ", BelowLine=" + Long.toString(belowLine) + ", BetweenNotes=" + Long.toString(betweenNotes) + "\r\n");
        DebugUtil.print(0, "<번호매기기> Type=" + Long.toString(getSuperscriptFlagValue()) + ", NewNumber=" + Long.toString(newNumber) + "\r\n");
        DebugUtil.print(0, "<위치> AtColumn=" + Long.toString(getNumberTypeValue()) + ", BeneathText=" + Long.toString(getBeneathTextValue()) + "\r\n");
        DebugUtil.indent(-1);
    }

    /**
     * @return 이 객체의 userChar
     */
    public char getUserCharRaw() {
        return userChar;
    }

    /**
     * @return the extended
     */
    public boolean isExtended() {
        return extended != 0;
    }
    
    /**
     * Maps the format code to a footnote number-format code. Some pairs collapse, such as 4 and 6
     * to 3, and codes above 14 leave the format unchanged.
     */
    public void toFootnotePr(HwpDocumentReader context, FootnotePr footnotePr) {
        // number format
        switch ((int) getFormatValue()) {
            case 0 :
                footnotePr.setNumberFormat(0);
                break;
            case 1 :
                footnotePr.setNumberFormat(18);
                break;
            case 2 :
                footnotePr.setNumberFormat(1);
                break;  
            case 3 :
                footnotePr.setNumberFormat(2);
                break;
            case 4 :
            case 6 :
                footnotePr.setNumberFormat(3);
                break;  
            case 5 :
            case 7 :
                footnotePr.setNumberFormat(4);
                break;
            case 8 :
            case 9 :
                footnotePr.setNumberFormat(24);
                break;  
            case 10 :
            case 11 :
                footnotePr.setNumberFormat(25);
                break;
            case 12 :
                footnotePr.setNumberFormat(41);
                break;
            case 13 :
            case 14 :
                footnotePr.setNumberFormat(39);
                break;
            default :
                break;
        }

        // Number types 0 to 2 set restart 1. The superscript switch below runs later and overrides
        // this for superscript values 0 to 2, so this value stays only when that field is 3.
        switch ((int) getNumberTypeValue()) {
        case 0 :
        case 1 :
        case 2 :
            footnotePr.setNumRestart(1);
            break;
        default :
            break;
        }
        
        {
            // Adds a separator footnote (type 2) first, then a continuation-separator footnote
            // (type 1). Each holds one paragraph with one flagged run.
            Footnote group = new Footnote();
            Paragraph content = new Paragraph();
            Run run = new Run();
            content.addRun(run);
            run.setSeparator(true);
            
            group.setType(2);
            group.addParagraph(content);
            
            footnotePr.addFootnote(group);            
        }

        {
            Footnote group = new Footnote();
            Paragraph content = new Paragraph();
            Run run = new Run();
            content.addRun(run);
            run.setContinuationSeparator(true);
            
            group.setType(1);
            group.addParagraph(content);
            
            footnotePr.addFootnote(group);            
        }
        
        // Overrides the restart set above. For example, number type 1 with superscript 2 ends as
        // restart 2.
        switch ((int) getSuperscriptFlagValue()) {
        case 0 :
            footnotePr.setNumRestart(0);
            break;
        case 1 :
            footnotePr.setNumRestart(1);
            break;
        case 2 :
            footnotePr.setNumRestart(2);
            break;
        default :
            break;
        }
        
    }    

    /**
     * Same format mapping as toFootnotePr, applied to the endnote properties.
     */
    public void toEndnotePr(HwpDocumentReader context, EndnotePr endnotePr) {
        // number format
        switch ((int) getFormatValue()) {
        case 0 :
            endnotePr.setNumberFormat(0);
            break;
        case 1 :
            endnotePr.setNumberFormat(18);
            break;
        case 2 :
            endnotePr.setNumberFormat(1);
            break;  
        case 3 :
            endnotePr.setNumberFormat(2);
            break;
        case 4 :
        case 6 :
            endnotePr.setNumberFormat(3);
            break;  
        case 5 :
        case 7 :
            endnotePr.setNumberFormat(4);
            break;
        case 8 :
        case 9 :
            endnotePr.setNumberFormat(24);
            break;  
        case 10 :
        case 11 :
            endnotePr.setNumberFormat(25);
            break;
        case 12 :
            endnotePr.setNumberFormat(41);
            break;
        case 13 :
        case 14 :
            endnotePr.setNumberFormat(39);
            break;
        default :
            break;
        }

        // Number type 0 sets restart 3 and 1 sets restart 0. As for footnotes, the superscript
        // switch below overrides this unless that field is 3.
        switch ((int) getNumberTypeValue()) {
        case 0 :
            endnotePr.setNumRestart(3);
            break;
        case 1 :
            endnotePr.setNumRestart(0);
            break;
        default :
            break;
        }
        
        {
            // Separator (type 2) and continuation separator (type 1) endnotes are added in the
            // same order as for footnotes.
            Endnote group = new Endnote();
            Paragraph content = new Paragraph();
            Run run = new Run();
            content.addRun(run);
            group.setType(2);
            run.setSeparator(true);
            group.addParagraph(content);
            
            endnotePr.addEndnote(group);
        }

        {
            Endnote group = new Endnote();
            Paragraph content = new Paragraph();
            Run run = new Run();
            content.addRun(run);
            group.setType(1);
            run.setContinuationSeparator(true);
            group.addParagraph(content);
            
            endnotePr.addEndnote(group);
        }
        
        switch ((int) getSuperscriptFlagValue()) {
        case 0 :
            endnotePr.setNumRestart(0);
            break;
        case 1 :
            endnotePr.setNumRestart(1);
            break;
        case 2 :
            endnotePr.setNumRestart(2);
            break;
        default :
            break;
        }        
    }


}
