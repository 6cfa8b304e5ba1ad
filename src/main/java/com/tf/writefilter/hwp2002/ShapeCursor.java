/*
 * Holds one paragraph of an HWP list and converts it to the XML model. read takes a PARA_HEADER
 * and then every deeper record: the text, the char shape runs, the range tags and the controls. It
 * passes over records it does not handle, and it links the controls it reads into one chain
 * through the static lastControl, which every paragraph shares. writeXml walks the text once and
 * splits it into w:r runs wherever the char shape changes. It hands the control behind each
 * extended control character, in order, to its converter, and it writes block output such as
 * tables after the w:p. The static mappers turn CHAR_SHAPE, PARA_SHAPE and TAB_DEF data into run
 * and paragraph properties.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.hwp2002.util.PositionHolder;
import com.tf.writefilter.hwp2002.util.ShortHolder;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.ElementSink;
import com.tf.writefilter.xmlmodel.w.Footnote;
import com.tf.writefilter.xmlmodel.w.InlineObject;
import com.tf.writefilter.xmlmodel.w.Endnote;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.ParagraphBorders;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.Run;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.SectionProperties;
import com.tf.writefilter.xmlmodel.w.TextNode;
import com.tf.writefilter.xmlmodel.w.XmlElement;
import com.tf.writefilter.xmlmodel.w.AnchoredObject;
import com.tf.writefilter.xmlmodel.w.ObjectRun;
import com.tf.writefilter.xmlmodel.vml.VmlElement;

import java.io.IOException;
import java.util.Vector;

/**
 * One paragraph of a list: the PARA_HEADER fields, the text, the char shape runs, the range
 * tags and the controls of the paragraph in text order.
 */
public class ShapeCursor {
    /**
     * Record tags of the paragraph and its child records; read compares them with the tag from
     * peekTag.
     */
    public static final long TAG_PARA_HEADER = 0x42L;
    public static final long TAG_PARA_TEXT = 0x43L;
    public static final long TAG_PARA_CHAR_SHAPE = 0x44L;
    public static final long TAG_PARA_LINE_SEG = 0x45L;
    public static final long TAG_PARA_RANGE_TAG = 0x46L;
    public static final long TAG_CTRL_HEADER = 0x47L;

    /**
     * Control characters that writeXml gives meaning to. CH_TAB is also covered by isInline, so it
     * takes 8 WCHARs; each of the others takes one.
     */
    public static final char CH_TAB = 9;
    public static final char CH_LINE_BREAK = 10;
    public static final char CH_PARA_END = 13;
    public static final char CH_HYPHEN = 24;
    public static final char CH_NBSPACE = 30;
    public static final char CH_FIXED_SPACE = 31;

    /**
     * Last control read, to chain the controls in document order.
     */
    static ControlBase lastControl = null;

    /**
     * The PARA_HEADER fields; header.getNch is the number of WCHARs that read puts into text.
     */
    public ParaHeadFlags header = new ParaHeadFlags();
    /**
     * Set from the top bit of the PARA_HEADER character count.
     */
    public boolean last = false;
    /**
     * Counts from PARA_HEADER: read takes this many entries from the char shape and range tag
     * records. lineSegCount is kept, but the line segment record itself is passed over.
     */
    public int charShapeCount;
    public int rangeTagCount;
    public int lineSegCount;
    public long instanceId;

    /**
     * A lone paragraph end, which stays in place when the paragraph has no PARA_TEXT record.
     */
    public char[] text = new char[] { CH_PARA_END };
    /**
     * getCharShapeId expects charShapes in ascending position order. controls holds one entry per
     * extended control character, with null for an unknown control, so writeXml can pair entries
     * and characters by order.
     */
    public Vector<ControlPosition> charShapes = new Vector<ControlPosition>();
    public Vector<PosRecord> rangeTags = new Vector<PosRecord>();
    public Vector<ControlBase> controls = new Vector<ControlBase>();

    /**
     * read sets list but never prev or next; getIndex counts prev links.
     */
    ShapeCursor prev = null;
    ShapeCursor next = null;
    ListBase list = null;

