/*
 * Holds the four sides of a border group and writes them as one element whose name, prefix and
 * namespace subclasses choose. Nothing is written unless at least one side has a style. When
 * written, the sides come out as top, left, bottom, right, followed by any extra lines from
 * writeMore. Sides without a style are left out of the element.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A border group (w:pBdr, w:tblBorders, w:tcBorders, wx:borders): the four sides, written top, left, bottom, right.
 */
public abstract class BorderBox extends XmlElement {

    /**
     * Public and replaceable: copyFrom assigns new line objects, so a line fetched earlier through
     * a getter no longer belongs to this box after a copy.
     */
    public BorderLine top = new BorderLine();
    public BorderLine left = new BorderLine();
    public BorderLine bottom = new BorderLine();
    public BorderLine right = new BorderLine();

    public BorderLine getTop() {
        return top;
    }

    public BorderLine getLeft() {
        return left;
    }

    public BorderLine getBottom() {
        return bottom;
    }

    public BorderLine getRight() {
        return right;
    }

    public boolean isSet() {
        return top.isSet() || left.isSet() || bottom.isSet() || right.isSet();
    }

    protected void copyFrom(BorderBox other) {
        // Each side is cloned, so later changes to this box leave the other box's lines untouched.
        top = (BorderLine) other.top.clone();
        left = (BorderLine) other.left.clone();
        bottom = (BorderLine) other.bottom.clone();
        right = (BorderLine) other.right.clone();
    }

    /**
     * Overridable so that a group can be written under another prefix and namespace, such as
     * wx:borders.
     */
    protected String getPrefix() {
        return "w";
    }

    protected String getNamespace() {
        return W;
    }

    protected abstract String getElementName();

    /** Sides after the four (inside lines, diagonals). */
    protected void writeMore(XMLStreamWriter w) throws XMLStreamException {
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        // The whole element is skipped when no side has a style, so no empty container is ever
        // written.
        if (!isSet())
            return;
        String p = getPrefix();
        String ns = getNamespace();
        w.writeStartElement(p, getElementName(), ns);
        // No fallback is passed, so a side with no size, space or colour writes sz 4, space 0 and
        // color "auto".
        top.write(w, p, ns, "top", null);
        left.write(w, p, ns, "left", null);
        bottom.write(w, p, ns, "bottom", null);
        right.write(w, p, ns, "right", null);
        // Extra lines come after the four sides and inside the same element.
        writeMore(w);
        w.writeEndElement();
    }
}
