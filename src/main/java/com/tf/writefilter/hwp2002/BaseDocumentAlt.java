package com.tf.writefilter.hwp2002;

/**
 * Adds nothing to HwpDocumentReader.
 */
public class BaseDocumentAlt extends HwpDocumentReader {

}
