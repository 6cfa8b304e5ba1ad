/*
 * Writes w:tbl as optional table properties, then w:tblGrid, then the rows in the order they were
 * added. Explicit grid columns take priority. When there are none, the grid is taken from the cell
 * widths of the rows at write time.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:tbl: w:tblPr, w:tblGrid, w:tr*.
 */
public class TableElement extends ContentElement {

    private TablePropertiesElement properties;
    private final List<TableRowElement> rows = new ArrayList<TableRowElement>();
    /**
     * The explicit column widths, in twips.
     */
    private final List<Integer> grid = new ArrayList<Integer>();

    public void setProperties(TablePropertiesElement properties) {
        this.properties = properties;
    }

    public TablePropertiesElement getProperties() {
        return properties;
    }

    public void addRow(TableRowElement row) {
        rows.add(row);
    }

    /** A w:gridCol (twips). Without any, the grid is taken from the row with the most cells. */
    public void addGridColumn(int width) {
        grid.add(Integer.valueOf(width));
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "tbl");
        if (properties != null)
            properties.write(w);
        start(w, "tblGrid");
        // For example, with no explicit columns and rows whose widths are [3000, 3000] and [2000,
        // 2000, 2000], three gridCol elements of 2000 are written.
        for (int width : grid.isEmpty() ? guessGrid() : grid) {
            empty(w, "gridCol");
            attr(w, "w", Integer.toString(width));
        }
        w.writeEndElement();
        for (TableRowElement r : rows)
            r.write(w);
        w.writeEndElement();
    }

    private List<Integer> guessGrid() {
        List<Integer> widths = new ArrayList<Integer>();
        for (TableRowElement r : rows) {
            List<Integer> rowWidths = r.getCellWidths();
            // Strictly greater keeps the earliest row on a tie. Rows with a span or a missing
            // width return an empty list and never win, so when no row qualifies, tblGrid is
            // written empty.
            if (rowWidths.size() > widths.size())
                widths = rowWidths;
        }
        return widths;
    }
}