    public ShapeCursor getNext() {
        return next;
    }

    public ListBase getList() {
        return list;
    }

    public boolean isLast() {
        return last;
    }

    /**
     * Index of the paragraph in its list.
     */
    public int getIndex() {
        // Counts the prev links, so the first paragraph is 0; the walk gets longer as the index
        // grows.
        int i = 0;
        for (ShapeCursor p = prev; p != null; p = p.prev) {
            i++;
        }
        return i;
    }

    /**
     * Text length, which is the end position.
     */
    public long getEndPos() {
        return text.length;
    }

    public boolean isEndPos(long pos) {
        // The final WCHAR is the paragraph end, so any position at or past length - 1 counts as
        // the end; for a 6-WCHAR text, position 5 is the end.
        return pos >= text.length - 1;
    }

    /**
     * Moves to the next character position; false at the end of the paragraph.
     */
    public boolean advance(PositionHolder pos) {
        long p = pos.getValue();
        if (isEndPos(p)) {
            return false;
        }
        // Steps over a whole control: from a control character at p, the next position is p + 8.
        pos.setValue(p + charSize(text[(int)p]));
        return true;
    }

    /**
     * Sets or clears a break type bit of the paragraph header (1 section, 2 multi-column).
     */
    public void setBreakFlag(long mask, boolean set) {
        long f = header.getFlags();
        if (set) {
            f |= mask;
        } else {
            f &= ~mask;
        }
        // Only the low 8 bits are kept, because PARA_HEADER stores the break type in one byte.
        header.setFlags((short)(f & 0xFF));
    }

    /**
     * WCHARs taken by the character: 8 for extended and inline controls, else 1.
     */
    public static int charSize(char c) {
        // For example, 'A' followed by an extended control spans 1 + 8 = 9 WCHARs.
        if (isExtended(c) || isInline(c)) {
            return 8;
        }
        return 1;
    }

    public static boolean isExtended(char c) {
        // writeXml takes a controls entry only for extended characters; inline characters use
        // none.
        return (c >= 1 && c <= 3) || c == 11 || c == 12 || (c >= 14 && c <= 18) || (c >= 21 && c <= 23);
    }

    public static boolean isInline(char c) {
        return (c >= 4 && c <= 9) || c == 19 || c == 20;
    }

    // ------------------------------------------------------------ reading

    void read(RecordStream stream, ListBase list) throws IOException, XmlModelException {
        this.list = list;
        // The level reported on entry. The loop below stops at the first record that is not deeper
        // than this, or at the end of the stream.
        int level = stream.getLevel();

        stream.beginRecord(TAG_PARA_HEADER);
        long nChars = stream.readUInt32();
        // The top bit marks the last paragraph of the list and the low 31 bits are the WCHAR
        // count, so 0x80000005 gives last = true and 5 characters.
        last = (nChars & 0x80000000L) != 0;
        header.setNch((int)(nChars & 0x7FFFFFFFL));
        header.setCtrl(stream.readUInt32());
        header.setShapeId((short)stream.readUInt16());
        // Style and break type are single bytes. Masking with 0xFF undoes the sign that readByte
        // adds, so the byte 0xC8 stays 200.
        header.setStyle((short)(stream.readByte() & 0xFF));
        header.setFlags((short)(stream.readByte() & 0xFF));
        charShapeCount = stream.readUInt16();
        rangeTagCount = stream.readUInt16();
        lineSegCount = stream.readUInt16();
        instanceId = stream.readUInt32();
        stream.endRecord();

        while (true) {
            // peekTag returns 0 at the end of the stream, which also ends the paragraph.
            long tag = stream.peekTag();
            if (tag == 0 || stream.getLevel() <= level) {
                break;
            }
            if (tag == TAG_PARA_TEXT) {
                stream.beginRecord(TAG_PARA_TEXT);
                // The array length comes from the header count, not from the record size.
                text = new char[header.getNch()];
                for (int i = 0; i < text.length; i++) {
                    text[i] = (char)stream.readUInt16();
                }
                stream.endRecord();
            } else if (tag == TAG_PARA_CHAR_SHAPE) {
                stream.beginRecord(TAG_PARA_CHAR_SHAPE);
                for (int i = 0; i < charShapeCount; i++) {
                    // Each entry reads a fixed block of ControlPosition.SIZE bytes.
                    ControlPosition cp = new ControlPosition(new byte[ControlPosition.SIZE]);
                    cp.read(stream);
                    charShapes.add(cp);
                }
                stream.endRecord();
            } else if (tag == TAG_PARA_RANGE_TAG) {
                stream.beginRecord(TAG_PARA_RANGE_TAG);
                for (int i = 0; i < rangeTagCount; i++) {
                    PosRecord pr = new PosRecord(new byte[PosRecord.SIZE]);
                    pr.serialize(stream);
                    rangeTags.add(pr);
                }
                stream.endRecord();
            } else if (tag == TAG_CTRL_HEADER) {
                // Consumes the control header together with all of its child records.
                readControl(stream, list);
            } else {
                // Line segments and other records are passed over along with their children.
                skipRecord(stream);
            }
        }
    }

