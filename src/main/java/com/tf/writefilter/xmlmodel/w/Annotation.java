/*
 * Writes a comment as aml:annotation with an aml:id, which defaults to "0", and type Word.Comment.
 * The comment's blocks go inside aml:content, and an empty comment still gets one empty paragraph.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * aml:annotation w:type="Word.Comment" with its paragraphs in aml:content.
 */
public class Annotation extends BlockContainer {

    private String id = "0";

    public void setId(String id) {
        this.id = id;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        w.writeStartElement("aml", "annotation", AML);
        w.writeAttribute("aml", AML, "id", id);
        attr(w, "type", "Word.Comment");
        w.writeStartElement("aml", "content", AML);
        // The two end calls close aml:content first and then aml:annotation.
        writeContent(w);
        w.writeEndElement();
        w.writeEndElement();
    }
}
