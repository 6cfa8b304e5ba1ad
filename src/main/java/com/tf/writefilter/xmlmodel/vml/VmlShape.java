package com.tf.writefilter.xmlmodel.vml;

/**
 * A VML shape: v:shape by default, or v:rect, v:oval, v:line, v:arc, v:polyline (and any other v: element
 * such as v:fill or v:stroke) by tag name.
 */
public class VmlShape extends VmlElement {

    private final String tagName;

    public VmlShape() {
        // Without a tag name the element is v:shape; any other v: local name can be passed.
        this("shape");
    }

    public VmlShape(String tagName) {
        this.tagName = tagName;
    }

    protected String getTagName() {
        return tagName;
    }
}
