package com.tf.writefilter.xmlmodel.w;

/**
 * The w:r holding a comment: its w:rPr (a CommentReference) and the aml:annotation.
 */
public class Comment extends Run {

    /** An Annotation, or the run's RunProperties. */
    @Override
    public void add(XmlElement element) {
        // RunProperties, such as a CommentReference, become the run's properties; every other
        // element is added through Run.
        if (element instanceof RunProperties)
            setStyle((RunProperties) element);
        else
            super.add(element);
    }
}
