/*
 * Holds a run's optional properties and an ordered list of content, and writes them as w:r. Each
 * add method and each true separator setter appends to the same list, so content is written in the
 * order of those calls. The w:rPr, when set, is always written before any content. Tabs, breaks
 * and separators become empty Marker elements that need no class of their own.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:r: optional w:rPr, then w:t, w:tab, w:br, w:separator, w:ruby, ...
 */
public class Run extends XmlElement {

    /**
     * A break type of 1 gives page and 2 gives column; type 0 never reads this table, because
     * addBreak writes no w:type for it.
     */
    private static final String[] BREAK = { "text-wrapping", "page", "column" };

    /**
     * Null means no w:rPr is written.
     */
    private RunProperties properties;
    private final List<XmlElement> content = new ArrayList<XmlElement>();

    public void setStyle(RunProperties properties) {
        this.properties = properties;
    }

    public RunProperties getStyle() {
        return properties;
    }

    public void addText(TextNode text) {
        content.add(text);
    }

    public void addDutmal(DutmalNode dutmal) {
        content.add(dutmal);
    }

    /** &lt;w:tab/&gt; */
    public void addTab() {
        content.add(new Marker("tab", null));
    }

    /** &lt;w:br/&gt;: type 0 line (text-wrapping), 1 page, 2 column. */
    public void addBreak(int type) {
        // For example, addBreak(1) writes a w:br with type "page", while addBreak(0) writes a bare
        // w:br, which is a line break.
        content.add(new Marker("br", type == 0 ? null : pick(BREAK, type)));
    }

    /** Any other run content (a w:pict holder, a footnote, a field char). */
    public void add(XmlElement element) {
        content.add(element);
    }

    public void setSeparator(boolean separator) {
        // A false value appends nothing and does not remove an earlier marker, and each true call
        // appends another marker.
        if (separator)
            content.add(new Marker("separator", null));
    }

    public void setContinuationSeparator(boolean continuationSeparator) {
        if (continuationSeparator)
            content.add(new Marker("continuationSeparator", null));
    }

    /**
     * Only content counts here, so a run that has properties but no text or markers reports empty.
     */
    public boolean isEmpty() {
        return content.isEmpty();
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "r");
        // The run properties must be the first child of w:r, so they go before the content.
        if (properties != null)
            properties.write(w);
        for (XmlElement e : content)
            e.write(w);
        w.writeEndElement();
    }

    /** An empty w: element with an optional w:type. */
    private static final class Marker extends XmlElement {
        private final String name;
        private final String type;

        Marker(String name, String type) {
            this.name = name;
            this.type = type;
        }

        public void write(XMLStreamWriter w) throws XMLStreamException {
            // The type attribute must be written right after the empty element, before anything
            // else is written, so that it lands on this element.
            empty(w, name);
            if (type != null)
                attr(w, "type", type);
        }
    }
}
