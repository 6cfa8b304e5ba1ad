/*
 * Names the NoteBase element footnote; all writing is inherited.
 */
package com.tf.writefilter.xmlmodel.w;

/**
 * w:footnote
 */
public class Footnote extends NoteBase {

    protected String getElementName() {
        return "footnote";
    }
}