    /**
     * Reads one CTRL_HEADER with its child records into a control found by its ctrl id; an
     * unknown id is skipped with its child records, and a null keeps its place among the controls
     * so that each later control stays at its own control character.
     */
    private void readControl(RecordStream stream, ListBase list) throws IOException, XmlModelException {
        int level = stream.getLevel();
        stream.beginRecord(TAG_CTRL_HEADER);
        long ctrlId = stream.readUInt32();
        // The registry finds a descriptor by ctrl id, and the descriptor's getRecord supplies the
        // control instance.
        ElementBase info = ControlRegistry.findInfo(ctrlId);
        ControlBase ctrl = (info == null) ? null : info.getRecord();
        if (ctrl == null) {
            if (DebugUtil.traceEnabled) {
                DebugUtil.trace(0, "skip control " + DebugUtil.ctrlIdToString(ctrlId) + "\r\n");
            }
            stream.endRecord();
            skipChildren(stream, level);
            // The null keeps the number of controls equal to the number of extended characters
            // read so far.
            controls.add(null);
            return;
        }
        HwpWriteContext ctx = list.getContext();
        ctrl.handle(ctx, null);

        // The ctrl id was already consumed above, so readChild(true) starts at the rest of the
        // CTRL_HEADER body.
        ctrl.ctrlIdRead = true;
        ctrl.readChild(stream, true);
        stream.endRecord();


        // Child records are read between enterList and exitList. Any deeper records the control
        // left unread are skipped next, so the following peek sees a sibling.
        stream.enterList();
        ctrl.readChild(stream, false);
        stream.exitList();
        skipChildren(stream, level);

        // The index passed is the position the control takes in controls two lines below.
        ctrl.onEvent(ctx, list, this, controls.size(), true);

        controls.add(ctrl);
        // lastControl is static and is not reset here, so the chain runs across paragraphs and
        // lists in read order.
        ctrl.prev = lastControl;
        if (lastControl != null) {
            lastControl.next = ctrl;
        }
        lastControl = ctrl;
    }

    /**
     * Skips the pending record and every following record of a deeper level.
     */
    static void skipRecord(RecordStream stream) throws IOException, XmlModelException {
        // The level is taken before opening the record, from the record just peeked, so
        // skipChildren stops at the next sibling.
        int level = stream.getLevel();
        // Passing the peeked tag means the tag check in beginRecord matches.
        stream.beginRecord(stream.peekTag());
        stream.endRecord();
        skipChildren(stream, level);
    }

    static void skipChildren(RecordStream stream, int level) throws IOException, XmlModelException {
        while (true) {
            long tag = stream.peekTag();
            if (tag == 0 || stream.getLevel() <= level) {
                break;
            }
            // Opening and then closing a record passes over its body.
            stream.beginRecord(tag);
            stream.endRecord();
        }
    }

