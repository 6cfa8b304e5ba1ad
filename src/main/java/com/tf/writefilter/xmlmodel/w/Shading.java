/*
 * Writes w:shd for paragraph or cell shading. The pattern is never changed from "clear" in this
 * class, so isSet becomes true only after setFill, and write emits nothing until then. Setting
 * only the pattern colour therefore writes nothing.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:shd (paragraph or table cell shading).
 */
public class Shading extends XmlElement {

    private String pattern = "clear";
    private String color = "auto";
    private String fill;

    /** Pattern colour. */
    public void setColor(int r, int g, int b) {
        this.color = rgb(r, g, b);
    }

    /** Background colour. */
    public void setFill(int r, int g, int b) {
        this.fill = rgb(r, g, b);
    }

    public boolean isSet() {
        return fill != null || !"clear".equals(pattern);
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        if (!isSet())
            return;
        empty(w, "shd");
        attr(w, "val", pattern);
        attr(w, "color", color);
        attr(w, "fill", fill != null ? fill : "auto");
    }
}
