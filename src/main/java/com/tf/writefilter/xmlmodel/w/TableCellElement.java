/*
 * Writes w:tc as its properties followed by its content. The properties start as a new instance,
 * so getProperties returns an object until setProperties(null) is called, and after that w:tcPr is
 * skipped.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:tc: w:tcPr and the cell's blocks.
 */
public class TableCellElement extends XmlElement {

    private TableCellPropertiesElement properties = new TableCellPropertiesElement();
    private CellContentElement content;

    public TableCellPropertiesElement getProperties() {
        return properties;
    }

    public void setProperties(TableCellPropertiesElement properties) {
        this.properties = properties;
    }

    public void setContent(CellContentElement content) {
        this.content = content;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "tc");
        if (properties != null)
            properties.write(w);
        (content != null ? content : new CellContentElement()).write(w);
        w.writeEndElement();
    }
}
