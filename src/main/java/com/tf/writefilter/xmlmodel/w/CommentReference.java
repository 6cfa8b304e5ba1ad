package com.tf.writefilter.xmlmodel.w;

/**
 * The w:rPr of the run holding a comment.
 */
public class CommentReference extends RunProperties {
}
