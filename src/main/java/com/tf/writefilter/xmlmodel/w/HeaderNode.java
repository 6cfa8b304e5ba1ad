package com.tf.writefilter.xmlmodel.w;

/**
 * w:rubyBase (the main text of a ruby).
 */
public class HeaderNode extends RunList {

    protected String getElementName() {
        // Written inside w:ruby after w:rt, in DutmalNode's order.
        return "rubyBase";
    }
}