    public void dump(ShortHolder flags) {
        if (DebugUtil.traceEnabled) {
            // Traces the header fields; the value shown as Last is the flags argument.
            DebugUtil.trace(0, "<PARA> Chars=" + Integer.toString(header.getNch())
                + ", ParaShape=" + Integer.toString(header.getShapeId())
                + ", Style=" + Integer.toString(header.getStyle())
                + ", Break=" + Integer.toString(header.getFlags())
                + ", Controls=" + Integer.toString(controls.size())
                + ", Last=" + Integer.toString(flags.get()) + "\r\n");
        }
    }

    // ------------------------------------------------------------ writing

    /**
     * Char shape id at the text position.
     */
    long getCharShapeId(int pos) {
        // Stays -1 when no entry starts at or before pos.
        long id = -1;
        for (int i = 0; i < charShapes.size(); i++) {
            ControlPosition cp = charShapes.get(i);
            // Entries are in ascending position: with (0, id 3) and (5, id 7), pos 4 gives 3 and
            // pos 5 gives 7.
            if (cp.getPos() > pos) {
                break;
            }
            id = cp.getId();
        }
        return id;
    }

    static Style getCharShape(long id) {
        // A -1 from getCharShapeId means there is no char shape.
        if (id < 0) {
            return null;
        }
        return (Style)SharedParsers.getCharShapeTable().getItem(id);
    }

    /**
     * Writes the paragraph as w:p into the sink; tables and other block content of its controls
     * follow the paragraph.
     */
    void writeXml(HwpDocumentReader reader, ListBase list, ElementSink sink) {
        Paragraph p = new Paragraph();
        ParagraphProperties pPr = new ParagraphProperties();
        pPr.setStyle(Integer.toString(header.getStyle()));
        // The header holds a reference, which the controller maps to an index into the shared para
        // shape table.
        long psId = reader.getController().getParaShapeIdFromRef(header.getShapeId());
        ParaShape ps = (ParaShape)SharedParsers.getParaShapeTable().getItem(psId);

        if (ps != null) {
            applyParaShape(reader, pPr, ps);
        }
        p.setProperties(pPr);

        Vector<XmlElement> blocks = new Vector<XmlElement>();
        StringBuffer buf = new StringBuffer();
        // ctrlIndex moves through controls in step with the extended characters met.
        int ctrlIndex = 0;
        long shapeId = getCharShapeId(0);
        Run run = null;
        int i = 0;
        while (i < text.length) {
            char c = text[i];
            // Checking every position splits runs exactly at char shape boundaries. The old run is
            // closed so the next text starts a run with the new shape.
            long id = getCharShapeId(i);
            if (id != shapeId) {
                run = flushRun(p, run, buf, shapeId, false);
                run = null;
                shapeId = id;
            }
            // Printable characters collect in buf until a flush.
            if (c >= 32) {
                buf.append(c);
                i++;
                continue;
            }
            if (isExtended(c)) {
                run = flushRun(p, run, buf, shapeId, false);
                run = null;
                // A null entry, or running out of entries, writes nothing but still skips the
                // control's 8 WCHARs.
                ControlBase ctrl = (ctrlIndex < controls.size()) ? controls.get(ctrlIndex++) : null;
                if (ctrl != null) {
                    writeControl(reader, list, ctrl, p, blocks, getCharShape(shapeId));
                }
                i += 8;
                continue;
            }
            if (isInline(c)) {
                // Among inline controls only the tab produces output. The forced run keeps the tab
                // even without text, and later text joins that same run.
                if (c == CH_TAB) {
                    run = flushRun(p, run, buf, shapeId, true);
                    run.addTab();
                }
                i += 8;
                continue;
            }
            // Nothing after the paragraph end is written.
            if (c == CH_PARA_END) {
                break;
            }
            // A line break flushes the pending text and adds a break to the same run. The next
            // three codes map to plain characters, and any other code below 32 is dropped.
            if (c == CH_LINE_BREAK) {
                run = flushRun(p, run, buf, shapeId, true);
                run.addBreak(0);
            } else if (c == CH_NBSPACE) {
                buf.append('\u00A0');
            } else if (c == CH_FIXED_SPACE) {
                buf.append(' ');
            } else if (c == CH_HYPHEN) {
                buf.append('-');
            }
            i++;
        }
        // Writes any text left at the end; with none, no extra run is made.
        flushRun(p, run, buf, shapeId, false);

        // Block content follows the w:p, in the order its controls appeared.
        sink.addXmlElement(p);
        for (int b = 0; b < blocks.size(); b++) {
            sink.addXmlElement(blocks.get(b));
        }
    }

