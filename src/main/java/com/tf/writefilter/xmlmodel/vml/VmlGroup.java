/*
 * Writes a v:group whose coordorigin and coordsize set the coordinate space of its children. It
 * writes each VmlElement child with inGroup set, so the children's lengths lose their "pt" unit
 * and are read in group units; this carries down through nested groups. A locked group puts an
 * o:lock element ahead of its children.
 */
package com.tf.writefilter.xmlmodel.vml;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.w.XmlElement;

/**
 * v:group with coordorigin/coordsize; its children are placed in the group's coordinates.
 */
public class VmlGroup extends VmlElement {

    private String name;
    private int type;
    private boolean locked;
    private boolean topLevel;

    protected String getTagName() {
        return "group";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** 4 top-level group, 7 nested group. */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** Coordinate units per length unit; the coordinates are written as given. */
    public void setCoordScale(int x, int y) {
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setTopLevel(boolean topLevel) {
        this.topLevel = topLevel;
    }

    /** Absolute position of a top-level group. */
    public void setX(double x) {
        setMarginLeft(x);
    }

    /** Absolute position of a top-level group. */
    public void setY(double y) {
        setMarginTop(y);
    }

    /**
     * Example: (0, 0) gives "0,0", and a size of (21600.0, 10800.5) gives "21600,10800.50".
     */
    public void setCoordOrigin(double x, double y) {
        setAttribute("coordorigin", number(x) + "," + number(y));
    }

    public void setCoordSize(double width, double height) {
        setAttribute("coordsize", number(width) + "," + number(height));
    }

    public void addChild(VmlElement child) {
        add(child);
    }

    @Override
    protected void writeChildren(XMLStreamWriter w) throws XMLStreamException {
        if (locked) {
            // Written as the first child, ahead of the shapes, with v:ext="edit" and
            // aspectratio="t".
            w.writeEmptyElement("o", "lock", O);
            w.writeAttribute("v", V, "ext", "edit");
            w.writeAttribute("aspectratio", "t");
        }
        for (XmlElement c : children) {
            // Elements that are not VML use their own write and are not affected by the group's
            // units.
            if (c instanceof VmlElement)
                ((VmlElement) c).write(w, true);
            else
                c.write(w);
        }
    }
}
