/*
 * Names the NoteBase element endnote; all writing is inherited.
 */
package com.tf.writefilter.xmlmodel.w;

/**
 * w:endnote
 */
public class Endnote extends NoteBase {

    protected String getElementName() {
        return "endnote";
    }
}
