package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A node of the WordprocessingML 2003 output model; each node writes its own XML.
 */
public abstract class XmlElement implements Cloneable {

    public static final String W = "http://schemas.microsoft.com/office/word/2003/wordml";
    public static final String WX = "http://schemas.microsoft.com/office/word/2003/auxHint";
    public static final String V = "urn:schemas-microsoft-com:vml";
    public static final String O = "urn:schemas-microsoft-com:office:office";
    public static final String AML = "http://schemas.microsoft.com/aml/2001/core";
    public static final String W10 = "urn:schemas-microsoft-com:office:word";
    public static final String XML = "http://www.w3.org/XML/1998/namespace";

    public abstract void write(XMLStreamWriter w) throws XMLStreamException;

    /** A shallow copy; a subclass with parts of its own copies those too. */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because this class implements Cloneable.
            throw new InternalError(e.toString());
        }
    }

    /** &lt;w:name&gt; */
    protected static void start(XMLStreamWriter w, String name) throws XMLStreamException {
        w.writeStartElement("w", name, W);
    }

    /** w:name="value" */
    protected static void attr(XMLStreamWriter w, String name, String value) throws XMLStreamException {
        // Goes on the element most recently opened by start, empty or val. It must come before any
        // child or text of that element.
        w.writeAttribute("w", W, name, value);
    }

    /** &lt;w:name/&gt; */
    protected static void empty(XMLStreamWriter w, String name) throws XMLStreamException {
        w.writeEmptyElement("w", name, W);
    }

    /** &lt;w:name w:val="value"/&gt; */
    protected static void val(XMLStreamWriter w, String name, String value) throws XMLStreamException {
        w.writeEmptyElement("w", name, W);
        w.writeAttribute("w", W, "val", value);
    }

    /** &lt;w:name w:val="value"/&gt; */
    protected static void val(XMLStreamWriter w, String name, int value) throws XMLStreamException {
        val(w, name, Integer.toString(value));
    }

    /** &lt;w:name/&gt; when on, &lt;w:name w:val="off"/&gt; when off, nothing when unset. */
    protected static void flag(XMLStreamWriter w, String name, Boolean on) throws XMLStreamException {
        // Null writes nothing, which differs from false: false writes w:val="off".
        if (on == null)
            return;
        if (on.booleanValue())
            empty(w, name);
        else
            val(w, name, "off");
    }

    /** RRGGBB */
    protected static String rgb(int r, int g, int b) {
        // Only the low byte of each part is used. rgb(-1, 256, 18) gives "FF0012".
        return String.format("%02X%02X%02X", r & 0xFF, g & 0xFF, b & 0xFF);
    }

    /** The name at index code, or the first entry when code is out of range. */
    protected static String pick(String[] names, int code) {
        // names must have at least one entry. pick({"auto","dxa"}, 5) gives "auto".
        return code >= 0 && code < names.length ? names[code] : names[0];
    }
}
