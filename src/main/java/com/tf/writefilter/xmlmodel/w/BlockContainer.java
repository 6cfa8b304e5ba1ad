/*
 * Keeps one ordered list of blocks and data handlers, to which the ElementSink calls append.
 * getResult finds the most recent content block, and flush ends the current block by appending a
 * new empty paragraph. writeContent writes everything in insertion order.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.wx.DataHandler;

/**
 * Common body of the elements holding block content (paragraphs, tables).
 */
public abstract class BlockContainer extends ContentElement implements ElementSink {

    protected final List<XmlElement> content = new ArrayList<XmlElement>();

    public void addXmlElement(XmlElement xmlElement) {
        // A null element is dropped without error; a null handler, by contrast, is reported by a
        // false return.
        if (xmlElement != null)
            content.add(xmlElement);
    }

    public ContentElement getResult() {
        // Scans backwards, skipping handlers and other non-content elements, and returns the last
        // ContentElement, or null if there is none.
        for (int i = content.size() - 1; i >= 0; i--) {
            if (content.get(i) instanceof ContentElement)
                return (ContentElement) content.get(i);
        }
        return null;
    }

    public boolean addHandler(DataHandler dataHandler) {
        if (dataHandler == null)
            return false;
        content.add(dataHandler);
        return true;
    }

    public boolean flush() {
        // Always succeeds and always adds a new paragraph, even when the last block is already
        // empty.
        content.add(new Paragraph());
        return true;
    }

    public boolean isEmpty() {
        return content.isEmpty();
    }

    /** Writes the blocks; an empty container gets one empty paragraph. */
    protected void writeContent(XMLStreamWriter w) throws XMLStreamException {
        // A container with no blocks still writes one empty paragraph.
        if (content.isEmpty())
            new Paragraph().write(w);
        for (XmlElement e : content)
            e.write(w);
    }
}
