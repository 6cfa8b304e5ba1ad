// Stand-in for the maker's library: an OLE compound file storage, handed on to Apache POI POIFS.
package com.tf.ole.compound;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.NotOLE2FileException;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * A storage of a compound file. It is also an (empty) IStream, so that openStream on a
 * sub-storage gives an object that is an IStorage as well.
 */
public class OleStorage implements IStorage, IStream {

    private final DirectoryEntry dir;

    private OleStorage(DirectoryEntry dir) {
        this.dir = dir;
    }

    /** Reads the whole compound file into memory and closes src; returns its root storage. */
    public static IStorage openStorage(InputStream src) throws IOException, CompoundFileException {
        try {
            POIFSFileSystem fs = new POIFSFileSystem(src);
            return new OleStorage(fs.getRoot());
        } catch (NotOLE2FileException e) {
            throw new CompoundFileException(e.getMessage(), e);
        } catch (RuntimeException e) {
            throw new CompoundFileException(String.valueOf(e.getMessage()), e);
        } finally {
            src.close();
        }
    }

    public IStream openStream(String name) throws IOException {
        if (!dir.hasEntry(name)) {
            return null;
        }
        Entry e = dir.getEntry(name);
        if (e instanceof DirectoryEntry) {
            return new OleStorage((DirectoryEntry) e);
        }
        return new Stream((DocumentEntry) e);
    }

    public IStream getStream(String name) throws IOException {
        return openStream(name);
    }

    public IStorage openStorage(String name) throws IOException {
        if (!dir.hasEntry(name)) {
            return null;
        }
        Entry e = dir.getEntry(name);
        return e instanceof DirectoryEntry ? new OleStorage((DirectoryEntry) e) : null;
    }

    public Enumeration elements() {
        List<String> names = new ArrayList<>(dir.getEntryNames());
        names.sort(NUMERIC_ORDER);
        return Collections.enumeration(names);
    }

    public int getSize() {
        return 0;
    }

    public int read(byte[] b) {
        return 0;
    }

    public int read(byte[] b, int off, int len) {
        return 0;
    }

    public String getName() {
        return dir.getName();
    }

    public void close() {
    }

    /**
     * Names compared by their text before a trailing number, then by that number (Section2 before
     * Section10: the shorter number first, then the same-length numbers as text).
     */
    private static final Comparator<String> NUMERIC_ORDER = Comparator
            .comparing((String name) -> name.replaceAll("\\d+$", ""))
            .thenComparingInt(String::length)
            .thenComparing(Comparator.naturalOrder());

    /** A document (stream) entry, read into memory when opened. */
    private static final class Stream implements IStream {

        private final String name;

        private final ByteArrayInputStream in;

        private final int size;

        Stream(DocumentEntry entry) throws IOException {
            name = entry.getName();
            size = entry.getSize();
            byte[] data = new byte[size];
            try (DocumentInputStream dis = new DocumentInputStream(entry)) {
                dis.readFully(data);
            }
            in = new ByteArrayInputStream(data);
        }

        public int getSize() {
            return size;
        }

        public int read(byte[] b) {
            return read(b, 0, b.length);
        }

        public int read(byte[] b, int off, int len) {
            return in.read(b, off, len);
        }

        public String getName() {
            return name;
        }

        public void close() {
        }
    }
}
