package com.tf.writefilter.xmlmodel.w;

/**
 * A drawing object kept in line with the text.
 */
public class InlineObject extends ObjectRun {
}
