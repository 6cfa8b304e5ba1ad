package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Bookmark end: aml:annotation w:type="Word.Bookmark.End".
 */
public class RangeEnd extends XmlElement {

    /**
     * Must equal the id of the matching RangeStart; two ends left at "0" cannot be told apart.
     */
    private String id = "0";

    public void setId(String id) {
        this.id = id;
    }

    /** Kept for symmetry with RangeStart; the end mark is matched by id. */
    public void setName(String name) {
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        // The aml prefix and namespace go on the element and the id; type is a w: attribute.
        w.writeEmptyElement("aml", "annotation", AML);
        w.writeAttribute("aml", AML, "id", id);
        attr(w, "type", "Word.Bookmark.End");
    }
}
