// Stand-in for the maker's library: the host framework's file handle, here a plain java.io.File.
package com.tf.io;

import java.io.File;

public class XFile extends File {

    public XFile(String path) {
        super(path);
    }
}
