/*
 * Writes an empty w:col element. Its width in twips is always written, zero if never set, while
 * w:space is written only after setSpace has been called.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:col (twips).
 */
public class Column extends XmlElement {

    private int width;
    /**
     * An Integer, so that "never set" is null and can be told apart from a spacing of zero.
     */
    private Integer space;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSpace(int space) {
        this.space = Integer.valueOf(space);
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        empty(w, "col");
        attr(w, "w", Integer.toString(width));
        if (space != null)
            attr(w, "space", space.toString());
    }
}
