/*
 * Writes a v:textbox whose paragraphs sit in a CellContentElement. Every ElementSink call goes
 * straight to that content, so blocks can be collected while the box is still open. Nothing is
 * written until close() has been called. After that, write emits v:textbox with a w:txbxContent
 * child holding the content, which always has at least one paragraph.
 */
package com.tf.writefilter.xmlmodel.vml;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.w.CellContentElement;
import com.tf.writefilter.xmlmodel.w.ContentElement;
import com.tf.writefilter.xmlmodel.w.ElementSink;
import com.tf.writefilter.xmlmodel.w.XmlElement;
import com.tf.writefilter.xmlmodel.wx.DataHandler;

/**
 * v:textbox with its paragraphs in w:txbxContent; written only once closed.
 */
public class VmlTextbox extends VmlElement implements ElementSink {

    private final CellContentElement content = new CellContentElement();
    private boolean closed;
    /**
     * Defaults to a fixed size; only false adds mso-fit-shape-to-text when the box is written.
     */
    private boolean fixedSize = true;

    protected String getTagName() {
        return "textbox";
    }

    /** False when the shape is fitted to the text. */
    public void setFixedSize(boolean fixedSize) {
        this.fixedSize = fixedSize;
    }

    public boolean hasContent() {
        return !content.isEmpty();
    }

    /** Marks the text box complete; it is written from now on. */
    public void close() {
        closed = true;
    }

    public void addXmlElement(XmlElement xmlElement) {
        content.addXmlElement(xmlElement);
    }

    public ContentElement getResult() {
        return content.getResult();
    }

    public boolean addHandler(DataHandler dataHandler) {
        return content.addHandler(dataHandler);
    }

    public boolean flush() {
        return content.flush();
    }

    public boolean isEmpty() {
        return content.isEmpty();
    }

    @Override
    protected void write(XMLStreamWriter w, boolean inGroup) throws XMLStreamException {
        // Both write(w) and a group's write(w, true) arrive here, so an unclosed text box is left
        // out of either kind of output.
        if (!closed)
            return;
        // Set at write time rather than in setFixedSize; because it is a map key, writing the box
        // more than once still adds the property only once.
        if (!fixedSize)
            setStyleProperty("mso-fit-shape-to-text", "t");
        super.write(w, inGroup);
    }

    @Override
    protected void writeChildren(XMLStreamWriter w) throws XMLStreamException {
        w.writeStartElement("w", "txbxContent", W);
        // An empty content still writes one empty paragraph, through writeContent.
        content.write(w);
        w.writeEndElement();
    }
}
