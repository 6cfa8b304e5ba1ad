/*
 * Writes a w:list element binding an instance id (ilfo) to a list definition id (ilst);
 * ParagraphProperties.setList refers to the instance id.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:list w:ilfo with w:ilst pointing at its ListDefinition.
 */
public class ListInstance extends XmlElement {

    private int id;
    /**
     * Written as given; no lookup against ListDefinition ids happens here.
     */
    private int definitionId;

    public void setId(int id) {
        this.id = id;
    }

    public void setDefinitionId(int definitionId) {
        this.definitionId = definitionId;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "list");
        attr(w, "ilfo", Integer.toString(id));
        val(w, "ilst", definitionId);
        w.writeEndElement();
    }
}
