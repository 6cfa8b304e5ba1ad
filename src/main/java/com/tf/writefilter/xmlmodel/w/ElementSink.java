package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.wx.DataHandler;

/**
 * Something block content is written into: a section, header/footer, note, comment, text box or table cell.
 */
public interface ElementSink {

    void addXmlElement(XmlElement xmlElement);

    /** The last block element added, or null. */
    ContentElement getResult();

    /**
     * Returns false when the handler is not taken; BlockContainer refuses only null.
     */
    boolean addHandler(DataHandler dataHandler);

    /** Appends an empty paragraph. */
    boolean flush();

    /**
     * Handlers count as content.
     */
    boolean isEmpty();
}
