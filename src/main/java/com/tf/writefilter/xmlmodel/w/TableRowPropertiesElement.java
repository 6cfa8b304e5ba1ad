/*
 * Writes w:trPr with an optional height and an optional justification. With nothing set, it writes
 * an empty w:trPr.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:trPr: w:trHeight (when a height is set), w:jc.
 */
public class TableRowPropertiesElement extends XmlElement {

    private static final String[] HEIGHT_RULE = { "auto", "exact", "at-least" };
    private static final String[] JC = { "left", "center", "right" };

    /**
     * The default 0 is "auto". The rule is written only together with a height.
     */
    private int heightRule;
    private Integer height;
    private Integer justification;

    /** 0 auto, 1 exact, 2 at-least. */
    public void setHeightRule(int heightRule) {
        this.heightRule = heightRule;
    }

    /** Row height in twips. */
    public void setHeight(int height) {
        this.height = Integer.valueOf(height);
    }

    /** 0 left, 1 center, 2 right. */
    public void setJustification(int justification) {
        this.justification = Integer.valueOf(justification);
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "trPr");
        // Setting only the height rule writes nothing.
        if (height != null) {
            empty(w, "trHeight");
            attr(w, "val", height.toString());
            // For example, a height of 400 with rule 2 writes val="400" h-rule="at-least".
            attr(w, "h-rule", pick(HEIGHT_RULE, heightRule));
        }
        if (justification != null)
            val(w, "jc", pick(JC, justification.intValue()));
        w.writeEndElement();
    }
}
