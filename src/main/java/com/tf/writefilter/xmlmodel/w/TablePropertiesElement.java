/*
 * Holds table-level settings and writes them as w:tblPr: the floating position when positioned,
 * then the width, which is always written, then the optional indent, borders and layout. Numeric
 * codes are mapped to attribute values through the static tables. The default border is held here
 * and pushed into the borders element by both setBorders and setDefaultBorder, so the two setters
 * can be called in either order.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:tblPr: w:tblpPr, w:tblW, w:tblInd, w:tblBorders, w:tblLayout.
 */
public class TablePropertiesElement extends XmlElement {

    private static final String[] WIDTH_TYPE = { "auto", "dxa", "nil", "pct" };
    private static final String[] ANCHOR = { "text", "margin", "page" };
    private static final String[] LAYOUT = { "AutoFit", "Fixed" };

    /**
     * The default 0 writes type "auto".
     */
    private int widthType;
    /**
     * This is a double and is rounded when written.
     */
    private double width;
    private Integer indent;
    private boolean positioned;
    private int distanceLeft;
    /**
     * The four distances and the anchor and position fields below are written only when positioned
     * is true. They default to 0.
     */
    private int distanceRight;
    private int distanceTop;
    private int distanceBottom;
    private int horizontalAnchor;
    private int verticalAnchor;
    private int positionX;
    private int positionY;
    private int inlineFlag;
    private Integer layout;
    private TableBordersElement borders;
    private BorderLine defaultBorder;

    /** 0 auto, 1 dxa (twips), 2 nil, 3 pct. */
    public void setWidthType(int widthType) {
        this.widthType = widthType;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setIndent(int indent) {
        this.indent = Integer.valueOf(indent);
    }

    /** Floating table (w:tblpPr). */
    public void setPositioned(boolean positioned) {
        this.positioned = positioned;
    }

    public void setDistanceLeft(int distance) {
        this.distanceLeft = distance;
    }

    public void setDistanceRight(int distance) {
        this.distanceRight = distance;
    }

    public void setDistanceTop(int distance) {
        this.distanceTop = distance;
    }

    public void setDistanceBottom(int distance) {
        this.distanceBottom = distance;
    }

    /** 0 text, 1 margin, 2 page. */
    public void setHorizontalAnchor(int anchor) {
        this.horizontalAnchor = anchor;
    }

    /** 0 text, 1 margin, 2 page. */
    public void setVerticalAnchor(int anchor) {
        this.verticalAnchor = anchor;
    }

    public void setPositionX(int x) {
        this.positionX = x;
    }

    public void setPositionY(int y) {
        this.positionY = y;
    }

    /** 1 when the table is treated as a character; no element of its own. */
    public void setInlineFlag(int inlineFlag) {
        this.inlineFlag = inlineFlag;
    }

    /** 0 AutoFit, 1 Fixed. */
    public void setLayout(int layout) {
        this.layout = Integer.valueOf(layout);
    }

    public void setBorders(TableBordersElement borders) {
        this.borders = borders;
        // The current default is pushed in, even when it is null, so a default set earlier still
        // reaches borders that are set later.
        if (borders != null)
            borders.setDefaultBorder(defaultBorder);
    }

    public void setDefaultBorder(BorderLine defaultBorder) {
        this.defaultBorder = defaultBorder;
        // If borders were set first, the new default is pushed into them here.
        if (borders != null)
            borders.setDefaultBorder(defaultBorder);
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "tblPr");
        if (positioned) {
            empty(w, "tblpPr");
            // All eight attributes are written, even when their value is 0.
            attr(w, "leftFromText", Integer.toString(distanceLeft));
            attr(w, "rightFromText", Integer.toString(distanceRight));
            attr(w, "topFromText", Integer.toString(distanceTop));
            attr(w, "bottomFromText", Integer.toString(distanceBottom));
            // The anchor indexes map through ANCHOR, so 2 writes "page".
            attr(w, "vertAnchor", pick(ANCHOR, verticalAnchor));
            attr(w, "horzAnchor", pick(ANCHOR, horizontalAnchor));
            attr(w, "tblpX", Integer.toString(positionX));
            attr(w, "tblpY", Integer.toString(positionY));
        }
        // w:tblW is always present. With nothing set, it writes w="0" type="auto".
        empty(w, "tblW");
        // Math.round on the double, so for example 5000.5 writes "5001".
        attr(w, "w", Long.toString(Math.round(width)));
        attr(w, "type", pick(WIDTH_TYPE, widthType));
        if (indent != null) {
            empty(w, "tblInd");
            attr(w, "w", indent.toString());
            attr(w, "type", "dxa");
        }
        if (borders != null)
            borders.write(w);
        if (layout != null) {
            empty(w, "tblLayout");
            // The layout maps through LAYOUT, so 1 writes "Fixed" and 0 writes "AutoFit".
            attr(w, "type", pick(LAYOUT, layout.intValue()));
        }
        w.writeEndElement();
    }
}
