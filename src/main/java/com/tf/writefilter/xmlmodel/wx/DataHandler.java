/*
 * Writes the inherited block content of a BlockContainer inside one wx:sub-section element in the
 * WX namespace, so a group of blocks nests within a section.
 */
package com.tf.writefilter.xmlmodel.wx;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.w.BlockContainer;

/**
 * wx:sub-section: a group of blocks inside a section.
 */
public class DataHandler extends BlockContainer {

    public void write(XMLStreamWriter w) throws XMLStreamException {
        w.writeStartElement("wx", "sub-section", WX);
        writeContent(w);
        w.writeEndElement();
    }
}
