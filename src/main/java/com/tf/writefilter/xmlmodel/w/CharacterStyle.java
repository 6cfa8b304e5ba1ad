package com.tf.writefilter.xmlmodel.w;

/**
 * w:style w:type="character" with w:rPr.
 */
public class CharacterStyle extends StyleDefinition {

    protected String getType() {
        // The w:type value of the character style.
        return "character";
    }
}
