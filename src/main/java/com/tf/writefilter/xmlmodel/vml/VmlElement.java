/*
 * Collects one VML element's id, CSS style properties, attributes and child elements, then writes
 * them to a StAX writer as a v: element whose local name each subclass supplies. Style values are
 * either Strings, written as they are, or Doubles marking lengths, which number() formats and
 * which get "pt" unless the element is written inside a group. writePict puts a shape into w:pict,
 * with the w:binData of its subtree ahead of the VML. Subclasses change the output by overriding
 * writeChildren and writeBinData.
 */
package com.tf.writefilter.xmlmodel.vml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.w.XmlElement;

/**
 * A VML element: id, CSS style, attributes and children. Lengths are points; inside a v:group they are
 * written without a unit (the group's coordinate space).
 */
public abstract class VmlElement extends XmlElement {

    private String id;
    /**
     * Values are String or Double; a Double marks a length for styleText. The LinkedHashMap keeps
     * the order of first insertion, so setting a key again replaces its value but keeps its place.
     */
    private final Map<String, Object> style = new LinkedHashMap<String, Object>();
    private final Map<String, String> attributes = new LinkedHashMap<String, String>();
    /**
     * Holds XmlElements in write order; subclasses read it directly, for example to test whether a
     * fill child exists or to write children in group coordinates.
     */
    protected final List<XmlElement> children = new ArrayList<XmlElement>();

    /** The local name of the v: element. */
    protected abstract String getTagName();

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** A CSS property of the style attribute, e.g. ("position", "absolute"), ("z-index", "3"). */
    public void setStyleProperty(String name, String value) {
        style.put(name, value);
    }

    /** Any attribute by qualified name: "fillcolor", "strokeweight", "o:spid", "path", "points". */
    public void setAttribute(String qname, String value) {
        attributes.put(qname, value);
    }

    public String getAttribute(String qname) {
        return attributes.get(qname);
    }

    /**
     * Stored as a Double so that styleText writes it as a length, with or without a unit.
     */
    public void setWidth(double width) {
        style.put("width", Double.valueOf(width));
    }

    public void setHeight(double height) {
        style.put("height", Double.valueOf(height));
    }

    public void setLeft(double left) {
        style.put("left", Double.valueOf(left));
    }

    public void setTop(double top) {
        style.put("top", Double.valueOf(top));
    }

    /** Absolute position (position:absolute; margin-left). */
    public void setMarginLeft(double left) {
        // Both margin setters put the same "position" key, so it is written once, at the place
        // where either setter first added it.
        style.put("position", "absolute");
        style.put("margin-left", Double.valueOf(left));
    }

    /** Absolute position (position:absolute; margin-top). */
    public void setMarginTop(double top) {
        style.put("position", "absolute");
        style.put("margin-top", Double.valueOf(top));
    }

    public void setVisible(boolean visible) {
        style.put("visibility", visible ? "visible" : "hidden");
    }

    /**
     * Setting a fill colour also turns filling on; a later setFilled(false) overwrites "filled"
     * and turns it off again.
     */
    public void setFillColor(int r, int g, int b) {
        attributes.put("fillcolor", "#" + rgb(r, g, b));
        attributes.put("filled", "t");
    }

    /** "#RRGGBB" */
    public void setFillColor(String color) {
        attributes.put("fillcolor", color);
        attributes.put("filled", "t");
    }

    public void setFilled(boolean filled) {
        attributes.put("filled", filled ? "t" : "f");
    }

    public void setStrokeColor(int r, int g, int b) {
        attributes.put("strokecolor", "#" + rgb(r, g, b));
    }

    /** "#RRGGBB" */
    public void setStrokeColor(String color) {
        attributes.put("strokecolor", color);
    }

    public void setStroked(boolean stroked) {
        attributes.put("stroked", stroked ? "t" : "f");
    }

