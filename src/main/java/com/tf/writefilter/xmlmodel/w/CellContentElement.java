package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The block content of a table cell (or of a text box); at least one paragraph is written.
 */
public class CellContentElement extends BlockContainer {

    public void write(XMLStreamWriter w) throws XMLStreamException {
        // An empty cell or text box still gets one empty paragraph.
        writeContent(w);
    }
}
