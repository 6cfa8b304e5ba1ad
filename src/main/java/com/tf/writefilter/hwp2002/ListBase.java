package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.hwp2002.util.ShortHolder;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.ElementSink;

import java.io.IOException;

/**
 * Paragraph list: a chain of paragraphs (ShapeCursor) owned by a control, or the root list of a
 * body text section. Lists of one owner are chained through nextList/prevList.
 */
public abstract class ListBase {
    public static final long TAG_PARA_HEADER = 0x42L;
    public static final long TAG_LIST_HEADER = 0x48L;

    public ListBase nextList = null;
    public ListBase prevList = null;
    protected int stateBits = 0;

    private ShapeCursor firstPara = null;
    private ShapeCursor lastPara = null;
    private ControlBase owner = null;
    private HwpWriteContext listContext = null;
    private long paraCount = 0;

    /**
     * Context of the list being read, for sub-lists that were never attached.
     */
    static HwpWriteContext readContext = null;

    // ------------------------------------------------------------ read model

    /**
     * The insertion paragraph: the last paragraph of the list, or null when it is empty.
     */
    public ShapeCursor getCursor() {
        return lastPara;
    }

    public ShapeCursor getFirstPara() {
        return firstPara;
    }

    public ShapeCursor getLastPara() {
        return lastPara;
    }

    public ListBase getNext() {
        return nextList;
    }

    public ControlBase getOwner() {
        return owner;
    }

    public HwpWriteContext getContext() {
        // An unattached list falls back to the context of the list being read, so sub-lists built
        // while reading still find one.
        if (listContext == null) {
            return readContext;
        }
        return listContext;
    }

    public long getKind() {
        return 0L;
    }

    public long getNum() {
        return getParagraphCount();
    }

    public long getParagraphCount() {
        long n = 0;
        // The chain is walked on each call, one step per paragraph; the paraCount read from the
        // header is not used here.
        for (ShapeCursor p = firstPara; p != null; p = p.getNext()) {
            n++;
        }
        return n;
    }

    /**
     * Base size that relative values are a percentage of (10 pt in HWPUNIT).
     */
    public int getBaseSize() {
        return 1000;
    }

    /**
     * Reads one paragraph (PARA_HEADER with its child records and controls) and appends it after
     * the given paragraph. flags is set when the paragraph was the last of the list or the stream
     * has no further paragraph.
     */
    public ShapeCursor readPara(RecordStream stream, ShapeCursor after, ShortHolder flags)
        throws IOException, XmlModelException {
        // This context is published before reading, so sub-lists inside this paragraph's controls,
        // which have no context yet, reach it through readContext.
        if (getContext() != null) {
            readContext = getContext();
        }

        // Only the first paragraph of a root list (no earlier list, no owner) clears
        // ShapeCursor.lastControl, so it does not carry over from an earlier read.
        if (after == null && prevList == null && owner == null) {
            ShapeCursor.lastControl = null;
        }
        // When no paragraph follows, the flag ends the caller's loop and the position stays at
        // after.
        if (stream.peekTag() != TAG_PARA_HEADER) {
            flags.set((short)1);
            return after;
        }
        ShapeCursor para = new ShapeCursor();
        para.read(stream, this);
        insertAfter(after, para);
        // The flag is also set when no further paragraph is in the stream, so a missing
        // last-paragraph mark cannot run the loop past the list.
        if (para.isLast() || stream.peekTag() != TAG_PARA_HEADER) {
            flags.set((short)1);
        }
        return para;
    }

    void insertAfter(ShapeCursor after, ShapeCursor para) {
        para.list = this;
        // A null after puts the paragraph at the head of the list.
        if (after == null) {
            para.next = firstPara;
            if (firstPara != null) {
                firstPara.prev = para;
            }
            firstPara = para;
        } else {
            para.next = after.next;
            para.prev = after;
            if (after.next != null) {
                after.next.prev = para;
            }
            after.next = para;
        }
        // lastPara moves only when the new paragraph lands at the tail.
        if (para.next == null) {
            lastPara = para;
        }
    }

    // ------------------------------------------------------------ lifecycle

    public boolean attach(HwpWriteContext context, ControlBase owner) {
        this.listContext = context;
        this.owner = owner;
        return true;
    }

    public void detach(HwpWriteContext context) {
        release();
    }

    public void clearState() {
        stateBits = 0;
    }

    public void release() {
        // Only the ends are dropped; the paragraphs keep their links to each other and to this
        // list.
        firstPara = null;
        lastPara = null;
    }

    // ------------------------------------------------------------ record i/o

    /**
     * Reads the list: with an owner, the LIST_HEADER record (paragraph count and the subclass
     * part), then the paragraphs up to the one marked last.
     */
    public void serialize(RecordStream stream, ControlBase owner) throws IOException, XmlModelException {
        // An owner set by attach is kept; the argument only fills an empty one.
        if (this.owner == null) {
            this.owner = owner;
        }
        if (owner != null) {
            // Without a LIST_HEADER nothing is read, not even paragraphs.
            if (stream.peekTag() != TAG_LIST_HEADER) {
                return;
            }
            stream.beginRecord(TAG_LIST_HEADER);
            serializeDetails(stream, owner);
            stream.endRecord();
        }
        ShortHolder flags = new ShortHolder((short)0);
        // Reading starts after the current last paragraph, so a second call appends to the list.
        ShapeCursor p = lastPara;
        HwpWriteContext outer = readContext;
        do {
            p = readPara(stream, p, flags);
        } while (flags.get() == 0);
        // readContext is restored after the loop, so a nested list leaves the outer list's context
        // in place for the outer list's remaining paragraphs.
        readContext = outer;
    }

    /**
     * LIST_HEADER part: the paragraph count; subclasses read their fields after it.
     */
    protected void serializeDetails(RecordStream stream, ControlBase owner) throws IOException, XmlModelException {
        if (owner != null) {
            paraCount = stream.readInt32();
        }
    }

    public void dump(ControlBase owner) {
        if (DebugUtil.dumpEnabled) {
            DebugUtil.print(0, "<LIST> Paragraphs=" + Long.toString(paraCount) + "\r\n");
        }
    }

    // ------------------------------------------------------------ write model

    /**
     * Resets the write position to the first paragraph.
     */
    public void prepare() {
        stateBits = 0;
    }

    public ListBase getShapeHeader() {
        return this;
    }

    /**
     * Writes the document-level parts kept by the root list (the styles).
     */
    public void setDocument(HwpDocumentReader reader) {
        HwpWriteContext ctx = getContext();
        if (ctx != null && ctx.getTable() != null) {
            ctx.getTable().applyStyles(reader);
        }
    }

    /**
     * Writes every paragraph of the list into the sink; text is the sink for nested text.
     */
    public void writeXml(HwpDocumentReader reader, ElementSink body, ElementSink text) {
        for (ShapeCursor p = firstPara; p != null; p = p.getNext()) {
            p.writeXml(reader, this, body);
        }
    }
}
