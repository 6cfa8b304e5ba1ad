/*
 * Writes a footnote or endnote properties element: an optional number format named through
 * PageNumberFormat, an optional restart rule, then every collected note. Subclasses supply the
 * element name and add notes into the shared notes list.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:footnotePr / w:endnotePr of w:docPr: w:numFmt, w:numRestart, then the separator notes.
 */
public abstract class NotePrBase extends XmlElement {

    /**
     * Indexed by the restart code; index 3 repeats continuous, so codes 0 and 3 write the same
     * value.
     */
    private static final String[] RESTART = { "continuous", "each-sect", "each-page", "continuous" };

    /**
     * Both stay null until their setter runs, so an unset setting is left out of the output
     * entirely.
     */
    private Integer numberFormat;
    private Integer numRestart;
    protected final List<NoteBase> notes = new ArrayList<NoteBase>();

    /** A numeric number-format code (see PageNumberFormat). */
    public void setNumberFormat(int numberFormat) {
        this.numberFormat = Integer.valueOf(numberFormat);
    }

    /** 0 continuous, 1 each-sect, 2 each-page (3 is taken as continuous). */
    public void setNumRestart(int numRestart) {
        this.numRestart = Integer.valueOf(numRestart);
    }

    protected abstract String getElementName();

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, getElementName());
        if (numberFormat != null)
            val(w, "numFmt", PageNumberFormat.formatName(numberFormat.intValue()));
        if (numRestart != null)
            val(w, "numRestart", pick(RESTART, numRestart.intValue()));
        for (NoteBase n : notes)
            n.write(w);
        w.writeEndElement();
    }
}
