/*
 * Maps numeric number-format codes to WordprocessingML format names and writes the page-number
 * type element with that name. The static formatName is shared, since NotePrBase uses it for note
 * numbering, so page and note numbers read the same table.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:pgNumType w:fmt.
 */
public class PageNumberFormat extends XmlElement {

    /** The WordprocessingML 2003 number formats, indexed by their numeric (w:nfc) code. */
    private static final String[] FORMATS = { "decimal", "upper-roman", "lower-roman", "upper-letter",
            "lower-letter", "ordinal", "cardinal-text", "ordinal-text", "hex", "chicago", "ideograph-digital",
            "japanese-counting", "aiueo", "iroha", "decimal-full-width", "decimal-half-width", "japanese-legal",
            "japanese-digital-ten-thousand", "decimal-enclosed-circle", "decimal-full-width2", "aiueo-full-width",
            "iroha-full-width", "decimal-zero", "bullet", "ganada", "chosung", "decimal-enclosed-fullstop",
            "decimal-enclosed-paren", "decimal-enclosed-circle-chinese", "ideograph-enclosed-circle",
            "ideograph-traditional", "ideograph-zodiac", "ideograph-zodiac-traditional", "taiwanese-counting",
            "ideograph-legal-traditional", "taiwanese-counting-thousand", "taiwanese-digital", "chinese-counting",
            "chinese-legal-simplified", "chinese-counting-thousand", "chinese-not-impl", "korean-digital",
            "korean-counting", "korean-legal", "korean-digital2", "hebrew-1", "arabic-alpha", "hebrew-2",
            "arabic-abjad", "hindi-vowels", "hindi-consonants", "hindi-numbers", "hindi-counting", "thai-letters",
            "thai-numbers", "thai-counting", "vietnamese-counting", "number-in-dash" };

    /** The format name of a numeric code (decimal when unknown). */
    static String formatName(int code) {
        // The code is used directly as the index: 0 gives decimal, 2 lower-roman, 23 bullet and 24
        // ganada.
        return pick(FORMATS, code);
    }

    /**
     * Zero until set, which maps to decimal.
     */
    private int numberFormat;

    public void setNumberFormat(int numberFormat) {
        this.numberFormat = numberFormat;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        // The fmt attribute follows the empty element and attaches to it.
        empty(w, "pgNumType");
        attr(w, "fmt", formatName(numberFormat));
    }
}
