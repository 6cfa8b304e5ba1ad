// Stand-in for the maker's library: the error of the OLE compound file reader.
package com.tf.ole.compound;

import java.io.IOException;

public class CompoundFileException extends IOException {

    public CompoundFileException() {
        super();
    }

    public CompoundFileException(String message) {
        super(message);
    }

    public CompoundFileException(String message, Throwable cause) {
        super(message, cause);
    }
}
