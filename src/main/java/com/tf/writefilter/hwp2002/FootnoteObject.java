/*
 * One control class serves both footnotes and endnotes: createHeader tags an instance
 * TypeIds.FOOTNOTE and createBody tags it TypeIds.ENDNOTE. That tag, returned by getValue, decides
 * which of the two static info objects from initDefaults getInfo hands out. readChild moves the
 * four numbering fields and the flag word when ctrlHeader is set, and the owned paragraph list
 * otherwise. handle resets the numbering format and attaches the list before the base handling,
 * onStart detaches it, and the export methods walk the list to write XML.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.ElementSink;
import java.io.IOException;

public class FootnoteObject extends ControlBase
{

    /**
     * typeId is set here because no constructor sets it; an instance made with plain new keeps 0,
     * which is neither type, so getInfo returns null for it.
     */
    public static ControlBase createHeader()
    {
        final FootnoteObject o = new FootnoteObject();
        o.typeId = TypeIds.FOOTNOTE;

        return o;
    }

    /**
     * True for objects from createHeader (FOOTNOTE); isBodyType is true for those from createBody
     * (ENDNOTE).
     */
    boolean isHeaderType()
    {
        return this.getValue() == TypeIds.FOOTNOTE;
    }

    boolean isBodyType()
    {
        return this.getValue() == TypeIds.ENDNOTE;
    }

    ParaListObject getChildren()
    {
        return this.children;
    }

    /**
     * The single ParaListObject is the only child, so findChild and getSibling have nothing to
     * search and return null.
     */
    @Override
    public ListBase getFirstChild()
    {
        return this.children;
    }

    @Override
    public ListBase getNext()
    {
        return this.children;
    }

    @Override
    public ListBase findChild(final ListBase n)
    {
        return null;
    }

    @Override
    public ListBase getSibling(final ListBase n)
    {
        return null;
    }

    @Override
    public void onEvent(final HwpWriteContext ctx, final ListBase n, final ShapeCursor a, final long param,
                        final boolean newObj)
    {
        super.onEvent(ctx, n, a, param, newObj);
    }

    @Override
    public void onStart(final HwpWriteContext ctx)
    {
        // The child list is detached before the base start runs.
        this.getChildren().detach(ctx);
        super.onStart(ctx);
    }

    @Override
    public boolean handle(final HwpWriteContext ctx, final RecordData para)
    {
        // Resets the format to flags 0, number 1 and three zero characters; if the child list
        // cannot be attached it returns false without calling the base handle.
        this.flags = 0;
        this.setNumber(1);
        this.setFlagsLow8(0);
        this.setUserChar((char)0);
        this.setPrefixChar((char)0);
        this.setSuffixChar((char)0);
        if (!this.getChildren().attach(ctx, this))
        {
            return false;
        }
        return super.handle(ctx, para);
    }

    @Override
    public void readChild(final RecordStream stream, final boolean ctrlHeader) throws IOException, XmlModelException
    {
        super.readChild(stream, ctrlHeader);
        // With ctrlHeader the object reads or writes only the numbering fields; otherwise it handles
        // only the children. This is the reverse of the drawing objects.
        if (ctrlHeader)
        {
            if (stream.isWriting())
            {
                // Four words (number, user, prefix, suffix characters) and then a DWord of flags;
                // the read branch below uses the same order.
                stream.writeWord(this.number);
                stream.writeWord(this.userChar);
                stream.writeWord(this.prefixChar);
                stream.writeWord(this.suffixChar);
                stream.writeDWord(this.flags);
            }
            else
            {
                this.number = stream.readWord();
                // Words are cast to char, so each character keeps the 16-bit value read.
                this.userChar = (char)stream.readWord();
                this.prefixChar = (char)stream.readWord();
                this.suffixChar = (char)stream.readWord();
                this.flags = stream.readDWord();
            }
        }
        else
        {
            // The list serializes itself in whichever direction the stream is set, with this
            // object as its owner.
            this.children.serialize(stream, this);
        }
        // Dumping happens only after a read, so it shows the loaded state.
        if (!stream.isWriting())
        {
            if (DebugUtil.DUMP_ENABLED)
            {
                this.logState(ctrlHeader);
            }
        }
    }

    @Override
    void logState(final boolean ctrlHeader)
    {
        if (DebugUtil.DUMP_ENABLED)
        {
            super.logState(ctrlHeader);
            if (ctrlHeader)
            {
                DebugUtil.beginSection(1, "[Footnote:HEADER]");
                DebugUtil.write(0, "<FOOTNOTE> Number=" + Long.toString(this.number)
                    + ", UserChar=0x" + Long.toHexString(this.userChar) + ", PrefixChar=0x"
                    + Long.toHexString(this.prefixChar) + ", SuffixChar=0x"
                    + Long.toHexString(this.suffixChar) + ", Flags=0x"
                    + Long.toHexString(this.flags) + "\r\n");
                DebugUtil.indent(-1);
            }
            else
            {
                DebugUtil.beginSection(1, "[Footnote]");
                this.children.dump(this);
                DebugUtil.indent(-1);
            }
        }
    }

    public final long getFlagsLow8()
    {
        // The low 8 bits of flags; setFlagsLow8 replaces only those bits, so bit 8, read by
        // isFlag8, is kept.
        return BitUtil.getBits(this.flags, 0, 8);
    }

    public final void setFlagsLow8(final long flagsLow8)
    {
        this.flags = BitUtil.setBits(this.flags, 0, 8, (int)flagsLow8);
    }

    public final int getNumber()
    {
        return this.number;
    }

    public final void setNumber(final long number)
    {
        this.number = (int)number;
    }

    public final char getUserChar()
    {
        return this.userChar;
    }

    public final void setUserChar(final char userChar)
    {
        this.userChar = userChar;
    }

    public final char getPrefixChar()
    {
        return this.prefixChar;
    }

    public final void setPrefixChar(final char prefixChar)
    {
        this.prefixChar = prefixChar;
    }

    public final char getSuffixChar()
    {
        return this.suffixChar;
    }

    public final void setSuffixChar(final char suffixChar)
    {
        this.suffixChar = suffixChar;
    }

    public final boolean isFlag8()
    {
        return BitUtil.getBits(this.flags, 8, 1) != 0;
    }

    public final void setFlag8(final long r)
    {
        this.flags = BitUtil.setBits(this.flags, 8, 1, (int)r);
    }

    private String getNumberChars()
    {
        // Order is user, prefix, suffix, the same order applyNumberFormat reads back from chars at
        // index 0, 1 and 2.
        final char[] chars = new char[3];
        chars[0] = this.userChar;
        chars[1] = this.prefixChar;
        chars[2] = this.suffixChar;
        return new String(chars);
    }

    // Returns true when the low flag bits or the three characters were changed.
    private boolean applyNumberFormat(final long flagsLow8, final String chars)
    {
        // After handle, for example, flagsLow8 0 with three zero characters matches and returns
        // false; otherwise chars needs at least three characters, or charAt throws.
        if (this.getFlagsLow8() == flagsLow8 && this.getNumberChars().equals(chars))
        {
            return false;
        }
        this.setFlagsLow8(flagsLow8);
        this.setUserChar(chars.charAt(0));
        this.setPrefixChar(chars.charAt(1));
        this.setSuffixChar(chars.charAt(2));
        return true;
    }

    private int number;
    private char userChar;
    private char prefixChar;
    private char suffixChar;
    private long flags;
    private ParaListObject children = new ParaListObject();
    private int dummyA;
    private int dummyB;

    public final int getDummyA()
    {
        return this.dummyA;
    }

    public final void setDummyA(final long value)
    {
        this.dummyA = (int)value;
    }

    public final int getDummyB()
    {
        return this.dummyB;
    }

    public final void setDummyB(final long value)
    {
        this.dummyB = (int)value;
    }

    /**
     * ID_HEADER and ID_BODY are stored as the size of the footnote and endnote info in
     * initDefaults.
     */
    public static final int ID_HEADER = 0x72;
    static InfoWrapper defaultHolder = null;
    public static final int SHIFT_A = 8;
    static FootnoteHeaderInfo defaultInfo = null;
    public static final int ID_BODY = 0x73;
    static InfoWrapper altHolder = null;
    static FootnoteBodyInfo altInfo = null;
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int SHIFT_B = 8;

    /**
     * Example: an object from createBody has typeId ENDNOTE and gets altInfo; any other typeId
     * gives null.
     */
    @Override
    public ElementBase getInfo()
    {
        if (this.typeId == TypeIds.FOOTNOTE)
        {
            return FootnoteObject.defaultInfo;
        }
        if (this.typeId == TypeIds.ENDNOTE)
        {
            return FootnoteObject.altInfo;
        }
        return null;
    }

    @Override
    public long getValue()
    {
        return this.typeId;
    }

    private long typeId;

    /**
     * Must run before getInfo so both info objects exist; header and body share id 17 (the control
     * character) and differ in kind, 0x72 and 0x73.
     */
    public static void initDefaults()
    {
        FootnoteObject.defaultInfo = new FootnoteHeaderInfo();
        FootnoteObject.defaultInfo.ctrlChar = 17;
        FootnoteObject.defaultInfo.size = FootnoteObject.ID_HEADER;
        FootnoteObject.defaultInfo.ctrlId = TypeIds.FOOTNOTE;
        FootnoteObject.defaultInfo.flags = 0;
        FootnoteObject.defaultInfo.parent = null;
        // Each wrapper is built around the info object created just before it, so the pairs stay
        // matched.
        FootnoteObject.defaultHolder = new InfoWrapper(FootnoteObject.defaultInfo);
        FootnoteObject.altInfo = new FootnoteBodyInfo();
        FootnoteObject.altInfo.ctrlChar = 17;
        FootnoteObject.altInfo.size = FootnoteObject.ID_BODY;
        FootnoteObject.altInfo.ctrlId = TypeIds.ENDNOTE;
        FootnoteObject.altInfo.flags = 0;
        FootnoteObject.altInfo.parent = null;
        FootnoteObject.altHolder = new InfoWrapper(FootnoteObject.altInfo);
    }

    public static ControlBase createBody()
    {
        final FootnoteObject o = new FootnoteObject();
        o.typeId = TypeIds.ENDNOTE;

        return o;
    }

    public void exportToBody(final HwpDocumentReader ctx, final ElementSink cx)
    {
        // Walks from the child list through getNext until null, calling prepare on each node
        // before writeXml and passing cx as both sinks.
        for (ListBase n = this.children; n != null; n = n.getNext())
        {
            final ShapeCursor p = n.getCursor();
            n.prepare();
            n.writeXml(ctx, cx, cx);
        }
    }

    public void exportToText(final HwpDocumentReader ctx, final ElementSink cx)
    {
        // Same walk as exportToBody: prepare, then writeXml with cx as both sinks.
        for (ListBase n = this.children; n != null; n = n.getNext())
        {
            final ShapeCursor p = n.getCursor();
            n.prepare();
            n.writeXml(ctx, cx, cx);

        }
    }
}
