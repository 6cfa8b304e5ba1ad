package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:footnote / w:endnote: a separator in w:docPr, or a note in the text (a paragraph wraps it in a w:r).
 * type 0 normal, 1 continuation-separator, 2 separator.
 */
public abstract class NoteBase extends BlockContainer {

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void addParagraph(Paragraph paragraph) {
        addXmlElement(paragraph);
    }

    protected abstract String getElementName();

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, getElementName());
        // Types other than 1 and 2 write no w:type, which gives a normal note.
        if (type == 1)
            attr(w, "type", "continuation-separator");
        else if (type == 2)
            attr(w, "type", "separator");
        // A note with no paragraphs still gets one empty paragraph.
        writeContent(w);
        w.writeEndElement();
    }
}
