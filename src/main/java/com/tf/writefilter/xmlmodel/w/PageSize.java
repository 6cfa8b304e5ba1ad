/*
 * Holds a page size in twips, defaulting to 11906 by 16838, and writes an empty pgSz element with
 * w and h attributes. It adds orient landscape only for orientation 1.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:pgSz (twips); orientation 0 portrait, 1 landscape.
 */
public class PageSize extends XmlElement {

    private int width = 11906;
    private int height = 16838;
    /**
     * Never null here, since both the initializer and the setter box a value; any value but 1,
     * such as 0 or 2, leaves orient out.
     */
    private Integer orientation = Integer.valueOf(0);

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setOrientation(int orientation) {
        this.orientation = Integer.valueOf(orientation);
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        empty(w, "pgSz");
        attr(w, "w", Integer.toString(width));
        attr(w, "h", Integer.toString(height));
        if (orientation != null && orientation.intValue() == 1)
            attr(w, "orient", "landscape");
    }
}
