/*
 * Collects optional run formatting and writes it as w:rPr. Each field starts as null and only set
 * fields produce a child, so an untouched instance writes an empty w:rPr. The children come out in
 * a fixed order, whatever order the setters were called in. The Boolean fields are boxed so that
 * an unset flag stays null and is kept apart from false.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:rPr. Sizes are half-points.
 */
public class RunProperties extends XmlElement {

    private static final String[] VERT_ALIGN = { "baseline", "superscript", "subscript" };

    private String style;
    private String asciiFont;
    private String hAnsiFont;
    private String eastAsiaFont;
    private Boolean bold;
    private Boolean italic;
    private Boolean strike;
    private Boolean shadow;
    private String color;
    private Integer position;
    private Integer size;
    private String underline;
    private Integer vertAlign;

    /** w:rStyle (the style id). */
    public void setStyle(String styleId) {
        this.style = styleId;
    }

    /** w:rFonts w:ascii (also w:h-ansi unless set apart). */
    public void setAsciiFont(String font) {
        this.asciiFont = font;
    }

    public void setHAnsiFont(String font) {
        this.hAnsiFont = font;
    }

    /** w:rFonts w:fareast */
    public void setEastAsiaFont(String font) {
        this.eastAsiaFont = font;
    }

    public void setBold(boolean bold) {
        this.bold = Boolean.valueOf(bold);
    }

    public void setItalic(boolean italic) {
        this.italic = Boolean.valueOf(italic);
    }

    public void setStrike(boolean strike) {
        this.strike = Boolean.valueOf(strike);
    }

    public void setShadow(boolean shadow) {
        this.shadow = Boolean.valueOf(shadow);
    }

    /**
     * The colour is formatted by rgb when it is set, so write only copies the stored string.
     */
    public void setColor(int r, int g, int b) {
        this.color = rgb(r, g, b);
    }

    /** w:position (half-points, raised if positive). */
    public void setPosition(int position) {
        this.position = Integer.valueOf(position);
    }

    /** w:sz and w:sz-cs (half-points). */
    public void setSize(int halfPoints) {
        this.size = Integer.valueOf(halfPoints);
    }

    /** w:u w:val, e.g. "single", "double", "dotted", "dash", "wave"; null for none. */
    public void setUnderline(String underline) {
        this.underline = underline;
    }

    /** w:vertAlign: 0 baseline, 1 superscript, 2 subscript. */
    public void setVertAlign(int vertAlign) {
        this.vertAlign = Integer.valueOf(vertAlign);
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "rPr");
        if (style != null)
            val(w, "rStyle", style);
        // w:rFonts is written when at least one of the three fonts is set.
        if (asciiFont != null || hAnsiFont != null || eastAsiaFont != null) {
            empty(w, "rFonts");
            if (asciiFont != null)
                attr(w, "ascii", asciiFont);
            if (eastAsiaFont != null)
                attr(w, "fareast", eastAsiaFont);
            // h-ansi falls back to the ASCII font. For example, setting only ascii "Arial" writes
            // ascii="Arial" h-ansi="Arial", while setting only the East Asian font writes no
            // h-ansi at all.
            if (hAnsiFont != null || asciiFont != null)
                attr(w, "h-ansi", hAnsiFont != null ? hAnsiFont : asciiFont);
        }
        flag(w, "b", bold);
        flag(w, "i", italic);
        flag(w, "strike", strike);
        flag(w, "shadow", shadow);
        if (color != null)
            val(w, "color", color);
        if (position != null)
            val(w, "position", position.intValue());
        // One size feeds both w:sz and w:sz-cs. For example, setSize(24) writes 24 in both, which
        // is 12 points.
        if (size != null) {
            val(w, "sz", size.intValue());
            val(w, "sz-cs", size.intValue());
        }
        if (underline != null)
            val(w, "u", underline);
        // The stored index is mapped through VERT_ALIGN, so 1 writes superscript and 2 writes
        // subscript.
        if (vertAlign != null)
            val(w, "vertAlign", pick(VERT_ALIGN, vertAlign.intValue()));
        w.writeEndElement();
    }
}
