/*
 * Holds a cell's width, span, vertical merge, vertical alignment, borders and shading, and writes
 * them as w:tcPr. The borders and shading always exist, and each decides for itself whether to
 * write anything. clone gives the copy its own borders and shading. TableRowElement reads the
 * width and span to build the table grid.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:tcPr: w:tcW, w:gridSpan, w:vmerge, w:tcBorders, w:shd, w:vAlign.
 */
public class TableCellPropertiesElement extends XmlElement {

    private static final String[] V_ALIGN = { "top", "center", "both", "bottom" };

    /**
     * Null means no w:tcW; the value is read by TableRowElement.getCellWidths.
     */
    private Integer width;
    private int span;
    /**
     * The default 3 means no merge, so no w:vmerge is written.
     */
    private Integer vMerge = Integer.valueOf(3);
    private Integer vAlign;
    private TableCellBorders borders = new TableCellBorders();
    private Shading shading = new Shading();

    public Integer getWidth() {
        return width;
    }

    /** Twips. */
    public void setWidth(int width) {
        this.width = Integer.valueOf(width);
    }

    /** w:gridSpan; 0 or 1 writes nothing. */
    public void setSpan(int span) {
        this.span = span;
    }

    public int getSpan() {
        return span;
    }

    /** 1 restart, 2 continue, 3 none. */
    public void setVMerge(int vMerge) {
        this.vMerge = Integer.valueOf(vMerge);
    }

    public Integer getVMerge() {
        return vMerge;
    }

    /** 0 top, 1 center, 2 both, 3 bottom. */
    public void setVAlign(int vAlign) {
        this.vAlign = Integer.valueOf(vAlign);
    }

    /** w:tcBorders */
    public TableCellBorders getBorders() {
        return borders;
    }

    /** w:shd */
    public Shading getShading() {
        return shading;
    }

    @Override
    public Object clone() {
        TableCellPropertiesElement copy = (TableCellPropertiesElement) super.clone();
        copy.borders = (TableCellBorders) borders.clone();
        copy.shading = (Shading) shading.clone();
        return copy;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "tcPr");
        if (width != null) {
            empty(w, "tcW");
            // The width is written in twips with type "dxa".
            attr(w, "w", width.toString());
            attr(w, "type", "dxa");
        }
        // A span of 0 or 1 writes nothing, while for example 3 writes w:gridSpan 3.
        if (span > 1)
            val(w, "gridSpan", span);
        // A value of 1 writes vmerge with the value "restart". A value of 2 writes a bare vmerge,
        // which continues the merge, and any other value writes nothing.
        if (vMerge != null && vMerge.intValue() == 1)
            val(w, "vmerge", "restart");
        else if (vMerge != null && vMerge.intValue() == 2)
            empty(w, "vmerge");
        borders.write(w);
        shading.write(w);
        if (vAlign != null)
            val(w, "vAlign", pick(V_ALIGN, vAlign.intValue()));
        w.writeEndElement();
    }
}
