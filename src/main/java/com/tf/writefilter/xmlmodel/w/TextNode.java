/*
 * Holds a run's text and writes it as w:t. A null text becomes an empty string, write marks text
 * whose spaces must be kept, and clean drops characters XML 1.0 cannot carry.
 */
package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:t
 */
public class TextNode extends XmlElement {

    private String text = "";

    public TextNode() {
    }

    public TextNode(String text) {
        setText(text);
    }

    public void setText(String text) {
        // Mapping null to an empty string lets write call isEmpty and charAt without a null check.
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "t");
        // The check runs on the raw text. For example, " a", "a " and "a  b" get
        // xml:space="preserve", while "a b" does not.
        if (!text.isEmpty() && (text.charAt(0) == ' ' || text.charAt(text.length() - 1) == ' '
                || text.indexOf("  ") >= 0))
            w.writeAttribute("xml", XML, "space", "preserve");
        w.writeCharacters(clean(text));
        w.writeEndElement();
    }

    /** Drops the characters XML 1.0 cannot carry. */
    private static String clean(String s) {
        StringBuilder sb = null;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Tab, line feed, carriage return and any char from 0x20 upward are kept, except
            // 0xFFFE and 0xFFFF.
            boolean ok = c == '\t' || c == '\n' || c == '\r' || (c >= 0x20 && c != 0xFFFE && c != 0xFFFF);
            if (!ok && sb == null) {
                sb = new StringBuilder(s.length());
                sb.append(s, 0, i);
            } else if (ok && sb != null) {
                sb.append(c);
            }
        }
        // When nothing was dropped, the original string is returned unchanged.
        return sb == null ? s : sb.toString();
    }
}