    /**
     * Writes the pending text into the current run (a new one with the char shape when there is
     * none) and returns the run; without text and unless forced, no run is made.
     */
    private static Run flushRun(Paragraph p, Run run, StringBuffer buf, long shapeId, boolean force) {
        if (run == null && buf.length() == 0 && !force) {
            return null;
        }
        // A new run takes the char shape of shapeId and is added to the paragraph at once, so it
        // keeps its place ahead of later runs.
        if (run == null) {
            run = new Run();
            RunProperties rPr = new RunProperties();
            Style style = getCharShape(shapeId);
            if (style != null) {
                applyCharShape(rPr, style);
            }
            run.setStyle(rPr);
            p.addRun(run);
        }
        if (buf.length() > 0) {
            run.addText(new TextNode(buf.toString()));
            buf.setLength(0);
        }
        return run;
    }

    /**
     * Hands one control to its output method.
     */
    private void writeControl(HwpDocumentReader reader, ListBase list, ControlBase ctrl, Paragraph p,
                              Vector<XmlElement> blocks, Style style) {
        // Without an XML writer there are no section properties, and the section-level controls
        // below then write nothing. Only the first matching branch runs.
        SectionProperties sectPr = (reader.xmlWriter == null) ? null : reader.xmlWriter.getProperties();
        if (ctrl instanceof SectionDef) {
            if (sectPr != null) {
                ((SectionDef)ctrl).convert(reader, sectPr);
            }
        } else if (ctrl instanceof ColumnDefInfo) {
            if (sectPr != null) {
                ((ColumnDefInfo)ctrl).applyTo(sectPr);
            }
        } else if (ctrl instanceof PageNumPos) {
            if (sectPr != null) {
                ((PageNumPos)ctrl).toXmlModel(reader, sectPr);
            }
        } else if (ctrl instanceof HeaderControl) {
            if (sectPr != null) {
                ((HeaderControl)ctrl).applyHeader(reader, sectPr,
                    ctrl.getValue() == HwpConstants.HEADER_TYPE);
            }
        } else if (ctrl instanceof FootnoteObject) {
            FootnoteObject note = (FootnoteObject)ctrl;
            Run run = new Run();
            // isHeaderType chooses a footnote, otherwise an endnote; either one goes in a run of
            // its own.
            if (note.isHeaderType()) {
                Footnote fn = new Footnote();
                note.exportToBody(reader, fn);
                run.add(fn);
            } else {
                Endnote en = new Endnote();
                note.exportToText(reader, en);
                run.add(en);
            }
            p.addRun(run);
        } else if (ctrl instanceof NoteSection) {
            ((NoteSection)ctrl).convert(reader, p, style);
        } else if (ctrl instanceof DutmalHeaderControl) {
            ((DutmalHeaderControl)ctrl).buildXmlModel(reader, p, style);
        } else if (ctrl instanceof AutoNumInfo) {
            ((AutoNumInfo)ctrl).applyTo(reader, p, style);
        } else if (ctrl instanceof ParaNumInfo) {
            ((ParaNumInfo)ctrl).applyTo(reader, p);
        } else if (ctrl instanceof ShapeControl) {
            ((ShapeControl)ctrl).writeXml(reader, p, list.getOwner() == null);
        } else if (ctrl instanceof TableRecord) {
            TableRecord table = (TableRecord)ctrl;
            XmlElement caption = table.captionToXml(reader);
            // The caption goes before the table only for SIDE_TOP; every other side puts it after.
            boolean above = table.getCaptionSide() == CaptionControl.SIDE_TOP;
            if (caption != null && above) {
                blocks.add(caption);
            }
            blocks.add(table.toXmlModel(reader));
            if (caption != null && !above) {
                blocks.add(caption);
            }
        } else if (ctrl instanceof GenShapeObjectControl) {
            GenShapeObjectControl gso = (GenShapeObjectControl)ctrl;
            // A top shape starts from the group origin 0,0. A control with no shape object, or no
            // VML, adds nothing.
            VmlElement vml = (gso.getShapeObject() == null) ? null : gso.getShapeObject().toVml(reader, 0, 0);
            if (vml != null) {
                // Inline objects flow with the text as characters; the others are anchored.
                ObjectRun objectRun = gso.isInline() ? new InlineObject() : new AnchoredObject();
                objectRun.setShape(vml);
                p.add(objectRun);
            }
        }
    }

