package com.tf.writefilter.xmlmodel.w;

/**
 * w:rt (the ruby text).
 */
public class HeaderRefNode extends RunList {

    protected String getElementName() {
        // Written inside w:ruby between w:rubyPr and w:rubyBase.
        return "rt";
    }
}
