/*
 * Writes the note-number run of a footnote or endnote: an r element with superscript run
 * properties and one empty reference mark.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The note number inside a footnote/endnote: a superscript run with w:footnoteRef or w:endnoteRef.
 */
public class NoteMark extends XmlElement {

    private boolean endnote;

    public void setFootnote(boolean footnote) {
        // Both setters drive the single endnote flag, so the last call wins; a new mark, or one
        // after setFootnote(true), is a footnote.
        this.endnote = !footnote;
    }

    public void setEndnote(boolean endnote) {
        this.endnote = endnote;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "r");
        start(w, "rPr");
        val(w, "vertAlign", "superscript");
        w.writeEndElement();
        empty(w, endnote ? "endnoteRef" : "footnoteRef");
        w.writeEndElement();
    }
}
