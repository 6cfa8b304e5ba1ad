/*
 * Writes w:tr as its optional properties followed by its cells in the order they were added.
 * getCellWidths gives TableElement the widths of a row that has no spans, for building the grid.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:tr: w:trPr, w:tc*.
 */
public class TableRowElement extends XmlElement {

    private TableRowPropertiesElement properties;
    private final List<TableCellElement> cells = new ArrayList<TableCellElement>();

    public void setProperties(TableRowPropertiesElement properties) {
        this.properties = properties;
    }

    public void addCell(TableCellElement cell) {
        cells.add(cell);
    }

    /** The cell widths of a row without spans, one per grid column; empty when a cell spans or has no width. */
    List<Integer> getCellWidths() {
        List<Integer> widths = new ArrayList<Integer>();
        for (TableCellElement c : cells) {
            TableCellPropertiesElement p = c.getProperties();
            // Any cell that spans or has no width ends the loop with a new empty list, so a
            // partial list is never returned. A row with no cells also yields an empty list.
            if (p.getWidth() == null || p.getSpan() > 1)
                return new ArrayList<Integer>();
            widths.add(p.getWidth());
        }
        return widths;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "tr");
        if (properties != null)
            properties.write(w);
        for (TableCellElement c : cells)
            c.write(w);
        w.writeEndElement();
    }
}
