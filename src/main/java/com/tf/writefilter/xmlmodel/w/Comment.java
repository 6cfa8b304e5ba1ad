package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The w:r holding a comment: its w:rPr (a CommentReference) and the aml:annotation.
 */
public class Comment extends XmlElement {

    private RunProperties properties;
    private final List<XmlElement> content = new ArrayList<XmlElement>();

    /** An Annotation or the run's RunProperties. */
    public void add(Object element) {
        if (element instanceof RunProperties)
            properties = (RunProperties) element;
        else
            content.add((XmlElement) element);
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "r");
        if (properties != null)
            properties.write(w);
        for (XmlElement e : content)
            e.write(w);
        w.writeEndElement();
    }
}
