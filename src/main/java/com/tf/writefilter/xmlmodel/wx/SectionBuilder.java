/*
 * Collects the blocks of one section and writes them as a wx:sect element. The section properties
 * go after the blocks, or inside the final paragraph, depending on whether the section ends the
 * document. Blocks arrive through addElement. The properties start as an empty SectionProperties
 * and can be replaced by setProperties before writing.
 */
package com.tf.writefilter.xmlmodel.wx;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.w.BlockContainer;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.SectionProperties;
import com.tf.writefilter.xmlmodel.w.XmlElement;

/**
 * wx:sect: the blocks of one section and its w:sectPr (in the last paragraph's w:pPr, or after the
 * blocks for the last section of the document).
 */
public class SectionBuilder extends BlockContainer {

    private SectionProperties properties = new SectionProperties();

    public void setProperties(SectionProperties properties) {
        this.properties = properties;
    }

    public SectionProperties getProperties() {
        return properties;
    }

    public void addElement(XmlElement xmlElement) {
        addXmlElement(xmlElement);
    }

    /**
     * With no position argument the section is treated as the document's last, so w:sectPr follows
     * the blocks.
     */
    public void write(XMLStreamWriter w) throws XMLStreamException {
        write(w, true);
    }

    public void write(XMLStreamWriter w, boolean last) throws XMLStreamException {
        w.writeStartElement("wx", "sect", WX);
        if (last) {
            writeContent(w);
            properties.write(w);
        } else {
            // Every block but the last is written plainly, and the last is held back to carry the
            // properties. For content [P1, Table] this writes P1, then Table, then a new empty
            // paragraph holding w:sectPr. For [P1, P2], P2 itself carries it. With no content n is
            // 0, the loop does nothing, and the new paragraph is the only child.
            int n = content.size();
            XmlElement tail = n > 0 ? content.get(n - 1) : null;
            for (int i = 0; i < n - 1; i++)
                content.get(i).write(w);
            Paragraph holder;
            if (tail instanceof Paragraph) {
                holder = (Paragraph) tail;
            } else {
                if (tail != null)
                    tail.write(w);
                holder = new Paragraph();
            }
            holder.writeWithSection(w, properties);
        }
        w.writeEndElement();
    }
}
