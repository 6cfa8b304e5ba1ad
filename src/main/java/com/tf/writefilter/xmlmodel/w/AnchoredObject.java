package com.tf.writefilter.xmlmodel.w;

/**
 * A floating drawing object (its VML is absolutely positioned).
 */
public class AnchoredObject extends ObjectRun {
}
