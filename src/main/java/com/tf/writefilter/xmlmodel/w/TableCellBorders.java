/*
 * Extends the inherited box sides with two diagonal lines and writes them as w:tcBorders. isSet
 * also counts the diagonals, so a cell with only a diagonal still reports set. writeMore appends
 * the diagonals after the inherited content.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:tcBorders of a table cell, with the diagonals w:tr2bl (slash) and w:tl2br (back slash).
 */
public class TableCellBorders extends BorderBox implements Cloneable {

    private BorderLine slash = new BorderLine();
    private BorderLine backSlash = new BorderLine();

    public BorderLine getSlash() {
        return slash;
    }

    public BorderLine getBackSlash() {
        return backSlash;
    }

    @Override
    public boolean isSet() {
        return super.isSet() || slash.isSet() || backSlash.isSet();
    }

    @Override
    public Object clone() {
        // Builds a new instance, copies the inherited sides with copyFrom, and clones both
        // diagonals, so the copy owns its own diagonal lines.
        TableCellBorders copy = new TableCellBorders();
        copy.copyFrom(this);
        copy.slash = (BorderLine) slash.clone();
        copy.backSlash = (BorderLine) backSlash.clone();
        return copy;
    }

    protected String getElementName() {
        return "tcBorders";
    }

    @Override
    protected void writeMore(XMLStreamWriter w) throws XMLStreamException {
        // The back slash maps to tl2br (top left to bottom right) and is written before the slash,
        // which maps to tr2bl.
        backSlash.write(w, "w", W, "tl2br", null);
        slash.write(w, "w", W, "tr2bl", null);
    }
}