    // ------------------------------------------------------------ property mappers

    /**
     * Same as applyCharShape.
     */
    public static void applyStyle(RunProperties rPr, Style charShape) {
        applyCharShape(rPr, charShape);
    }

    /**
     * CHAR_SHAPE to w:rPr: fonts, size, bold, italic, underline, strike, colour,
     * superscript/subscript.
     */
    public static void applyCharShape(RunProperties rPr, Style charShape) {
        if (charShape == null) {
            return;
        }
        // A Latin name sets both the ASCII and high-ANSI fonts and a Hangul name sets the East
        // Asian font; a null name leaves that font unset.
        String latin = charShape.getFontName(Style.LANG_LATIN);
        String hangul = charShape.getFontName(Style.LANG_HANGUL);
        if (latin != null) {
            rPr.setAsciiFont(latin);
            rPr.setHAnsiFont(latin);
        }
        if (hangul != null) {
            rPr.setEastAsiaFont(hangul);
        }
        // base size in 1/100 pt
        rPr.setSize(charShape.getFontHeight() / 50);

        // The size set above is in half-points: a height of 1000 (10 pt) divided by 50 gives 20.
        if (charShape.isItalic()) {
            rPr.setItalic(true);
        }
        if (charShape.isBold()) {
            rPr.setBold(true);
        }
        // The underline kind is taken from the shape only when the underline type is nonzero.
        if (charShape.getUnderlineType() != 0) {
            rPr.setUnderline(underlineValue(charShape.getUnderlineShape()));
        }
        if (charShape.isStrikeout()) {
            rPr.setStrike(true);
        }
        // Superscript takes precedence over subscript.
        if (charShape.isSuperscript()) {
            rPr.setVertAlign(1);
        } else if (charShape.isSubscript()) {
            rPr.setVertAlign(2);
        }

        long color = charShape.getTextColor();
        // The low byte is passed first, then bits 8-15 and bits 16-23, so 0x0000FF gives (255, 0,
        // 0).
        rPr.setColor((int)(color & 0xFF), (int)((color >> 8) & 0xFF), (int)((color >> 16) & 0xFF));
    }

    /**
     * Shapes with no case, such as 0, 6, 9 and 10, map to single.
     */
    private static String underlineValue(int shape) {
        switch (shape) {
            case 1:
            case 2:
                return "dash";
            case 3:
                return "dotted";
            case 4:
            case 5:
                return "dot-dash";
            case 7:
            case 8:
                return "double";
            case 11:
                return "wave";
            case 12:
                return "wavy-double";
            default:
                return "single";
        }
    }

