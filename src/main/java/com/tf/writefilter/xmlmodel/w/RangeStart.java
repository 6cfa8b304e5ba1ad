/*
 * Writes a bookmark start as an empty aml:annotation with an aml:id and a type attribute, plus a
 * name attribute only when one was set.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Bookmark start: aml:annotation w:type="Word.Bookmark.Start".
 */
public class RangeStart extends XmlElement {

    /**
     * A RangeEnd pairs with this mark through an equal id; both default to 0.
     */
    private String id = "0";
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        w.writeEmptyElement("aml", "annotation", AML);
        w.writeAttribute("aml", AML, "id", id);
        attr(w, "type", "Word.Bookmark.Start");
        if (name != null)
            attr(w, "name", name);
    }
}
