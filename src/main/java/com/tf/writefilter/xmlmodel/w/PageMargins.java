/*
 * Holds page margins in twips and writes them as an empty pgMar element with seven attributes. It
 * defaults to 1440 on each side, 720 for header and footer and no gutter, and also derives the
 * usable text width.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:pgMar (twips).
 */
public class PageMargins extends XmlElement {

    private int top = 1440;
    private int right = 1440;
    private int bottom = 1440;
    private int left = 1440;
    private int header = 720;
    private int footer = 720;
    private int gutter = 0;

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setHeader(int header) {
        this.header = header;
    }

    public void setFooter(int footer) {
        this.footer = footer;
    }

    public void setGutter(int gutter) {
        this.gutter = gutter;
    }

    /** The text width of a page: its width less the left and right margins and the gutter. */
    public int getTextWidth(int pageWidth) {
        // With the defaults on an 11906-wide page: 11906 - 1440 - 1440 - 0 = 9026. A result below
        // zero is returned as is.
        return pageWidth - left - right - gutter;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        // The attributes follow the empty element and attach to it, so no end element is written.
        empty(w, "pgMar");
        attr(w, "top", Integer.toString(top));
        attr(w, "right", Integer.toString(right));
        attr(w, "bottom", Integer.toString(bottom));
        attr(w, "left", Integer.toString(left));
        attr(w, "header", Integer.toString(header));
        attr(w, "footer", Integer.toString(footer));
        attr(w, "gutter", Integer.toString(gutter));
    }
}
