/*
 * Paragraph shape record holding margins, spacings, line spacing, four border offsets and a packed
 * attribute word. It also holds references to a tab definition, a border fill and either a
 * numbering or a bullet kept in shared tables. Each attribute is a field of SIZE bits at SHIFT,
 * read and written through BitUtil; the heading type field decides whether numberingId or bulletId
 * is live. When an id is replaced, the new one gets its reference before the old one is released.
 * readWrite moves the record through a RecordStream, converting ids to stream indexes and back
 * through the document's controller.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public class ParaShape
    extends BulletBase
{
    // Bit field widths and offsets within the attribute word
    public static final int LINE_SPACING_TYPE_SIZE = 2;
    public static final int LINE_SPACING_TYPE_SHIFT = 0;
    public static final int ALIGN_SIZE = 3;
    public static final int ALIGN_SHIFT = 2;
    public static final int BREAK_LATIN_SIZE = 2;
    public static final int BREAK_LATIN_SHIFT = 5;
    public static final int BREAK_NON_LATIN_SIZE = 1;
    public static final int BREAK_NON_LATIN_SHIFT = 7;
    public static final int SNAP_TO_GRID_SIZE = 1;
    public static final int SNAP_TO_GRID_SHIFT = 8;
    /**
     * Fields sit back to back from bit 0: line spacing type 0-1, alignment 2-4, Latin break 5-6,
     * non-Latin break 7, grid 8, condense 9-15, then one-bit flags 16-19, vertical align 20-21,
     * font line height 22, heading type 23-24, level 25-27, connect border 28, ignore margin 29.
     */
    public static final int CONDENSE_SIZE = 7;
    public static final int CONDENSE_SHIFT = 9;
    public static final int WIDOW_ORPHAN_SIZE = 1;
    public static final int WIDOW_ORPHAN_SHIFT = 16;
    public static final int KEEP_WITH_NEXT_SIZE = 1;
    public static final int KEEP_WITH_NEXT_SHIFT = 17;
    public static final int KEEP_LINES_SIZE = 1;
    public static final int KEEP_LINES_SHIFT = 18;
    public static final int PAGE_BREAK_BEFORE_SIZE = 1;
    public static final int PAGE_BREAK_BEFORE_SHIFT = 19;
    public static final int VERTICAL_ALIGN_SIZE = 2;
    public static final int VERTICAL_ALIGN_SHIFT = 20;
    public static final int FONT_LINE_HEIGHT_SIZE = 1;
    public static final int FONT_LINE_HEIGHT_SHIFT = 22;
    public static final int HEADING_TYPE_SIZE = 2;
    public static final int HEADING_TYPE_SHIFT = 23;
    public static final int LEVEL_SIZE = 3;
    public static final int LEVEL_SHIFT = 25;
    public static final int CONNECT_BORDER_SIZE = 1;
    public static final int CONNECT_BORDER_SHIFT = 28;
    public static final int IGNORE_MARGIN_SIZE = 1;
    public static final int IGNORE_MARGIN_SHIFT = 29;
    long reserved;

    @Override
    public boolean isReady()
    {
        // Sets a default line spacing of 160 and turns the non-Latin break bit on; it always
        // reports ready.
        setLineSpacing(160);
        setBreakNonLatin(1);
        return true;
    }

    /**
     * Gives this shape the same values and references as record.
     */
    public boolean copyFrom(ParaShape record)
    {
        // Each reference of the source is taken before this shape's own is released, so copying a
        // shape onto itself never lets a count fall to zero in between.
        record.tabDefRef.addRef();
        tabDefRef.release();

        record.addShapeRef();
        // This must run before attributes is overwritten: releaseShapeRef reads this shape's
        // current heading type to choose the numbering or bullet table.
        releaseShapeRef();

        record.borderFillRef.addRef();
        borderFillRef.release();

        reserved = record.reserved;
        attributes = record.attributes;
        leftMargin = record.leftMargin;
        rightMargin = record.rightMargin;
        indent = record.indent;
        prevSpacing = record.prevSpacing;
        nextSpacing = record.nextSpacing;
        lineSpacing = record.lineSpacing;

        for (int i = 0; i < borderOffsets.length; i++)
        {
            borderOffsets[i] = record.borderOffsets[i];
        }

        numberingId = record.numberingId;
        bulletId = record.bulletId;

        borderFillRef.copy(record.borderFillRef);
        tabDefRef.copy(record.tabDefRef);
        return true;
    }

    @Override
    public boolean equals(Object obj)
    {
        // The argument is cast directly, so it must be a ParaShape; equality is field by field.
        ParaShape paraShape = (ParaShape)obj;
        if (reserved != paraShape.reserved)
        {
            return false;
        }

        if (attributes != paraShape.attributes)
        {
            return false;
        }

        if (leftMargin != paraShape.leftMargin)
        {
            return false;
        }

        if (rightMargin != paraShape.rightMargin)
        {
            return false;
        }

        if (indent != paraShape.indent)
        {
            return false;
        }

        if (prevSpacing != paraShape.prevSpacing)
        {
            return false;
        }

        if (nextSpacing != paraShape.nextSpacing)
        {
            return false;
        }

        if (lineSpacing != paraShape.lineSpacing)
        {
            return false;
        }

        for (int i = 0; i < borderOffsets.length; i++)
        {
            if (borderOffsets[i] != paraShape.borderOffsets[i])
            {
                return false;
            }
        }

        if (numberingId != paraShape.numberingId)
        {
            return false;
        }

        if (bulletId != paraShape.bulletId)
        {
            return false;
        }

        // Border fill and tab definition are compared by id only, not by content.
        if (borderFillRef.id != paraShape.borderFillRef.id)
        {
            return false;
        }

        if (tabDefRef.id != paraShape.tabDefRef.id)
        {
            return false;
        }

        return true;
    }

    @Override
    public void reset()
    {
        // The tab and border fill ids are just set to 0. The numbering or bullet reference is
        // released through clearShapeRef.
        tabDefRef.id = 0;

        clearShapeRef();

        borderFillRef.id = 0;
    }

    public final int leftMargin()
    {
        return leftMargin;
    }

    public final void setLeftMargin(int value)
    {
        leftMargin = value;
    }

    public final int getLeftMargin()
    {
        return leftMargin();
    }

    public final int rightMargin()
    {
        return rightMargin;
    }

    public final void setRightMargin(int value)
    {
        rightMargin = value;
    }

    public final int getRightMargin()
    {
        // 단락 오른쪽 여백
        return rightMargin();
    }

    public final int indent()
    {
        return indent;
    }

    public final void setIndent(int value)
    {
        indent = value;
    }

    public final int getIndent()
    {
        // 들여쓰기
        return indent();
    }

    public final int prevSpacing()
    {
        return prevSpacing;
    }

    public final void setPrevSpacing(int value)
    {
        prevSpacing = value;
    }

    public final int getPrevSpacing()
    {
        // 문단 위로의 간격
        return prevSpacing();
    }

    public final int nextSpacing()
    {
        return nextSpacing;
    }

    public final void setNextSpacing(int value)
    {
        nextSpacing = value;
    }

    public final int getNextSpacing()
    {
        // 문단 아래로의 간격
        return nextSpacing();
    }

    public final int lineSpacing()
    {
        return lineSpacing;
    }

    public final void setLineSpacing(int value)
    {
        lineSpacing = value;
    }

    public final int getLineSpacing()
    {
        // 줄간격
        return lineSpacing();
    }

    public final long lineSpacingType()
    {
        // Example: an attributes word of 0x0000000D gives line spacing type 1 (bits 0-1) and
        // alignment 3 (bits 2-4).
        return BitUtil.getBits(attributes, LINE_SPACING_TYPE_SHIFT, LINE_SPACING_TYPE_SIZE);
    }

    public final void setLineSpacingType(int value)
    {
        attributes = BitUtil.setBits(attributes, LINE_SPACING_TYPE_SHIFT, LINE_SPACING_TYPE_SIZE, value);
    }

    public final long getLineSpacingType()
    {
        return lineSpacingType();
    }

    public final long alignment()
    {
        return BitUtil.getBits(attributes, ALIGN_SHIFT, ALIGN_SIZE);
    }

    public final void setAlignment(int value)
    {
        attributes = BitUtil.setBits(attributes, ALIGN_SHIFT, ALIGN_SIZE, value);
    }

    public final long getAlignment()
    {
        return alignment();
    }

    public final long breakLatin()
    {
        return BitUtil.getBits(attributes, BREAK_LATIN_SHIFT, BREAK_LATIN_SIZE);
    }

    public final void setBreakLatin(int value)
    {
        attributes = BitUtil.setBits(attributes, BREAK_LATIN_SHIFT, BREAK_LATIN_SIZE, value);
    }

    public final long getBreakLatin()
    {
        return breakLatin();
    }

    public final boolean breakNonLatin()
    {
        // The one-bit flags below report true for any non-zero bit and are set from an int of 0 or
        // 1.
        return BitUtil.getBits(attributes, BREAK_NON_LATIN_SHIFT, BREAK_NON_LATIN_SIZE) != 0;
    }

    public final void setBreakNonLatin(int value)
    {
        attributes = BitUtil.setBits(attributes, BREAK_NON_LATIN_SHIFT, BREAK_NON_LATIN_SIZE, value);
    }

    public final boolean isBreakNonLatin()
    {
        return breakNonLatin();
    }

    public final boolean snapToGrid()
    {
        return BitUtil.getBits(attributes, SNAP_TO_GRID_SHIFT, SNAP_TO_GRID_SIZE) != 0;
    }

    public final void setSnapToGrid(int value)
    {
        attributes = BitUtil.setBits(attributes, SNAP_TO_GRID_SHIFT, SNAP_TO_GRID_SIZE, value);
    }

    public final boolean isSnapToGrid()
    {
        return snapToGrid();
    }

    public final long condense()
    {
        return BitUtil.getBits(attributes, CONDENSE_SHIFT, CONDENSE_SIZE);
    }

    public final void setCondense(int value)
    {
        attributes = BitUtil.setBits(attributes, CONDENSE_SHIFT, CONDENSE_SIZE, value);
    }

    public final long getCondense()
    {
        return condense();
    }

    public final boolean widowOrphan()
    {
        return BitUtil.getBits(attributes, WIDOW_ORPHAN_SHIFT, WIDOW_ORPHAN_SIZE) != 0;
    }

    public final void setWidowOrphan(int value)
    {
        attributes = BitUtil.setBits(attributes, WIDOW_ORPHAN_SHIFT, WIDOW_ORPHAN_SIZE, value);
    }

    public final boolean isWidowOrphan()
    {
        return widowOrphan();
    }

    public final boolean keepWithNext()
    {
        return BitUtil.getBits(attributes, KEEP_WITH_NEXT_SHIFT, KEEP_WITH_NEXT_SIZE) != 0;
    }

    public final void setKeepWithNext(int value)
    {
        attributes = BitUtil.setBits(attributes, KEEP_WITH_NEXT_SHIFT, KEEP_WITH_NEXT_SIZE, value);
    }

    public final boolean isKeepWithNext()
    {
        return keepWithNext();
    }

    public final boolean keepLines()
    {
        return BitUtil.getBits(attributes, KEEP_LINES_SHIFT, KEEP_LINES_SIZE) != 0;
    }

    public final void setKeepLines(int value)
    {
        attributes = BitUtil.setBits(attributes, KEEP_LINES_SHIFT, KEEP_LINES_SIZE, value);
    }

    public final boolean isKeepLines()
    {
        return keepLines();
    }

    public final boolean pageBreakBefore()
    {
        return BitUtil.getBits(attributes, PAGE_BREAK_BEFORE_SHIFT, PAGE_BREAK_BEFORE_SIZE) != 0;
    }

    public final void setPageBreakBefore(int value)
    {
        attributes = BitUtil.setBits(attributes, PAGE_BREAK_BEFORE_SHIFT, PAGE_BREAK_BEFORE_SIZE, value);
    }

    public final boolean isPageBreakBefore()
    {
        return pageBreakBefore();
    }

    public final long verticalAlign()
    {
        return BitUtil.getBits(attributes, VERTICAL_ALIGN_SHIFT, VERTICAL_ALIGN_SIZE);
    }

    public final void setVerticalAlign(int value)
    {
        attributes = BitUtil.setBits(attributes, VERTICAL_ALIGN_SHIFT, VERTICAL_ALIGN_SIZE, value);
    }

    public final long getVerticalAlign()
    {
        return verticalAlign();
    }

    public final boolean fontLineHeight()
    {
        return BitUtil.getBits(attributes, FONT_LINE_HEIGHT_SHIFT, FONT_LINE_HEIGHT_SIZE) != 0;
    }

    public final void setFontLineHeight(int value)
    {
        attributes = BitUtil.setBits(attributes, FONT_LINE_HEIGHT_SHIFT, FONT_LINE_HEIGHT_SIZE, value);
    }

    public final boolean isFontLineHeight()
    {
        return fontLineHeight();
    }

    public final long headingType()
    {
        return BitUtil.getBits(attributes, HEADING_TYPE_SHIFT, HEADING_TYPE_SIZE);
    }

    /**
     * The long is narrowed to int before packing. Changing the type this way does not release the
     * numbering or bullet reference; changeHeadingType does that.
     */
    public final void setHeadingType(long value)
    {
        attributes = BitUtil.setBits(attributes, HEADING_TYPE_SHIFT, HEADING_TYPE_SIZE, (int)value);
    }

    public final long level()
    {
        return BitUtil.getBits(attributes, LEVEL_SHIFT, LEVEL_SIZE);
    }

    public final void setLevel(int value)
    {
        attributes = BitUtil.setBits(attributes, LEVEL_SHIFT, LEVEL_SIZE, value);
    }

    public final long getLevel()
    {
        return level();
    }

    public final boolean connectBorder()
    {
        return BitUtil.getBits(attributes, CONNECT_BORDER_SHIFT, CONNECT_BORDER_SIZE) != 0;
    }

    public final void setConnectBorder(int value)
    {
        attributes = BitUtil.setBits(attributes, CONNECT_BORDER_SHIFT, CONNECT_BORDER_SIZE, value);
    }

    public final boolean isConnectBorder()
    {
        return connectBorder();
    }

    public final boolean ignoreMargin()
    {
        return BitUtil.getBits(attributes, IGNORE_MARGIN_SHIFT, IGNORE_MARGIN_SIZE) != 0;
    }

    public final void setIgnoreMargin(int value)
    {
        attributes = BitUtil.setBits(attributes, IGNORE_MARGIN_SHIFT, IGNORE_MARGIN_SIZE, value);
    }

    public final boolean isIgnoreMargin()
    {
        return ignoreMargin();
    }

    void releaseShapeRef()
    {
        // Only one of the two ids is live: numberingId for heading type 2, bulletId for type 3.
        // Types 0 and 1 hold no shared-table reference, so nothing is released.
        if (isNumbering())
        {
            SharedParsers.getNumberings().releaseItem(numberingId);
        }
        else
        if (isBullet())
        {
            SharedParsers.getBullets().releaseItem(bulletId);
        }
    }

    void addShapeRef()
    {
        if (isNumbering())
        {
            SharedParsers.getNumberings().addRef(numberingId);
        }
        else
        if (isBullet())
        {
            SharedParsers.getBullets().addRef(bulletId);
        }
    }

    /**
     * Releases the shape reference and zeroes the numbering and bullet ids.
     */
    void clearShapeRef()
    {
        // The release uses the current heading type, so it must come before the ids are zeroed or
        // the type is changed.
        releaseShapeRef();

        numberingId = 0;
        bulletId = 0;
    }

    long getHeadingType()
    {
        return headingType();
    }

    void changeHeadingType(long type)
    {
        // Example: going from type 2 to type 3 releases numberingId, zeroes both ids, and leaves
        // the bullet type with bulletId 0 until one is set.
        if (headingType() != type)
        {
            clearShapeRef();
            setHeadingType(type);
        }
    }

    TabDef getTabDef()
    {
        return (TabDef)tabDefRef.get();
    }

    long getTabDefId()
    {
        return tabDefRef.id;
    }

    public boolean setTabDef(TabDef tabDef)
    {
        return tabDefRef.set(tabDef);
    }

    void setTabDefId(long id)
    {
        // Only the id is stored; no reference count is changed and the controller is not
        // consulted.
        tabDefRef.id = (int)id;
    }

    long getNumberingId()
    {
        if (DebugUtil.assertEnabled)
        {
            DebugUtil.check(isNumbering());
        }

        // When the heading type is not numbering, -1 is returned (the debug check fails first if
        // assertions are on).
        return isNumbering() ? numberingId : -1;
    }

    long getBulletId()
    {
        if (DebugUtil.assertEnabled)
        {
            DebugUtil.check(isBullet());
        }

        return isBullet() ? bulletId : -1;
    }

    Numbering getNumbering()
    {
        if (DebugUtil.assertEnabled)
        {
            DebugUtil.check(isNumbering());
        }

        return isNumbering() ? (Numbering)SharedParsers.getNumberings().getItem(numberingId) : null;
    }

    BulletItem getBullet()
    {
        if (DebugUtil.assertEnabled)
        {
            DebugUtil.check(isBullet());
        }

        return isBullet() ? (BulletItem)SharedParsers.getBullets().getItem(bulletId) : null;
    }

    public boolean setNumbering(Numbering numbering)
    {
        if (DebugUtil.assertEnabled)
        {
            DebugUtil.check(isNumbering());
        }

        if (isNumbering())
        {
            long id;
            // The new numbering is added to the shared table first. If add returns -1, the old id
            // stays as it was and false is returned.
            if ((int)(id = SharedParsers.getNumberings().add(numbering)) == -1)
            {
                return false;
            }

            // The old entry is released only after the new id is known, and the new id then
            // replaces it.
            SharedParsers.getNumberings().releaseItem(numberingId);
            numberingId = (int)id;
            return true;
        }

        return false;
    }

    public boolean setBullet(BulletItem bullet)
    {
        if (DebugUtil.assertEnabled)
        {
            DebugUtil.check(isBullet());
        }

        if (isBullet())
        {
            long id;
            if ((int)(id = SharedParsers.getBullets().add(bullet)) == -1)
            {
                return false;
            }

            SharedParsers.getBullets().releaseItem(bulletId);
            bulletId = (int)id;
            return true;
        }

        return false;
    }

    void setNumberingId(long id)
    {
        if (DebugUtil.assertEnabled)
        {
            DebugUtil.check(isNumbering());
        }

        if (isNumbering())
        {
            // The new id's count goes up before the old one's goes down. So setting the id it
            // already holds, for example 4 to 4, never drops entry 4 to zero between the two
            // calls.
            SharedParsers.getNumberings().addRef((int)id);
            SharedParsers.getNumberings().releaseItem(numberingId);
            numberingId = (int)id;
        }
    }

    void setBulletId(long id)
    {
        if (DebugUtil.assertEnabled)
        {
            DebugUtil.check(isBullet());
        }

        if (isBullet())
        {
            SharedParsers.getBullets().addRef((int)id);
            SharedParsers.getBullets().releaseItem(bulletId);
            bulletId = (int)id;
        }
    }

    int getBorderOffset(int index)
    {
        if (DebugUtil.assertEnabled)
        {
            // The index must be 0 to 3 (left, right, top, bottom). The range is checked only with
            // assertions on; otherwise a bad index throws from the array access.
            DebugUtil.check((index >= 0) && (index < 4));
        }

        return borderOffsets[index];
    }

    void setBorderOffset(int index, int offset)
    {
        if (DebugUtil.assertEnabled)
        {
            DebugUtil.check((index >= 0) && (index < 4));
        }

        borderOffsets[index] = offset;
    }

    BorderFill getBorderFill()
    {
        return (BorderFill)borderFillRef.get();
    }

    long getBorderFillId()
    {
        return borderFillRef.id;
    }

    public boolean setBorderFill(BorderFill borderFill)
    {
        return borderFillRef.set(borderFill);
    }

    void setBorderFillId(long id)
    {
        borderFillRef.id = (int)id;
    }

    int calcLineSpacing(ListBase list)
    {
        if (DebugUtil.assertEnabled)
        {
            // Expects a non-zero line spacing type. The stored lineSpacing is scaled through
            // ParameterSetUtils for the given list.
            DebugUtil.check(lineSpacingType() != 0);
        }

        return ParameterSetUtils.scaleValue(list, lineSpacing());
    }

    public boolean isOutline()
    {
        return getHeadingType() == 1;
    }

    public boolean isNumbering()
    {
        return getHeadingType() == 2;
    }

    public boolean isBullet()
    {
        // 글머리표
        return getHeadingType() == 3;
    }

    /**
     * True for outline (1) or numbering (2) headings; bullets (3) and no heading (0) give false.
     */
    public boolean isOutlineOrNumbering()
    {
        return (getHeadingType() == 1) || (getHeadingType() == 2);
    }

    public boolean hasHeading()
    {
        return getHeadingType() != 0;
    }

    RecordBase getHeadingItem(SectionDef sec)
    {
        // The 3-bit level (0-7) picks the level entry. Outline levels come from the section's
        // outline, numbering levels from this shape's numbering, and bullets use their base info.
        // Heading type 0 gives null.
        switch((int)getHeadingType())
        {
            case 1:
                return sec.getOutline().getLevelInfo((int)level());

            case 2:
                return getNumbering().getLevelInfo((int)level());

            case 3:
                return getBullet().getBaseInfo();
        }

        return null;
    }

    void readWrite(RecordStream stream, int tag)
        throws IOException, XmlModelException
    {
        // The record has tag 25: the attribute word, six 32-bit values (left, right, indent,
        // previous, next, line), three 16-bit indexes (tab, shape, border fill) and four 16-bit
        // border offsets. Ids are turned into indexes on write and back into ids on read through
        // the controller.
        Controller controller = stream.getDocument().getController();

        if (stream.isWriting())
        {
            stream.writeHeader(25);

            int tabID = (int)controller.getTabDefIndex(tabDefRef.id);

            // The shape index stays 0 for heading types 0 and 1, which carry no numbering or
            // bullet.
            int shapeID = 0;
            if (isNumbering())
            {
                shapeID = (int)controller.getNumberingIndex(numberingId);
            }
            else if (isBullet())
            {
                shapeID = (int)controller.getBulletIndex(bulletId);
            }

            int borderID = (int)controller.getBorderFillIndex(borderFillRef.id);

            stream.writeUInt32(attributes);

            stream.writeInt32(leftMargin);
            stream.writeInt32(rightMargin);
            stream.writeInt32(indent);
            stream.writeInt32(prevSpacing);
            stream.writeInt32(nextSpacing);
            stream.writeInt32(lineSpacing);

            stream.writeUInt16(tabID);
            stream.writeUInt16(shapeID);
            stream.writeUInt16(borderID);

            for (int x = 0; x < 4; x++)
            {
                // Offsets are ints in memory but written as 16-bit values, so they are expected to
                // fit that range.
                stream.writeInt16(borderOffsets[x]);
            }
        }
        else
        {
            stream.readHeader(25);

            attributes = stream.readUInt32();

            leftMargin = stream.readInt32();
            rightMargin = stream.readInt32();
            indent = stream.readInt32();
            prevSpacing = stream.readInt32();
            nextSpacing = stream.readInt32();
            lineSpacing = stream.readInt32();

            int tabRef = stream.readUInt16();
            int shapeRef = stream.readUInt16();
            int borderRef = stream.readUInt16();

            for (int x = 0; x < 4; x++)
            {
                borderOffsets[x] = (int)stream.readInt16();
            }

            // Indexes are resolved only after every field is read, because the attribute word read
            // first decides whether shapeRef names a numbering or a bullet.
            setTabDefId(controller.getTabDefId(tabRef));

            if (isNumbering())
            {
                // setNumberingId takes a reference on the resolved id and releases the one held
                // before, which is usually 0 for a new shape.
                setNumberingId(controller.getNumberingId(shapeRef));
            }
            else if (isBullet())
            {
                setBulletId(controller.getBulletId(shapeRef));
            }
            else if (DebugUtil.assertEnabled)
            {
                // Without a numbering or bullet heading, the stored shape index is expected to be
                // 0.
                DebugUtil.check(shapeRef == 0);
            }

            setBorderFillId(controller.getBorderFillId(borderRef));

            // The record's id is taken from the tag passed in.
            id = tag;

            if (DebugUtil.traceEnabled)
            {
                dump(tag);
            }

            // endRecord is called only when reading; the write path only writes the header and
            // fields.
            stream.endRecord();
        }
    }

    void dump(int tag)
    {
        if (DebugUtil.traceEnabled)
        {
            DebugUtil.indent(1, "[ParaShape ID =" + Long.toString(tag) + "]");

            // == ParaShape ==
            {
                // Alignment values 0 to 5 each print a label. Values 6 and 7, which the 3-bit
                // field can hold, print none and the line starts at VerAlign.
                switch (((int)getAlignment()))
                {
                    case 0:
                        DebugUtil.print(0, "<PARASHAPE> Align=양쪽정렬");
                        break;

                    case 1:
                        DebugUtil.print(0, "<PARASHAPE> Align=왼쪽정렬");
                        break;

                    case 2:
                        DebugUtil.print(0, "<PARASHAPE> Align=오른쪽정렬");
                        break;

                    case 3:
                        DebugUtil.print(0, "<PARASHAPE> Align=가운데정렬");
                        break;

                    case 4:
                        DebugUtil.print(0, "<PARASHAPE> Align=배분정렬");
                        break;

                    case 5:
                        DebugUtil.print(0, "<PARASHAPE> Align=나눔정렬");
                        break;
                }

                DebugUtil.print(0,
                             ", VerAlign=" + getVerticalAlign()
                             + ", HeadingType=" + headingType()
                             + ", Level=" + getLevel()
                             + "\r\n");

                DebugUtil.print(0, "<PARAMARGIN> Left=" + leftMargin
                             + ", Right=" + rightMargin
                             + ", Indent=" + indent
                             + "\r\n");

                DebugUtil.print(0, "<PARASPACING> Type=" + getLineSpacingType()
                             + ", Line=" + lineSpacing
                             + ", Prev=" + prevSpacing
                             + ", Next=" + nextSpacing
                             + "\r\n");

                DebugUtil.print(0, "<BREAKWORD> Latin=" + getBreakLatin()
                             + ", NonLatin=" + Long.toString(isBreakNonLatin() ? 1 : 0)
                             + ", Condense=" + getCondense()
                             + "\r\n");

                DebugUtil.print(0, "<EXTENSION> WidowOrphan=" + Long.toString(isWidowOrphan() ? 1 : 0)
                             + ", KeepWithNext=" + Long.toString(isKeepWithNext() ? 1 : 0)
                             + ", KeepLines=" + Long.toString(isKeepLines() ? 1 : 0)
                             + ", PageBreakBefore=" + Long.toString(isPageBreakBefore() ? 1 : 0)
                             + ", FontLineHeight=" + Long.toString(isFontLineHeight() ? 1 : 0)
                             + ", SnapToGrid=" + Long.toString(isSnapToGrid() ? 1 : 0)
                             + "\r\n");

                // The offsets print in index order, with the same left, right, top, bottom labels
                // used by getBorderOffset callers.
                DebugUtil.print(0,
                             "<PARABORDER> OffsetLeft=" + borderOffsets[0]
                             + ", OffsetRight=" + borderOffsets[1]
                             + ", OffsetTop=" + borderOffsets[2]
                             + ", OffsetBottom=" + borderOffsets[3]
                             + ", Connect=" + Long.toString(isConnectBorder() ? 1 : 0)
                             + ", IgnoreMargin=" + Long.toString(isIgnoreMargin() ? 1 : 0)
                             + "\r\n");

                DebugUtil.print(0, "<TabDef ID> ID=" + tabDefRef.id + "\r\n");

                if (isNumbering())
                {
                    DebugUtil.print(0, "<NumberingShape ID> ID=" + numberingId + "\r\n");
                }
                else if (isBullet())
                {
                    DebugUtil.print(0, "<BulletShape ID> ID=" + bulletId + "\r\n");
                }

                DebugUtil.print(0, "<BorderFill ID> ID=" + borderFillRef.id + "\r\n");
            }

            DebugUtil.indent(-1);
        }
    }

    private long attributes = 0; // 문단모양마다 다양한 속성들을 가짐
    private int leftMargin = 0; // 문단 왼쪽 여백
    private int rightMargin = 0; // 단락 오른쪽 여백
    private int indent = 0;
    private int prevSpacing = 0; // 문단 위로의 간격
    private int nextSpacing = 0; // 문단 아래로의 간격
    private int lineSpacing = 0; // 줄간격
    /**
     * Border offsets by index: 0 left, 1 right, 2 top, 3 bottom; each is read from a 16-bit value.
     */
    private int[] borderOffsets = new int[4];
    /**
     * Meaningful only when the heading type is 2; it names an entry in the shared numbering table.
     */
    private int numberingId = 0;
    /**
     * Meaningful only when the heading type is 3; it names an entry in the shared bullet table.
     */
    private int bulletId = 0;
    /**
     * readWrite maps the border fill and tab definition references to indexes, and equals compares
     * them by id.
     */
    private BorderFillRef borderFillRef = new BorderFillRef();
    private TabDefRef tabDefRef = new TabDefRef();
}
