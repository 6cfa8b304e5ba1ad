/*
 * Supplies the pBdr element name to the inherited border writer.
 */
package com.tf.writefilter.xmlmodel.w;

/**
 * w:pBdr
 */
public class ParagraphBorders extends BorderBox {

    protected String getElementName() {
        return "pBdr";
    }
}
