package com.tf.writefilter.xmlmodel.w;

/**
 * A block-level element (w:p, w:tbl, wx:sect).
 */
public abstract class ContentElement extends XmlElement {
}
