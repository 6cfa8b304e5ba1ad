// Stand-in for the maker's library: file helpers of the host framework, here over java.io.
package com.tf.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class XFUtil {

    private XFUtil() {
    }

    /** The source OleStorage.openStorage reads the compound file from. */
    public static InputStream openForReading(XFile file) throws IOException {
        return new FileInputStream(file);
    }

    public static InputStream toStorageSource(XFile file) throws IOException {
        return openForReading(file);
    }

    public static InputStream getInputStream(XFile file) throws IOException {
        return new FileInputStream(file);
    }

    public static OutputStream getOutputStream(XFile file) throws IOException {
        return new FileOutputStream(file);
    }
}
