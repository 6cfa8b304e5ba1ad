/*
 * Writes a section's w:cols element. It always carries a column count and an optional spacing, and
 * it carries an equalWidth off flag plus each column's own element only when widths are unequal
 * and at least one Column was added.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:cols.
 */
public class Columns extends XmlElement {

    private int count = 1;
    /**
     * Null until setSpace is called, so the space attribute is left out unless it was set.
     */
    private Integer space;
    private boolean equalWidth = true;
    private final List<Column> columns = new ArrayList<Column>();

    public void setCount(int count) {
        this.count = count;
    }

    public void setSpace(int space) {
        this.space = Integer.valueOf(space);
    }

    public void setEqualWidth(boolean equalWidth) {
        this.equalWidth = equalWidth;
    }

    public void addColumn(Column column) {
        columns.add(column);
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        // The same test picks an empty element here and ends the method early below, so attributes
        // always precede any child; with equal widths, added Column objects are never written.
        if (equalWidth || columns.isEmpty()) {
            empty(w, "cols");
        } else {
            start(w, "cols");
        }
        attr(w, "num", Integer.toString(count));
        if (space != null)
            attr(w, "space", space.toString());
        if (equalWidth || columns.isEmpty())
            return;
        attr(w, "equalWidth", "off");
        for (Column c : columns)
            c.write(w);
        w.writeEndElement();
    }
}
