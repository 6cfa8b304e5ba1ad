package com.tf.writefilter.hwp2002;

/**
 * Context for resolving a linked bin item path; holds nothing.
 */
public class LinkContext
{
}
