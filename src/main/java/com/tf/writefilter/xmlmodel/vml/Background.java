package com.tf.writefilter.xmlmodel.vml;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The page background: w:background w:bgcolor and v:background inside w:bgPict.
 */
public class Background extends VmlElement {

    public Background(String id) {
        setId(id);
    }

    protected String getTagName() {
        return "background";
    }

    /** True once a fill (colour, or a v:fill child) is set. */
    public boolean hasFill() {
        // Any child counts as a fill, not only a v:fill.
        return getAttribute("fillcolor") != null || !children.isEmpty();
    }

    /** The content of w:bgPict. */
    public void writeBgPict(XMLStreamWriter w) throws XMLStreamException {
        String color = getAttribute("fillcolor");
        if (color != null) {
            w.writeEmptyElement("w", "background", W);
            // w:bgcolor takes the hex digits without the '#', so "#FF0000" becomes "FF0000".
            w.writeAttribute("w", W, "bgcolor", color.startsWith("#") ? color.substring(1) : color);
        }
        // The image data is written before the v:background that refers to it.
        writeBinData(w);
        write(w);
    }
}
