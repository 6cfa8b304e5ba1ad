package com.tf.writefilter;

import com.tf.io.XFile;
import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;

/**
 * An import filter as the host loads it: it converts the source document to Word 2003 XML.
 */
public interface DocumentFilter {

    /** Converts the file src and writes the XML to target; false when the conversion failed. */
    boolean loadFile(String src, String target) throws IOException, XmlModelException;

    /** Converts the file and returns the XML bytes. */
    byte[] convertToBytes(XFile file, ProgressHandler progressHandler) throws IOException;

    void parseBytes(byte[] bytes);

    void finish();

    void setModified(boolean modified);

    int getVersion();
}
