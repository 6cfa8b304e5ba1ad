/*
 * Holds one section's headers, footers, page setup and optional page-number placement, and writes
 * them as w:sectPr in a fixed child order. Page size and margins are created with the object and
 * handed out by their getters for editing in place, so they are always written. The number format
 * and columns are written only when set. clone produces the starting point for the next section,
 * and writeHeaders adds a framed PAGE paragraph to the headers or the footers, as
 * pageNumberVertical selects.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:sectPr: w:hdr*, w:ftr*, w:pgSz, w:pgMar, w:pgNumType, w:cols.
 */
public class SectionProperties extends XmlElement {

    private static final String[] X_ALIGN = { "left", "center", "right", "inside", "outside" };

    private List<HeaderFooter> headers = new ArrayList<HeaderFooter>();
    private List<HeaderFooter> footers = new ArrayList<HeaderFooter>();
    private PageSize pageSize = new PageSize();
    private PageMargins pageMargins = new PageMargins();
    private PageNumberFormat pageNumberFormat;
    private Columns columns;
    /**
     * The value -1 means no page number is placed. clone resets the copy to -1.
     */
    private int pageNumberVertical = -1;
    private int pageNumberHorizontal;

    public void addHeader(HeaderFooter header) {
        headers.add(header);
    }

    public void addFooter(HeaderFooter footer) {
        footers.add(footer);
    }

    /** A PAGE field in a framed paragraph: vert 0 header, 1 footer; horiz 0 left, 1 center, 2 right, 3 inside, 4 outside. */
    public void setPageNumberPosition(int vert, int horiz) {
        this.pageNumberVertical = vert;
        this.pageNumberHorizontal = horiz;
    }

    public void setPageNumberFormat(PageNumberFormat format) {
        this.pageNumberFormat = format;
    }

    public PageSize getPageSize() {
        return pageSize;
    }

    public PageMargins getPageMargins() {
        return pageMargins;
    }

    public void setColumns(Columns columns) {
        this.columns = columns;
    }

    /**
     * A copy for the next section: page size, margins, number format and columns; headers, footers and
     * the page number position are not copied (a section without them continues the previous ones).
     */
    @Override
    public Object clone() {
        // The lists are replaced with empty ones, and the page size and margins are cloned so that
        // edits to the copy do not reach this section.
        SectionProperties copy = (SectionProperties) super.clone();
        copy.headers = new ArrayList<HeaderFooter>();
        copy.footers = new ArrayList<HeaderFooter>();
        copy.pageSize = (PageSize) pageSize.clone();
        copy.pageMargins = (PageMargins) pageMargins.clone();
        copy.pageNumberVertical = -1;
        return copy;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "sectPr");
        // Headers come before footers, and both come before the page size and margins.
        writeHeaders(w, headers, true);
        writeHeaders(w, footers, false);
        pageSize.write(w);
        pageMargins.write(w);
        if (pageNumberFormat != null)
            pageNumberFormat.write(w);
        if (columns != null)
            columns.write(w);
        w.writeEndElement();
    }

    private void writeHeaders(XMLStreamWriter w, List<HeaderFooter> list, boolean header) throws XMLStreamException {
        XmlElement pageNumber = null;
        // Vertical 0 matches the header pass and 1 the footer pass; -1 matches neither, so
        // pageNumber stays null.
        if (pageNumberVertical == (header ? 0 : 1))
            pageNumber = new PageNumberParagraph(pick(X_ALIGN, pageNumberHorizontal));
        boolean hasOdd = false;
        for (HeaderFooter hf : list) {
            // Headers or footers of type 3 are written without the number, and every other one
            // receives the same PageNumberParagraph instance.
            boolean numbered = pageNumber != null && hf.getType() != 3;
            hasOdd |= hf.getType() == 1;
            hf.write(w, numbered ? pageNumber : null);
        }
        // When the list has no type-1 entry, a new HeaderFooter carries the number. For example,
        // footers of type 3 only with vertical 1 give that footer unnumbered plus a new numbered
        // footer; an empty list gives just the new one.
        if (pageNumber != null && !hasOdd)
            new HeaderFooter(header).write(w, pageNumber);
    }

    /** &lt;w:p&gt; with a w:framePr and a PAGE field. */
    private static final class PageNumberParagraph extends XmlElement {
        private final String xAlign;

        PageNumberParagraph(String xAlign) {
            this.xAlign = xAlign;
        }

        public void write(XMLStreamWriter w) throws XMLStreamException {
            start(w, "p");
            start(w, "pPr");
            empty(w, "framePr");
            attr(w, "wrap", "around");
            attr(w, "vanchor", "text");
            attr(w, "hanchor", "margin");
            attr(w, "x-align", xAlign);
            attr(w, "y", "1");
            // This closes w:pPr. The framePr is an empty element, so it needs no end of its own.
            w.writeEndElement();
            start(w, "fldSimple");
            attr(w, "instr", " PAGE ");
            start(w, "r");
            start(w, "t");
            w.writeCharacters("1");
            // These four ends close w:t, w:r, w:fldSimple and w:p, in that order.
            w.writeEndElement();
            w.writeEndElement();
            w.writeEndElement();
            w.writeEndElement();
        }
    }
}
