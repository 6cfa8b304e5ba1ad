/*
 * Pairs a paragraph node with a character offset in it. moveToStart and moveToLast both set the
 * offset to 0, while moveToEnd takes the paragraph's end position. moveNext and nextParagraph
 * always return false, isAtFirst and isAtLast always return true, and refresh and attach do
 * nothing.
 */
package com.tf.writefilter.hwp2002;

/**
 * A text position: a paragraph and a character offset in it.
 */
public class TextCursor {
    public ShapeCursor paragraph = null;
    public long position = 0;

    void set(TextCursor other) {
        paragraph = other.paragraph;
        position = other.position;
    }

    void set(ShapeCursor cursor, long charPos) {
        paragraph = cursor;
        position = charPos;
    }

    void moveToStart(ShapeCursor para) {
        set(para, 0);
    }

    void moveToLast(ShapeCursor para) {
        set(para, 0);
    }

    /**
     * A null paragraph gives offset 0 instead of calling getEndPos on null.
     */
    void moveToEnd(ShapeCursor para) {
        set(para, para == null ? 0 : para.getEndPos());
    }

    void moveToStart() {
        moveToStart(paragraph);
    }

    void moveToLast() {
        moveToLast(paragraph);
    }

    void moveToEnd() {
        moveToEnd(paragraph);
    }

    void refresh() {
    }

    boolean isEmpty() {
        return paragraph == null;
    }

    boolean moveNext() {
        return false;
    }

    boolean nextParagraph() {
        return false;
    }

    boolean isAtFirst() {
        return true;
    }

    boolean isAtLast() {
        return true;
    }

    boolean isAtEnd() {
        // An empty cursor counts as at the end; otherwise the paragraph decides whether the offset
        // is its end.
        return paragraph == null || paragraph.isEndPos(position);
    }

    void attach(ControlBase record) {
    }

    public void reset() {
        paragraph = null;
        position = 0;
    }

    public ShapeCursor getNode() {
        return paragraph;
    }

    /**
     * Returns this cursor and not a copy, so changes made through the result move this cursor.
     */
    public TextCursor getCursor() {
        return this;
    }

    public long getPosition() {
        return position;
    }
}
