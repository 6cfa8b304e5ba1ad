/*
 * Collects the document-level parts and writes the whole WordprocessingML document in one pass, in
 * this order: lists, styles, background, document properties, then the body sections. Whether a
 * background with a fill exists also decides the display-background flag of the document
 * properties, just before they are written. registerBinData lets the picture writers emit each
 * named binary block only once. Each section is told whether it is the last one.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.Background;
import com.tf.writefilter.xmlmodel.wx.SectionBuilder;

/**
 * w:wordDocument: lists, styles, background, document properties and the sections of the body.
 */
public class WordDocument {

    private final List<SectionBuilder> sections = new ArrayList<SectionBuilder>();
    private final List<ListDefinition> listDefinitions = new ArrayList<ListDefinition>();
    private final List<ListInstance> listInstances = new ArrayList<ListInstance>();
    private final List<StyleDefinition> styles = new ArrayList<StyleDefinition>();
    private final DocumentProperties properties = new DocumentProperties();
    /**
     * HashSet.add returns false for a name that is already present, which is how registerBinData
     * reports repeats.
     */
    private final Set<String> binDataNames = new HashSet<String>();
    private Background background;

    public void addSection(SectionBuilder section) {
        sections.add(section);
    }

    public void addListDefinition(ListDefinition definition) {
        listDefinitions.add(definition);
    }

    public void addListInstance(ListInstance instance) {
        listInstances.add(instance);
    }

    /**
     * The number of styles added so far.
     */
    public int getStyleCount() {
        return styles.size();
    }

    public void addStyle(StyleDefinition style) {
        styles.add(style);
    }

    /** w:docPr */
    public DocumentProperties getProperties() {
        return properties;
    }

    /** w:docPr (the same object as getProperties()). */
    public DocumentProperties getDocumentProperties() {
        return properties;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    /** True the first time a w:binData name is seen: its data is written once, with the first picture using it. */
    public boolean registerBinData(String name) {
        return binDataNames.add(name);
    }

    public void write(XMLStreamWriter w) throws XMLStreamException, XmlModelException {
        w.writeStartDocument("UTF-8", "1.0");
        w.writeProcessingInstruction("mso-application", "progid=\"Word.Document\"");
        w.writeStartElement("w", "wordDocument", XmlElement.W);
        // The namespace declarations must follow the root start element before any child is
        // written.
        w.writeNamespace("w", XmlElement.W);
        w.writeNamespace("wx", XmlElement.WX);
        w.writeNamespace("v", XmlElement.V);
        w.writeNamespace("o", XmlElement.O);
        w.writeNamespace("w10", XmlElement.W10);
        w.writeNamespace("aml", XmlElement.AML);

        // w:lists is written only when there is a definition or an instance, with all definitions
        // before all instances.
        if (!listDefinitions.isEmpty() || !listInstances.isEmpty()) {
            w.writeStartElement("w", "lists", XmlElement.W);
            for (ListDefinition d : listDefinitions)
                d.write(w);
            for (ListInstance i : listInstances)
                i.write(w);
            w.writeEndElement();
        }
        if (!styles.isEmpty()) {
            w.writeStartElement("w", "styles", XmlElement.W);
            for (StyleDefinition s : styles)
                s.write(w);
            w.writeEndElement();
        }
        // w:bgPict is written only when a background is set and it has a fill.
        boolean hasBackground = background != null && background.hasFill();
        if (hasBackground) {
            w.writeStartElement("w", "bgPict", XmlElement.W);
            background.writeBgPict(w);
            w.writeEndElement();
        }
        // The flag is set right before writing, so it always matches whether bgPict was just
        // written and overrides any earlier value.
        properties.setDisplayBackgroundShape(hasBackground);
        properties.write(w);

        w.writeStartElement("w", "body", XmlElement.W);
        for (int i = 0; i < sections.size(); i++)
            sections.get(i).write(w, i == sections.size() - 1);
        w.writeEndElement();

        // This closes w:wordDocument. The flush pushes any buffered output to the writer's target.
        w.writeEndElement();
        w.writeEndDocument();
        w.flush();
    }
}
