/*
 * Paragraph style of type paragraph; it writes its own paragraph properties, when set, before what
 * StyleDefinition writes.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:style w:type="paragraph" with w:pPr and w:rPr.
 */
public class ParagraphStyle extends StyleDefinition {

    private ParagraphProperties paragraphProperties;

    public void setParagraphProperties(ParagraphProperties paragraphProperties) {
        this.paragraphProperties = paragraphProperties;
    }

    protected String getType() {
        return "paragraph";
    }

    protected void writeProperties(XMLStreamWriter w) throws XMLStreamException {
        if (paragraphProperties != null)
            paragraphProperties.write(w);
        // The super call comes second so pPr precedes the base class output.
        super.writeProperties(w);
    }
}
