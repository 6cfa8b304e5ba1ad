/*
 * The base for w:style. Subclasses supply the w:type value and may override writeProperties to add
 * their own property elements. write emits the type, an optional styleId attribute, an optional
 * name, and then the properties.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:style: w:type, w:styleId, w:name, then the properties of the subclass.
 */
public abstract class StyleDefinition extends XmlElement {

    private String name;
    private String styleId;
    protected RunProperties runProperties;

    public void setName(String name) {
        this.name = name;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setRunProperties(RunProperties runProperties) {
        this.runProperties = runProperties;
    }

    protected abstract String getType();

    /**
     * An override replaces this method, so w:rPr is written only if the override calls it.
     */
    protected void writeProperties(XMLStreamWriter w) throws XMLStreamException {
        if (runProperties != null)
            runProperties.write(w);
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "style");
        // Attributes must be written before any child element, so the type and styleId come before
        // the name.
        attr(w, "type", getType());
        if (styleId != null)
            attr(w, "styleId", styleId);
        if (name != null)
            val(w, "name", name);
        writeProperties(w);
        w.writeEndElement();
    }
}
