package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:ruby: w:rubyPr, w:rt (ruby text), w:rubyBase (main text).
 */
public class DutmalNode extends XmlElement {

    private HeaderNode header;
    private HeaderAttrNode headerAttr;
    private HeaderRefNode headerRef;

    /** w:rubyBase */
    public void setHeader(HeaderNode header) {
        this.header = header;
    }

    /** w:rubyPr */
    public void setHeaderAttr(HeaderAttrNode headerAttr) {
        this.headerAttr = headerAttr;
    }

    /** w:rt */
    public void setHeaderRef(HeaderRefNode headerRef) {
        this.headerRef = headerRef;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "ruby");
        (headerAttr != null ? headerAttr : new HeaderAttrNode()).write(w);
        (headerRef != null ? headerRef : new HeaderRefNode()).write(w);
        (header != null ? header : new HeaderNode()).write(w);
        w.writeEndElement();
    }
}
