/*
 * Writes w:tblBorders from the four inherited sides, and gives each side the table's default
 * border as its fallback. The default also becomes the inside horizontal and vertical borders.
 * Nothing is written when no side is set and there is no default.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:tblBorders; sides without size or colour take them from the table's default border, which also
 * gives w:insideH and w:insideV.
 */
public class TableBordersElement extends BorderBox {

    private BorderLine defaultBorder;

    /**
     * This is package-private. TablePropertiesElement calls it from both of its setters to keep
     * the default border linked.
     */
    void setDefaultBorder(BorderLine defaultBorder) {
        this.defaultBorder = defaultBorder;
    }

    protected String getElementName() {
        return "tblBorders";
    }

    @Override
    public void write(XMLStreamWriter w) throws XMLStreamException {
        if (!isSet() && defaultBorder == null)
            return;
        start(w, "tblBorders");
        top.write(w, "w", W, "top", defaultBorder);
        left.write(w, "w", W, "left", defaultBorder);
        bottom.write(w, "w", W, "bottom", defaultBorder);
        right.write(w, "w", W, "right", defaultBorder);
        // Without a default border, no inside borders are written.
        if (defaultBorder != null) {
            defaultBorder.write(w, "w", W, "insideH", null);
            defaultBorder.write(w, "w", W, "insideV", null);
        }
        w.writeEndElement();
    }
}
