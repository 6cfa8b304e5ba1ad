/*
 * Subclasses give the element name through getElementName, and write wraps every added run in that
 * element, in the order the runs were added, with no properties of its own.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A named list of runs (w:rt, w:rubyBase).
 */
public abstract class RunList extends XmlElement {

    private final List<Run> runs = new ArrayList<Run>();

    public void addRun(Run run) {
        runs.add(run);
    }

    protected abstract String getElementName();

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, getElementName());
        for (Run r : runs)
            r.write(w);
        w.writeEndElement();
    }
}
