package com.tf.writefilter.xmlmodel.wx;

import com.tf.writefilter.xmlmodel.w.BorderBox;

/**
 * wx:borders (the auxiliary border hint of a bordered paragraph group).
 */
public class Borders extends BorderBox {

    /**
     * Only prefix, namespace and element name differ from the base class.
     */
    protected String getPrefix() {
        return "wx";
    }

    protected String getNamespace() {
        return WX;
    }

    protected String getElementName() {
        return "borders";
    }
}
