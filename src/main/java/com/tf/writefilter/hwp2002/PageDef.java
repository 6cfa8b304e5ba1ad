/*
 * Page definition: paper width and height, the four margins, the header and footer distances, the
 * gutter, and a bit word that holds landscape (bit 0) and gutter type (two bits from bit 1).
 * setDefaults fills every field, serialize moves them through record 73, and computeRects derives
 * the margin rectangle and the usable text width and height from the fields and the gutter
 * placement. The Alias getters return exactly what the plain getters return.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.hwp2002.util.IntRef;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public class PageDef
{
    /**
     * PageDef FLAGS
     */
    public static final int FLAG_ONE = 1;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_ONE_ALT = 1;

    public final int getWidth()
    {
        return this.width;
    }

    public final void setWidth(final int width)
    {
        this.width = width;
    }

    public final int getWidthAlias()
    {
        return this.getWidth();
    }

    public final int getHeight()
    {
        return this.height;
    }

    public final void setHeight(final int height)
    {
        this.height = height;
    }

    public final int getHeightAlias()
    {
        return this.getHeight();
    }

    public final int getLeft()
    {
        return this.left;
    }

    public final void setLeft(final int left)
    {
        this.left = left;
    }

    public final int getLeftAlias()
    {
        return this.getLeft();
    }

    public final int getRight()
    {
        return this.right;
    }

    public final void setRight(final int right)
    {
        this.right = right;
    }

    public final int getRightAlias()
    {
        return this.getRight();
    }

    public final int getTop()
    {
        return this.top;
    }

    public final void setTop(final int top)
    {
        this.top = top;
    }

    public final int getTopAlias()
    {
        return this.getTop();
    }

    public final int getBottom()
    {
        return this.bottom;
    }

    public final void setBottom(final int bottom)
    {
        this.bottom = bottom;
    }

    public final int getBottomAlias()
    {
        return this.getBottom();
    }

    public final int getHeader()
    {
        return this.header;
    }

    public final void setHeader(final int header)
    {
        this.header = header;
    }

    public final int getHeaderAlias()
    {
        return this.getHeader();
    }

    public final int getFooter()
    {
        return this.footer;
    }

    public final void setFooter(final int footer)
    {
        this.footer = footer;
    }

    public final int getFooterAlias()
    {
        return this.getFooter();
    }

    public final int getGutter()
    {
        return this.gutter;
    }

    public final void setGutter(final int gutter)
    {
        this.gutter = gutter;
    }

    public final int getGutterAlias()
    {
        return this.getGutter();
    }

    public final boolean isLandscape()
    {
        return BitUtil.getBits(this.bits, 0, 1) != 0;
    }

    /**
     * Writes bit 0 of bits through BitUtil, leaving the gutter-type bits unchanged.
     */
    public final void setLandscape(final int value)
    {
        this.bits = BitUtil.setBits(this.bits, 0, 1, value);
    }

    public final boolean isLandscapeAlias()
    {
        return this.isLandscape();
    }

    public final long getGutterType()
    {
        // A two-bit field, so the value ranges from 0 to 3; computeRects treats 1 and 2 specially
        // and every other value like 0.
        return BitUtil.getBits(this.bits, 1, 2);
    }

    public final void setGutterType(final int value)
    {
        this.bits = BitUtil.setBits(this.bits, 1, 2, value);
    }

    public final long getGutterTypeAlias()
    {
        return this.getGutterType();
    }

    void setDefaults()
    {
        this.setWidth(59528);
        // The height is stored as the sum, 84188.
        this.setHeight(71048 + 13140);
        this.setLeft(8504);
        this.setRight(8504);
        this.setTop(5668);
        this.setBottom(4252);
        this.setHeader(4252);
        this.setFooter(4252);
        this.setGutter(0);
        this.setLandscape(0);
        this.setGutterType(0);
    }

    void computeRects(final long flag, final IntRef w, final IntRef h)
    {
        // Passes null so the margins go into a temporary array and only w and h come back.
        this.computeRects(flag, w, h, null);
    }



    /**
     * When rects is given it must have at least four slots and receives the margins; w and h
     * receive the usable width and height.
     */
    void computeRects(final long flag, final IntRef w, final IntRef h, int[] rects)
    {
        final int[] tempRects = new int[4];
        // kind is 1 when bit 0 of flag is clear and 0 when it is set: flag 0 gives 1, flag 1 gives
        // 0.
        int kind = (((flag & 1) == 0) ? 0 : 1) ^ 1;
        // [0] = LEFT, [1] = RIGHT, [2] = TOP, [3] = BOTTOM
        rects = ((rects == null) ? tempRects : rects);
        rects[2] = this.top + this.header;
        rects[3] = this.bottom + this.footer;
        switch ((int)this.getGutterType())
        {
        // Gutter type 1 puts the gutter on the left margin; when kind is 1 the sides also swap, so
        // rects[0] takes right and rects[1] takes left plus gutter.
        case 1:
            if (kind != 0)
            {
                rects[0] = this.right;
                rects[1] = this.left + this.gutter;
            }
            else
            {
                rects[0] = this.left + this.gutter;
                rects[1] = this.right;
            }
            break;
        // Gutter type 2 keeps the side margins and adds the gutter to the top (kind 0) or the
        // bottom (kind 1).
        case 2:
            rects[0] = this.left;
            rects[1] = this.right;
            if (kind != 0)
            {
                rects[3] += this.gutter;
            }
            else
            {
                rects[2] += this.gutter;
            }
            break;
        default:
            rects[0] = this.left + this.gutter;
            rects[1] = this.right;
            break;
        }

        // With the setDefaults values, w = 59528 - 8504 - 8504 = 42520 and h = 84188 - (5668 +
        // 4252) - (4252 + 4252) = 65764.
        if (!this.isLandscape())
        {
            w.set(this.width - rects[0] - rects[1]);
            h.set(this.height - rects[2] - rects[3]);
        }
        else
        {
            // In landscape the paper height serves as the width; with the defaults, w = 84188 -
            // 17008 = 67180 and h = 59528 - 9920 - 8504 = 41104.
            w.set(this.height - rects[0] - rects[1]);
            h.set(this.width - rects[2] - rects[3]);
        }
    }

    void serialize(final RecordStream stream) throws IOException, XmlModelException
    {
        if (stream.isWriting())
        {
            // Nine ints in field order and then the bits DWord; the read branch must keep the same
            // order.
            stream.beginWrite(73);
            stream.writeInt(this.width);
            stream.writeInt(this.height);
            stream.writeInt(this.left);
            stream.writeInt(this.right);
            stream.writeInt(this.top);
            stream.writeInt(this.bottom);
            stream.writeInt(this.header);
            stream.writeInt(this.footer);
            stream.writeInt(this.gutter);
            stream.writeDWord(this.bits);
            stream.endRecord();
        }
        else
        {
            stream.beginRead(73);
            this.width = stream.readInt();
            this.height = stream.readInt();
            this.left = stream.readInt();
            this.right = stream.readInt();
            this.top = stream.readInt();
            this.bottom = stream.readInt();
            this.header = stream.readInt();
            this.footer = stream.readInt();
            this.gutter = stream.readInt();
            this.bits = stream.readDWord();
            // The dump runs before endRecord, inside the open record, and only on read.
            if (DebugUtil.DUMP_ENABLED)
            {
                this.dump();
            }
            stream.endRecord();
        }
    }

    void dump()
    {
        if (DebugUtil.DUMP_ENABLED)
        {
            DebugUtil.beginSection(1, "[PageDef]");
            DebugUtil.write(0,
                            "<PAGEDEF> Landscape=" + Long.toString(this.isLandscapeAlias() ? 1 : 0)
                                + ", Width=" + Long.toString(this.width) + ", Height="
                                + Long.toString(this.height) + ", GutterType="
                                + Long.toString(this.getGutterTypeAlias()) + "\r\n");
            DebugUtil.write(0,
                            "<PAGEMARGIN> Left=" + Long.toString(this.left) + ", Right="
                                + Long.toString(this.right) + ", Top=" + Long.toString(this.top)
                                + ", Bottom=" + Long.toString(this.bottom) + ", Header="
                                + Long.toString(this.header) + ", Footer="
                                + Long.toString(this.footer) + ", Gutter="
                                + Long.toString(this.gutter) + "\r\n");
            DebugUtil.indent(-1);
        }
    }

    private int width;
    private int height;
    private int left;
    private int right;
    private int top;
    private int bottom;
    private int header;
    private int footer;
    private int gutter;
    private long bits;
}
