/*
 * Holds ruby layout settings and writes them as rubyPr with five children in fixed order.
 * Alignment is an index into ALIGN, the two float sizes are rounded to whole numbers, and the
 * numeric language id is turned into a tag by languageTag.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:rubyPr: w:rubyAlign, w:hps, w:hpsRaise, w:hpsBaseText (half-points), w:lid.
 */
public class HeaderAttrNode extends XmlElement {

    private static final String[] ALIGN = { "center", "distribute-letter", "distribute-space", "left", "right",
            "right-vertical" };

    private int alignment;
    private float halfSize;
    private float fullSize;
    private int offset;
    /**
     * Defaults to the Korean id, so an unset language writes ko-KR.
     */
    private int language = 0x0412;

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setHalfSize(float halfSize) {
        this.halfSize = halfSize;
    }

    public void setFullSize(float fullSize) {
        this.fullSize = fullSize;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** A Windows language id (0x0412 Korean). */
    public void setLanguage(int language) {
        this.language = language;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "rubyPr");
        val(w, "rubyAlign", pick(ALIGN, alignment));
        // Math.round on a float yields an int: 10.5 becomes 11 and 10.4 becomes 10.
        val(w, "hps", Math.round(halfSize));
        val(w, "hpsRaise", offset);
        val(w, "hpsBaseText", Math.round(fullSize));
        val(w, "lid", languageTag(language));
        w.writeEndElement();
    }

    /**
     * Only five ids have named tags; everything else takes the default branch.
     */
    private static String languageTag(int lcid) {
        switch (lcid) {
        case 0x0412:
            return "ko-KR";
        case 0x0409:
            return "en-US";
        case 0x0411:
            return "ja-JP";
        case 0x0804:
            return "zh-CN";
        case 0x0404:
            return "zh-TW";
        default:
            // Falls back to four upper-case hex digits of the low 16 bits, e.g. 0x0407 writes 0407
            // and 0x10407 also writes 0407.
            return String.format("%04X", lcid & 0xFFFF);
        }
    }
}
