/*
 * A text cursor limited to one paragraph list. It stores that list next to the inherited paragraph
 * and position. The list's first and last paragraphs set the bounds for moving to the start, the
 * last paragraph or the end, and for stepping forward. The list comes from attach (the record's
 * first child), from a set overload, or from a move call given a non-null list. Move calls without
 * a list reuse the stored one, so a list must already be in place.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.PositionHolder;

public class ParaCursor
    extends TextCursor
{
    public static final int FLAG_START = 1;
    public static final int FLAG_END = 2;

    void set(ListBase list, TextCursor other)
    {
        // Inherited paragraph and position are copied first; the list is then replaced by the one
        // given, not taken from other.
        super.set(other);
        this.list = list;
    }

    void set(ListBase list, ShapeCursor cursor, long charPos)
    {
        super.set(cursor, charPos);

        this.list = list;
    }

    @Override
    void set(TextCursor other)
    {
        // Only inherited state is copied; the list this cursor already holds is kept.
        super.set(other);
    }

    void set(ParaCursor other)
    {
        super.set((TextCursor)other);
        list = other.list;
    }

    @Override
    void moveToStart()
    {
        moveToStart((ListBase)null);
    }

    void moveToStart(ListBase list)
    {
        // A null argument keeps the stored list; if none has been stored yet, getFirstPara is
        // called on null and throws.
        if (list != null)
        {
            this.list = list;
        }

        super.moveToStart(this.list.getFirstPara());
    }

    @Override
    void moveToLast()
    {
        moveToLast((ListBase)null);
    }

    void moveToLast(ListBase list)
    {
        if (list != null)
        {
            this.list = list;
        }

        super.moveToLast(this.list.getLastPara());
    }

    @Override
    void moveToEnd()
    {
        moveToEnd((ListBase)null);
    }

    void moveToEnd(ListBase list)
    {
        if (list != null)
        {
            this.list = list;
        }

        super.moveToEnd(this.list.getLastPara());
    }

    /**
     * Refreshing does nothing for this cursor; its state changes only through set, move and attach
     * calls.
     */
    @Override
    void refresh()
    {
    }

    ListBase getList()
    {
        return list;
    }

    @Override
    boolean isEmpty()
    {
        // Empty means no list is attached, whatever paragraph or position is held.
        return list == null;
    }

    /**
     * Returns false at the end of the last paragraph.
     */
    @Override
    boolean moveNext()
    {
        // advance works on a copy of the position, so the cursor changes only when it succeeds. At
        // the end of a paragraph it moves to position 0 of the next paragraph, or returns false
        // and stays put on the last one.
        PositionHolder pos = new PositionHolder(position);
        // At the end of the paragraph, continue with the next one
        if (!paragraph.advance(pos))
        {
            return nextParagraph();
        }

        position = pos.getValue();

        return true;
    }


    @Override
    boolean nextParagraph()
    {
        // On the last paragraph of the list, paragraph and position are left as they are.
        if (isAtLast())
        {
            return false;
        }

        paragraph = paragraph.getNext();
        position = 0;

        return true;
    }

    @Override
    boolean isAtFirst()
    {
        return paragraph == list.getFirstPara();
    }

    @Override
    boolean isAtLast()
    {
        return paragraph == list.getLastPara();
    }

    @Override
    boolean isAtEnd()
    {
        // True only when both hold: the cursor is on the list's last paragraph and at that
        // paragraph's end position.
        return isAtLast() ? (paragraph.isEndPos(position) ? true : false) : false;
    }

    @Override
    void attach(ControlBase record)
    {
        // The list is taken from the record's first child before the inherited attach runs.
        list = record.getFirstChild();

        super.attach(record);
    }

    public ListBase list = null;
}
