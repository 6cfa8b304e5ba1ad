package com.tf.writefilter.xmlmodel.vml;

import java.util.Base64;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.tf.writefilter.xmlmodel.w.WordDocument;

/**
 * A picture: v:shape with v:imagedata src="wordml://name"; the image bytes go into a w:binData of the same
 * name, written once per document.
 */
public class ImageShape extends VmlShape {

    private String dataName;
    private byte[] data;
    private String source;
    private final ImageSettings settings = new ImageSettings();

    /** Registers the picture bytes under name; only the first shape of a name carries the data. */
    public void setImageData(String name, byte[] data, WordDocument document) {
        this.dataName = name;
        // Only when registerBinData returns true does this shape keep the bytes, so each name's
        // data is written once; with no document the bytes are always kept.
        this.data = document == null || document.registerBinData(name) ? data : null;
    }

    /** The w:binData name the v:imagedata points at. */
    public void setSource(String source) {
        this.source = source;
    }

    public ImageSettings getSettings() {
        return settings;
    }

    @Override
    protected void writeBinData(XMLStreamWriter w) throws XMLStreamException {
        if (data != null) {
            w.writeStartElement("w", "binData", W);
            w.writeAttribute("w", W, "name", "wordml://" + dataName);
            // Base64 in lines of 76 characters, separated by a bare LF (byte 10).
            w.writeCharacters(Base64.getMimeEncoder(76, new byte[] { (byte) 10 }).encodeToString(data));
            w.writeEndElement();
        }
        super.writeBinData(w);
    }

    @Override
    protected void writeChildren(XMLStreamWriter w) throws XMLStreamException {
        // An explicit source wins; otherwise the picture points at its own binData name.
        String src = source != null ? source : dataName;
        // With neither name set, no v:imagedata is written.
        if (src != null) {
            w.writeEmptyElement("v", "imagedata", V);
            w.writeAttribute("src", "wordml://" + src);
            w.writeAttribute("o", O, "title", "");
            settings.writeAttributes(w);
        }
        super.writeChildren(w);
    }

    /** The colour mode of v:imagedata: 0 normal, 1 grayscale, 2 black and white. */
    public static class ImageSettings {
        private int mode;

        public void setMode(int mode) {
            this.mode = mode;
        }

        void writeAttributes(XMLStreamWriter w) throws XMLStreamException {
            // Mode 0, or any value other than 1 and 2, adds no attribute.
            if (mode == 1)
                w.writeAttribute("grayscale", "t");
            else if (mode == 2)
                w.writeAttribute("bilevel", "t");
        }
    }
}
