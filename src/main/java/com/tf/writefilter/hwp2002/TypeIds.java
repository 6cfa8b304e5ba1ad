package com.tf.writefilter.hwp2002;

/**
 * Ctrl ids of the ellipse and line components and of footnotes ('fn  ') and endnotes ('en  ').
 */
public final class TypeIds {

    private TypeIds() {
    }

    /**
     * Four ASCII characters packed high byte first; DebugUtil.ctrlIdToString turns the value back
     * into the same text.
     */
    public static final long ELLIPSE = ('$' << 24) | ('e' << 16) | ('l' << 8) | 'l';
    public static final long LINE = ('$' << 24) | ('l' << 16) | ('i' << 8) | 'n';
    public static final long FOOTNOTE = ('f' << 24) | ('n' << 16) | (' ' << 8) | ' ';
    public static final long ENDNOTE = ('e' << 24) | ('n' << 16) | (' ' << 8) | ' ';
}
