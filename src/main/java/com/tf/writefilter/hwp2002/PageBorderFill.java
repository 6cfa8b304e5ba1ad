/*
 * Holds a page's border and fill settings: packed flag bits, four border offsets, and a reference
 * to a border-fill entry. serialize reads or writes them as record 75. On writing it maps the
 * reference through the document controller to a stored index; on reading it resolves the stored
 * id back to a BorderFill. render draws the fill onto a VML background through a separate shared
 * table.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.Background;
import java.io.IOException;

/**
 * HWP page border and fill
 */
public class PageBorderFill {

    /** Bit widths and shifts of the fields packed in flags */
    public static final int TEXT_BORDER_WIDTH = 1;
    /**
     * Layout: text border in bit 0, header inside in bit 1, footer inside in bit 2, fill area in
     * bits 3-4.
     */
    public static final int TEXT_BORDER_SHIFT = 0;
    public static final int HEADER_INSIDE_WIDTH = 1;
    public static final int HEADER_INSIDE_SHIFT = 1;
    public static final int FOOTER_INSIDE_WIDTH = 1;
    public static final int FOOTER_INSIDE_SHIFT = 2;
    public static final int FILL_AREA_WIDTH = 2;
    public static final int FILL_AREA_SHIFT = 3;

    /** flags and mask */
    private long flags;

    /**
     * Stored as shorts, so the setters truncate wider values to 16 bits.
     */
    private short borderOffsets[] = new short[4];
    /**
     * The id field is what render looks up and what serialize maps on writing.
     */
    private BorderFillRef fillRef = new BorderFillRef();

    public final boolean isTextBorder() {
        return (BitUtil.getBits(flags, TEXT_BORDER_SHIFT, TEXT_BORDER_WIDTH) != 0);
    }

    public final void setTextBorder(int value) {
        flags = BitUtil.setBits(flags, TEXT_BORDER_SHIFT, TEXT_BORDER_WIDTH, value);
    }

    public final boolean isTextBorderValue() {
        return isTextBorder();
    }

    public final void setHeaderInside(int value) {
        flags = BitUtil.setBits(flags, HEADER_INSIDE_SHIFT, HEADER_INSIDE_WIDTH, value);
    }

    public final boolean isHeaderInside() {
        return (BitUtil.getBits(flags, HEADER_INSIDE_SHIFT, HEADER_INSIDE_WIDTH) != 0);
    }

    public final void setFooterInside(int value) {
        flags = BitUtil.setBits(flags, FOOTER_INSIDE_SHIFT, FOOTER_INSIDE_WIDTH, value);
    }

    public final boolean isHeaderInsideValue() {
        return isHeaderInside();
    }

    public final void setFillArea(int value) {
        flags = BitUtil.setBits(flags, FILL_AREA_SHIFT, FILL_AREA_WIDTH, value);
    }

    public final boolean isFooterInside() {
        return (BitUtil.getBits(flags, FOOTER_INSIDE_SHIFT, FOOTER_INSIDE_WIDTH) != 0);
    }

    public final boolean isFooterInsideValue() {
        return isFooterInside();
    }

    public final long getFillArea() {
        return BitUtil.getBits(flags, FILL_AREA_SHIFT, FILL_AREA_WIDTH);
    }
    
    public final long getFillAreaValue() {
        return getFillArea();
    }
    
    // 여백의 인덱스: 0 Left, 1 Right, 2 Top, 3 Bottom
    int getBorderOffset(int idx) {
        if (DebugUtil.assertEnabled) {
            DebugUtil.check(idx >= 0 && idx < 4);
        }
        return borderOffsets[idx];
    }
    void setBorderOffset(int idx, int value) {
        if (DebugUtil.assertEnabled) {
            DebugUtil.check(idx >= 0 && idx < 4);
        }
        borderOffsets[idx] = (short ) value;
    }
    /**
     * Uses the first four entries; an array shorter than four throws
     * ArrayIndexOutOfBoundsException.
     */
    void setBorderOffsets(int[] values) {
        for (int i=0; i<4; ++i) borderOffsets[i] = (short ) values[i];
    }
    
    BorderFill getFill() {
        return (BorderFill ) fillRef.get();
    }

    long getBorderFillId() {
        return fillRef.id;
    }

    boolean setFill(BorderFill ref) {
        return fillRef.set(ref);
    }

    void setBorderFillId(long id) {
        fillRef.id = (int ) id;
    }

    /**
     * Leaves only the text-border bit set, gives each offset 5 units, and clears the fill id.
     */
    void reset() {
        flags = 0;
        setTextBorder(1);

        for (int i=0; i<4; ++i) {
            borderOffsets[i] = (short) Constants.toUnit(5);
        }

        fillRef.id = 0;
    }

    public void serialize(final RecordStream strm) throws IOException, XmlModelException {
        // Both directions need the controller: writing maps the id to an index, and reading
        // resolves the index to a fill.
        Controller controller = strm.getDocument().getController();
        
        if (strm.isWriting()) {
            strm.beginWriteRecord(75L);

            // The index written is the one the controller gives for fillRef.id, not the raw id.
            int bfID = (int) controller.getBorderFillIndex(fillRef.id);

            strm.writeUInt(flags);
            for (int i=0; i<4; ++i)
            {
                // The offsets go in index order left, right, top, bottom, and reading follows the
                // same order.
                strm.writeShort(borderOffsets[i]);
            }
            strm.writeWord(bfID);
            strm.endRecord();
        } 
        else {
            strm.beginReadRecord(75L);
            flags = strm.readUInt();
            for (int i=0; i<4; ++i) {
                borderOffsets[i] = (short) strm.readShort();
            }

            int bfID = strm.readWord();
            // The fill is attached through setFill, which passes it to the reference object.
            setFill(controller.getBorderFill(bfID));
            if (DebugUtil.isDebug) {
                dump();
            }

            strm.endRecord();
        }
    }

    void dump() {
        if (DebugUtil.isDebug == false)
            return;

        // Prints the reference id rather than the index that would be written.
        int fillId = fillRef.id;
        DebugUtil.section(1, "[PageBorderFill]");
        DebugUtil.print(0, "<PAGEBORDERFILL> BorferFillID=" + fillId + ", TextBorder=" + Long.toString(isTextBorderValue() ? 1 : 0) + ", HeaderInside=" + Long.toString(isHeaderInsideValue() ? 1 : 0) + ", FooterInside=" + Long.toString(isFooterInsideValue() ? 1 : 0) + ", FillArea=" + Long.toString(getFillAreaValue()) + "\r\n");
        DebugUtil.print(0, "<PAGEOFFSET>" + " Left=" + borderOffsets[0] + ", Right=" + borderOffsets[1] + ", Top=" + borderOffsets[2] + ", Bottom=" + borderOffsets[3] + "\r\n");
        DebugUtil.indent(-1);
    }
    
    public void render(HwpDocumentReader hwpReader, Background background) {
        // Looks the fill up by fillRef.id in the shared parser table, not through the controller.
        BorderFill fill = (BorderFill ) SharedParsers.getBorderFillTable().getItem(this.fillRef.id);
        fill.attributes.render(hwpReader, background);    
    }

}
