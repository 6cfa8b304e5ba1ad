package com.tf.writefilter.hwp2002;

/**
 * Adds nothing to BaseDocument2.
 */
public class BaseDocumentAlt extends HwpDocumentReader {

}
