/*
 * Writes the document-wide w:docPr element from two flags and at most one footnote and one endnote
 * properties object, gathered through add.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:docPr. Every section adds its note properties; the first of each kind is written.
 */
public class DocumentProperties extends XmlElement {

    private boolean evenAndOddHeaders;
    private boolean displayBackgroundShape;
    private FootnotePr footnotePr;
    private EndnotePr endnotePr;

    public void setEvenAndOddHeaders(boolean evenAndOddHeaders) {
        this.evenAndOddHeaders = evenAndOddHeaders;
    }

    void setDisplayBackgroundShape(boolean displayBackgroundShape) {
        this.displayBackgroundShape = displayBackgroundShape;
    }

    /** A FootnotePr or an EndnotePr. */
    public void add(Object properties) {
        // An object of any other type falls through both branches and is dropped without error.
        if (properties instanceof FootnotePr) {
            if (footnotePr == null)
                footnotePr = (FootnotePr) properties;
        } else if (properties instanceof EndnotePr) {
            if (endnotePr == null)
                endnotePr = (EndnotePr) properties;
        }
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        // Child order is fixed: displayBackgroundShape, evenAndOddHeaders, footnotePr, endnotePr.
        // Each is skipped when false or absent, so a fresh object writes an empty docPr.
        start(w, "docPr");
        if (displayBackgroundShape)
            empty(w, "displayBackgroundShape");
        if (evenAndOddHeaders)
            empty(w, "evenAndOddHeaders");
        if (footnotePr != null)
            footnotePr.write(w);
        if (endnotePr != null)
            endnotePr.write(w);
        w.writeEndElement();
    }
}
