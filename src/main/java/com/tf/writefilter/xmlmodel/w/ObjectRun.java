package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.vml.VmlElement;

/**
 * A run holding a drawing object: &lt;w:r&gt;&lt;w:pict&gt;VML&lt;/w:pict&gt;&lt;/w:r&gt;.
 * id/idRef name the object control; the VML itself is attached with setShape.
 */
public abstract class ObjectRun extends XmlElement {

    private long id;
    private long idRef;
    /**
     * Null until setShape is called, and getShape returns null until then.
     */
    private VmlElement shape;

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setIdRef(long idRef) {
        this.idRef = idRef;
    }

    public void setShape(VmlElement shape) {
        this.shape = shape;
    }

    public VmlElement getShape() {
        return shape;
    }

    /** Nothing is written while no shape is attached. */
    public void write(XMLStreamWriter w) throws XMLStreamException {
        // Without a shape no w:r is written at all, so an object with no VML leaves no empty run.
        if (shape == null)
            return;
        start(w, "r");
        VmlElement.writePict(w, shape);
        w.writeEndElement();
    }
}
