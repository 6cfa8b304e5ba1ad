package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:hdr / w:ftr with w:type odd (1), even (2) or first (3).
 */
public class HeaderFooter extends BlockContainer {

    private final boolean header;
    /**
     * Any value other than 2 or 3 is written as odd.
     */
    private int type = 1;

    public HeaderFooter(boolean header) {
        this.header = header;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void addEmptyParagraph() {
        // Same as flush: appends one empty paragraph each time.
        flush();
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        write(w, null);
    }

    /** Writes the header/footer, with extra (the page number paragraph) after its content when given. */
    void write(XMLStreamWriter w, XmlElement extra) throws XMLStreamException {
        start(w, header ? "hdr" : "ftr");
        attr(w, "type", type == 2 ? "even" : type == 3 ? "first" : "odd");
        // With extra, the content is written as is, without the empty-paragraph fallback, since
        // extra already gives a block.
        if (extra != null) {
            for (XmlElement e : content)
                e.write(w);
            extra.write(w);
        } else {
            writeContent(w);
        }
        w.writeEndElement();
    }
}
