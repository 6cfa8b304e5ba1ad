/*
 * Endnote properties; addEndnote appends to the inherited notes, written after numbering settings.
 */
package com.tf.writefilter.xmlmodel.w;

/**
 * w:endnotePr
 */
public class EndnotePr extends NotePrBase {

    public void addEndnote(Endnote endnote) {
        notes.add(endnote);
    }

    protected String getElementName() {
        return "endnotePr";
    }
}
