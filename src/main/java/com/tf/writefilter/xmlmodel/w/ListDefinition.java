/*
 * Writes one list definition: a listDef element carrying its numeric id as listDefId, followed by
 * every level added to it.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:listDef w:listDefId with its w:lvl levels.
 */
public class ListDefinition extends XmlElement {

    private int id;
    private final List<ListLevel> levels = new ArrayList<ListLevel>();

    public void setId(int id) {
        this.id = id;
    }

    public void addLevel(ListLevel level) {
        levels.add(level);
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "listDef");
        attr(w, "listDefId", Integer.toString(id));
        // Levels come out in the order addLevel was called, not sorted by their own level number.
        for (ListLevel l : levels)
            l.write(w);
        w.writeEndElement();
    }
}
