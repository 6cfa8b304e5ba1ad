package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.ColorValue;

/**
 * One border side (w:top, w:left, ...): w:val, w:sz (eighths of a point), w:space, w:color.
 * Written only once its style is set.
 */
public class BorderLine implements Cloneable {

    /** The border styles by code (0 none, 1 single, 3 double, 4 dotted, 5 dashed, ...). */
    private static final String[] STYLES = { "none", "single", "thick", "double", "dotted", "dashed", "dot-dash",
            "dot-dot-dash", "triple", "thin-thick-small-gap", "thick-thin-small-gap", "thin-thick-thin-small-gap",
            "thin-thick-medium-gap", "thick-thin-medium-gap", "thin-thick-thin-medium-gap", "thin-thick-large-gap",
            "thick-thin-large-gap", "thin-thick-thin-large-gap", "wave", "double-wave", "dash-small-gap",
            "dash-dot-stroked", "three-d-emboss", "three-d-engrave", "outset", "inset" };

    /**
     * Null means unset. Only the style decides whether the side is written.
     */
    private Integer style;
    private Double size;
    private Integer space;
    private String color;

    /** Back to unset. */
    public void init() {
        style = null;
        size = null;
        space = null;
        color = null;
    }

    public void setStyle(int style) {
        this.style = Integer.valueOf(style);
    }

    public boolean isSet() {
        return style != null;
    }

    /** Line width in points. */
    public void setWidth(float points) {
        // Eighths of a point, e.g. 0.5 pt gives 4.0 and 1.5 pt gives 12.0.
        this.size = Double.valueOf(points * 8.0);
    }

    /** Line width in eighths of a point (w:sz). */
    public void setSize(double size) {
        this.size = Double.valueOf(size);
    }

    public void setSpace(int space) {
        this.space = Integer.valueOf(space);
    }

    public void setColor(int r, int g, int b) {
        this.color = XmlElement.rgb(r, g, b);
    }

    public void setColor(ColorValue color) {
        this.color = color.toString();
    }

    @Override
    public Object clone() {
        try {
            // A shallow copy is enough: the fields are immutable boxed numbers and strings, and
            // the setters replace them rather than change them.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /** Writes &lt;prefix:name prefix:val .. /&gt;; fallback gives size, space and colour not set here. */
    void write(XMLStreamWriter w, String prefix, String ns, String name, BorderLine fallback)
            throws XMLStreamException {
        if (style == null)
            return;
        w.writeEmptyElement(prefix, name, ns);
        // The position in STYLES is the code, so reordering that array changes what every code
        // writes.
        w.writeAttribute(prefix, ns, "val", XmlElement.pick(STYLES, style.intValue()));
        // Style 0 (none) writes only w:val, with no sz, space or color.
        if (style.intValue() == 0)
            return;
        // Each value comes from this side first, then from the fallback. When neither has it, the
        // defaults below apply.
        Double sz = size != null ? size : fallback != null ? fallback.size : null;
        Integer sp = space != null ? space : fallback != null ? fallback.space : null;
        String c = color != null ? color : fallback != null ? fallback.color : null;
        // Rounded and raised to at least 2. For example, 0.75 pt gives 6, 0.1 pt gives 0.8 which
        // rounds to 1 and is raised to 2, and an unset size gives 4.
        w.writeAttribute(prefix, ns, "sz", Long.toString(Math.max(2L, Math.round(sz != null ? sz.doubleValue() : 4.0))));
        w.writeAttribute(prefix, ns, "space", Integer.toString(sp != null ? sp.intValue() : 0));
        w.writeAttribute(prefix, ns, "color", c != null ? c : "auto");
    }
}
