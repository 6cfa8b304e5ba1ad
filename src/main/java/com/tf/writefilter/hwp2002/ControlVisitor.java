package com.tf.writefilter.hwp2002;

/**
 * Visitor over controls (ControlBase.accept).
 */
public interface ControlVisitor {
}
