/*
 * Builds a paragraph from optional properties and an ordered list of inline children, then writes
 * it as a p element. Every add method appends to one list, so output order is call order. A
 * paragraph that ends a section is written through writeWithSection, which puts the section
 * properties inside its paragraph properties.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:p: optional w:pPr, then the inline content (runs, notes marks, bookmarks, objects).
 */
public class Paragraph extends ContentElement {

    private ParagraphProperties properties;
    private final List<XmlElement> children = new ArrayList<XmlElement>();

    public void setProperties(ParagraphProperties properties) {
        this.properties = properties;
    }

    public ParagraphProperties getProperties() {
        return properties;
    }

    public void addRun(Run run) {
        children.add(run);
    }

    /** Any inline element (a Comment, a Run, a Footnote/Endnote run). */
    public void add(Object element) {
        // The cast throws ClassCastException when the argument is not an XmlElement.
        children.add((XmlElement) element);
    }

    public void addAnchoredObject(AnchoredObject object) {
        children.add(object);
    }

    public void addInlineObject(InlineObject object) {
        children.add(object);
    }

    public void addNoteMark(NoteMark mark) {
        children.add(mark);
    }

    public void addRangeStart(RangeStart start) {
        children.add(start);
    }

    public void addRangeEnd(RangeEnd end) {
        children.add(end);
    }

    /**
     * True only when no child was added; properties alone don't count.
     */
    public boolean isEmpty() {
        return children.isEmpty();
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        write(w, null);
    }

    /** Writes the paragraph with sectPr in its w:pPr (the break after a section). */
    public void writeWithSection(XMLStreamWriter w, SectionProperties sectPr) throws XMLStreamException {
        write(w, sectPr);
    }

    private void write(XMLStreamWriter w, SectionProperties sectPr) throws XMLStreamException {
        start(w, "p");
        // Properties are written when either is present; a section break on a paragraph without
        // properties gets a default ParagraphProperties just to carry the sectPr.
        if (properties != null || sectPr != null)
            (properties != null ? properties : new ParagraphProperties()).write(w, sectPr);
        for (XmlElement e : children) {
            // A note is a block container, so it is wrapped in a run here to sit inline.
            if (e instanceof NoteBase) {
                start(w, "r");
                e.write(w);
                w.writeEndElement();
            } else {
                e.write(w);
            }
        }
        w.writeEndElement();
    }
}