    /** Line width in points. */
    public void setStrokeWeight(double points) {
        // Example: 1.5 gives "1.50pt" and 2.0 gives "2pt", through number().
        attributes.put("strokeweight", number(points) + "pt");
    }

    /** A child element (v:fill, v:stroke, v:textbox, a shape of a group, ...). */
    public void add(VmlElement child) {
        children.add(child);
    }

    public int getChildCount() {
        return children.size();
    }

    public void write(XMLStreamWriter w) throws XMLStreamException {
        // The top-level form, in which lengths keep their "pt" unit.
        write(w, false);
    }

    /** Writes the element; inGroup drops the units of the lengths. */
    protected void write(XMLStreamWriter w, boolean inGroup) throws XMLStreamException {
        // Order matters: StAX takes attributes only straight after the start tag, so the id, style
        // and attributes must all be written before writeChildren.
        w.writeStartElement("v", getTagName(), V);
        if (id != null)
            w.writeAttribute("id", id);
        if (!style.isEmpty())
            w.writeAttribute("style", styleText(inGroup));
        // Qualified names go through writeAttribute so that an "o:" or "w10:" prefix is bound to
        // its namespace.
        for (Map.Entry<String, String> a : attributes.entrySet())
            writeAttribute(w, a.getKey(), a.getValue());
        writeChildren(w);
        w.writeEndElement();
    }

    protected void writeChildren(XMLStreamWriter w) throws XMLStreamException {
        for (XmlElement c : children)
            c.write(w);
    }

    /** The w:binData of the images in this subtree (written before the VML in w:pict). */
    protected void writeBinData(XMLStreamWriter w) throws XMLStreamException {
        // Depth first and in child order; children that are not VmlElements contribute no
        // w:binData.
        for (XmlElement c : children) {
            if (c instanceof VmlElement)
                ((VmlElement) c).writeBinData(w);
        }
    }

    /** &lt;w:pict&gt; with the pictures' w:binData and the shape. */
    public static void writePict(XMLStreamWriter w, VmlElement shape) throws XMLStreamException {
        w.writeStartElement("w", "pict", W);
        // Writing the binData first places the image data ahead of the v:imagedata elements that
        // refer to it, inside the same w:pict.
        shape.writeBinData(w);
        shape.write(w);
        w.writeEndElement();
    }

    /**
     * Example: width 100.0, then position "absolute", then margin-left 12.5 gives
     * "width:100pt;position:absolute;margin-left:12.50pt"; with inGroup it gives
     * "width:100;position:absolute;margin-left:12.50".
     */
    private String styleText(boolean inGroup) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : style.entrySet()) {
            if (sb.length() > 0)
                sb.append(';');
            sb.append(e.getKey()).append(':');
            Object v = e.getValue();
            if (v instanceof Double) {
                sb.append(number(((Double) v).doubleValue()));
                if (!inGroup)
                    sb.append("pt");
            } else {
                sb.append(v);
            }
        }
        return sb.toString();
    }

    /**
     * Whole values are written with no decimals (3.0 gives "3"), and others with two decimals
     * (12.5 gives "12.50"). The 1e15 limit sends very large values to the formatted branch instead
     * of the long cast, and Locale.ROOT keeps '.' as the decimal separator.
     */
    protected static String number(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15)
            return Long.toString((long) d);
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    /**
     * Without a colon the attribute is unqualified. The prefixes "o", "w10" and "w" map to their
     * namespaces, and any other prefix is bound to the V namespace. For example, "o:spid" is
     * written with local name "spid" in O.
     */
    protected static void writeAttribute(XMLStreamWriter w, String qname, String value) throws XMLStreamException {
        int colon = qname.indexOf(':');
        if (colon < 0) {
            w.writeAttribute(qname, value);
            return;
        }
        String prefix = qname.substring(0, colon);
        String ns = "o".equals(prefix) ? O : "w10".equals(prefix) ? W10 : "w".equals(prefix) ? W : V;
        w.writeAttribute(prefix, ns, qname.substring(colon + 1), value);
    }
}
