/*
 * Writes one list level as lvl with an ilvl attribute and children in fixed order: start, nfc,
 * lvlText, lvlJc, then run properties when set.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:lvl: w:start, w:nfc (numeric code), w:lvlText, w:lvlJc, w:rPr.
 */
public class ListLevel extends XmlElement {

    private static final String[] JC = { "left", "center", "right" };

    private int level;
    /**
     * Empty by default, so an unset level still writes an lvlText child.
     */
    private String text = "";
    private RunProperties runProperties;
    private int alignment;
    private int numberFormat;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setRunProperties(RunProperties runProperties) {
        this.runProperties = runProperties;
    }

    /** 0 left, 1 center, 2 right. */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** The numeric number-format code written as w:nfc (23 bullet). */
    public void setNumberFormat(int numberFormat) {
        this.numberFormat = numberFormat;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "lvl");
        attr(w, "ilvl", Integer.toString(level));
        // The start value is fixed at 1; no setter changes it.
        val(w, "start", 1);
        val(w, "nfc", numberFormat);
        val(w, "lvlText", text);
        // Alignment indexes JC, so 1 writes center and 2 writes right.
        val(w, "lvlJc", pick(JC, alignment));
        if (runProperties != null)
            runProperties.write(w);
        w.writeEndElement();
    }
}
