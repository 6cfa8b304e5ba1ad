// Stand-in for the maker's library: a stream of an OLE compound file.
package com.tf.ole.compound;

import java.io.IOException;

public interface IStream {

    int getSize() throws IOException;

    /** Fills the whole of b (unless the stream ends first); returns the count read. */
    int read(byte[] b) throws IOException;

    /** Reads len bytes into b at off (unless the stream ends first); returns the count read. */
    int read(byte[] b, int off, int len) throws IOException;

    String getName() throws IOException;

    void close() throws IOException;
}
