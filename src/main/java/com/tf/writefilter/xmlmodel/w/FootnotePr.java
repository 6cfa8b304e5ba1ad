/*
 * Footnote properties; addFootnote appends to the inherited notes, written after numbering
 * settings.
 */
package com.tf.writefilter.xmlmodel.w;

/**
 * w:footnotePr
 */
public class FootnotePr extends NotePrBase {

    public void addFootnote(Footnote footnote) {
        notes.add(footnote);
    }

    protected String getElementName() {
        return "footnotePr";
    }
}