    /**
     * PARA_SHAPE to w:pPr: alignment, indents, spacing, line spacing, keep/break options and the
     * borders. Margins and spacing are stored doubled (HWPUNIT * 2).
     */
    public static void applyParaShape(HwpDocumentReader reader, ParagraphProperties pPr, ParaShape ps) {
        if (ps == null) {
            return;
        }
        // HWP alignments 0 to 3 map to justification 3, 0, 2 and 1; any other value maps to 4.
        switch ((int)ps.getAlignment()) {
            case 0:
                pPr.setJustification(3);
                break;
            case 1:
                pPr.setJustification(0);
                break;
            case 2:
                pPr.setJustification(2);
                break;
            case 3:
                pPr.setJustification(1);
                break;
            default:
                pPr.setJustification(4);
                break;
        }
        // Halving undoes the doubled storage: a stored 2000 becomes 1000 HWPUNIT before
        // conversion. Integer division drops the half of an odd value.
        pPr.setIndentLeft(HwpDefs.toXmlUnit(ps.getLeftMargin() / 2));
        pPr.setIndentRight(HwpDefs.toXmlUnit(ps.getRightMargin() / 2));
        int indent = ps.getIndent() / 2;
        // A negative indent becomes a hanging indent of the same size: a stored -600 gives a 300
        // HWPUNIT hang.
        if (indent >= 0) {
            pPr.setIndentFirstLine(HwpDefs.toXmlUnit(indent));
        } else {
            pPr.setIndentHanging(HwpDefs.toXmlUnit(-indent));
        }
        pPr.setSpacingBefore(HwpDefs.toXmlUnit(ps.getPrevSpacing() / 2));
        pPr.setSpacingAfter(HwpDefs.toXmlUnit(ps.getNextSpacing() / 2));

        switch ((int)ps.getLineSpacingType()) {
            case 0:
                // Type 0 is a percentage turned into 240ths of a line, so 160 gives 384.
                pPr.setLineSpacing(240 * ps.getLineSpacing() / 100, 0);
                break;
            case 1:
                // Other types are lengths, halved like the margins; type 1 passes mode 1 and every
                // other type passes mode 2.
                pPr.setLineSpacing(HwpDefs.toXmlUnit(ps.getLineSpacing() / 2), 1);
                break;
            default:
                pPr.setLineSpacing(HwpDefs.toXmlUnit(ps.getLineSpacing() / 2), 2);
                break;
        }
        // Keep and break options are set only when true, while widow control is always written.
        if (ps.isKeepWithNext()) {
            pPr.setKeepNext(true);
        }
        if (ps.isKeepLines()) {
            pPr.setKeepLines(true);
        }
        if (ps.isPageBreakBefore()) {
            pPr.setPageBreakBefore(true);
        }
        pPr.setWidowControl(ps.isWidowOrphan());

        // The para shape's border fill, when present, fills in the paragraph borders.
        BorderFill fill = ps.getBorderFill();
        if (fill != null) {
            ParagraphBorders borders = pPr.getBorders();
            fill.applyBorderLines(reader, borders);
        }

        // paragraph head: the bullet or numbering list (w:listPr) and the tab stops of TAB_DEF
        int listId = reader.getController().getListInstanceId(reader, ps);
        // A list is applied only for a positive instance id, using the para shape's level.
        if (listId > 0) {
            pPr.setList((int)ps.getLevel(), listId);
        }
        applyTabs(pPr, ps.getTabDef());
    }

    /** HWP tab kind (0 left, 1 right, 2 center, 3 decimal) to the w:tab kind of addTab. */
    private static final int[] TAB_KIND = { 0, 2, 1, 3 };
    /** HWP fill line kind (0 none, 1 solid, 2 dash, 3 dot, ...) to the leader of addTab. */
    private static final int[] TAB_LEADER = { 0, 3, 2, 1 };

    /** The tab stops of a TAB_DEF as w:tabs; positions are HWPUNIT. */
    static void applyTabs(ParagraphProperties pPr, TabDef tabDef) {
        if (tabDef == null) {
            return;
        }
        for (int i = 0; i < tabDef.getItemCount(); i++) {
            TabItem item = tabDef.getItem(i);
            // Out-of-range values fall back to kind 0 and leader 1. For example, type 1 (right)
            // gives kind 2, and fill kind 2 (dash) gives leader 2.
            int kind = item.type < TAB_KIND.length ? TAB_KIND[item.type] : 0;
            int leader = item.leader < TAB_LEADER.length ? TAB_LEADER[item.leader] : 1;
            pPr.addTab(HwpDefs.toXmlUnit(item.pos), kind, leader);
        }
    }
}
