package com.tf.writefilter.xmlmodel.wx;

/**
 * Placeholder of a reader of the model (no member is used).
 */
public class XmlReader {
}
