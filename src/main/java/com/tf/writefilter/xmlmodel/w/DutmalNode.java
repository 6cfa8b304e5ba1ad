/*
 * Writes a w:ruby element whose three children always appear in the order rubyPr, rt, rubyBase.
 * Each part is set separately and may be left unset.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:ruby: w:rubyPr, w:rt (ruby text), w:rubyBase (main text).
 */
public class DutmalNode extends XmlElement {

    private HeaderNode rubyBase;
    private HeaderAttrNode rubyProperties;
    private HeaderRefNode rubyText;

    /** w:rubyBase */
    public void setRubyBase(HeaderNode rubyBase) {
        this.rubyBase = rubyBase;
    }

    /** w:rubyPr */
    public void setRubyProperties(HeaderAttrNode rubyProperties) {
        this.rubyProperties = rubyProperties;
    }

    /** w:rt */
    public void setRubyText(HeaderRefNode rubyText) {
        this.rubyText = rubyText;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        // An unset part is replaced by a freshly built default object, so the element still
        // contains all three children when nothing was assigned.
        start(w, "ruby");
        (rubyProperties != null ? rubyProperties : new HeaderAttrNode()).write(w);
        (rubyText != null ? rubyText : new HeaderRefNode()).write(w);
        (rubyBase != null ? rubyBase : new HeaderNode()).write(w);
        w.writeEndElement();
    }
}
