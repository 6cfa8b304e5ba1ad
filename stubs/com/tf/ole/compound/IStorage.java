// Stand-in for the maker's library: a storage (directory) of an OLE compound file.
package com.tf.ole.compound;

import java.io.IOException;
import java.util.Enumeration;

public interface IStorage {

    /** The stream child named name, or null when there is none. */
    IStream openStream(String name) throws IOException;

    /** The same as openStream. */
    IStream getStream(String name) throws IOException;

    /** The storage child named name, or null when there is none. */
    IStorage openStorage(String name) throws IOException;

    /** The names (String) of the children; names ending in a number are in numeric order. */
    Enumeration elements() throws IOException;
}
