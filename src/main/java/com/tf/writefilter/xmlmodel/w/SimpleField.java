package com.tf.writefilter.xmlmodel.w;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * w:fldSimple: a field with its instruction (PAGE, SEQ Table, ...) and its last result as a run.
 */
public class SimpleField extends XmlElement {

    /**
     * The instruction is stored bare and padded when written: "PAGE" becomes " PAGE ".
     */
    private final String instruction;
    private final Run result;

    public SimpleField(String instruction, Run result) {
        this.instruction = instruction;
        this.result = result;
    }

    /**
     * result must not be null; its run is written inside w:fldSimple.
     */
    public void write(XMLStreamWriter w) throws XMLStreamException {
        start(w, "fldSimple");
        attr(w, "instr", " " + instruction + " ");
        result.write(w);
        w.writeEndElement();
    }
}
