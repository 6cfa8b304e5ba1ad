// Stand-in for the maker's library: the host's XML writer factory, here the JDK's StAX writer.
package com.tf.io.xml;

import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public final class XmlWriterFactory {

    private XmlWriterFactory() {
    }

    /** A StAX writer that writes UTF-8 to out. */
    public static XMLStreamWriter create(OutputStream out) throws XMLStreamException {
        return XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
    }
}
