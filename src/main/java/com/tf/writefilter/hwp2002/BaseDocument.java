/*
 * An abstract base for a document read from an HWP compound file. Subclasses supply loading, byte
 * parsing, modification tracking and finishing, and this class owns the parsing state they share:
 * the record stream, the document context, the bin-data map, the controller, the id-mapping counts
 * and the item list. The constructor links the controller and the bin-data map back to this
 * document, so both know their owner before any load runs. The static checkSignature can run
 * before any document exists, to test whether a file's FileHeader stream starts with the expected
 * signature.
 */
package com.tf.writefilter.hwp2002;

import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.ole.compound.CompoundFileException;
import com.tf.ole.compound.IStream;
import com.tf.ole.compound.OleStorage;
import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public abstract class BaseDocument {

    public static final int KIND_PRIMARY = 1;

    public static final int KIND_SECONDARY = 2;

    /**
     * Field initializers run before this body, so controller and binDataMap already exist when
     * they receive the back reference.
     */
    public BaseDocument() {
        controller.document = this;
        binDataMap.setDocument(this);
        if (DebugUtil.TRACE) {
            DebugUtil.register(this);
        }
    }

    public static String getSignature() {
        return Constants.FILE_SIGNATURE;
    }

    public abstract boolean loadFile(
            String path, String opt) throws IOException, XmlModelException;

    public static final long MAX_FILE_SIZE = 0x5000000; // 80 MB

    public abstract void setModified(boolean value);

    long position = 0L;

    public static long getMaxSize() {
        return MAX_FILE_SIZE;
    }

    public abstract void finish();

    /**
     * The base class reports version 0 unless a subclass overrides this.
     */
    public int getVersion() {
        return 0;
    }

    public String getName() {
        return name;
    }

    /**
     * Opens the file as an OLE compound storage and compares the first 32 bytes of its FileHeader
     * stream with getSignature(), one byte against one char. A stream shorter than 32 bytes
     * returns false, and so does the first byte that differs.
     */
    public static boolean checkSignature(String path) throws IOException, CompoundFileException {
        XFile file = new XFile(path);
        IStream stream = OleStorage.openStorage(XFUtil.toStorageSource(file)).getStream("FileHeader");
        // A compound file without a FileHeader stream is not an HWP document.
        if (stream == null) {
            return false;
        }
        int len = stream.getSize();
        int signatureLength = 32;
        if (len < signatureLength) {
            stream.close();
            return false;
        }
        byte[] bytes = new byte[signatureLength];
        stream.read(bytes);
        for (int i = 0; i < signatureLength; i++) {
            if ((char) bytes[i] != getSignature().charAt(i)) {
                stream.close();
                return false;
            }
        }
        stream.close(); /* must close stream */
        return true;
    }

    public abstract void parseBytes(byte[] bytes);

    protected Paragraph fileHeader = null;

    protected RecordStream stream = null;

    protected DocumentContext docContext = new DocumentContext();

    protected BinDataMap binDataMap = new BinDataMap();

    protected Controller controller = new Controller();

    protected Hashtable table = null;

    protected int sectionCount = 0;

    protected int[] idMappingCounts = new int[15];

    protected int[] startNumbers = new int[6];

    protected Vector items = new Vector();

    /**
     * rangeType indexes idMappingCounts, which has 15 entries; values outside 0 to 14 throw.
     */
    public final int getCount(int rangeType) {
        return idMappingCounts[rangeType];
    }

    public final Controller getController() {
        return controller;
    }

    public final DocumentContext getDocContext() {
        return docContext;
    }

    /**
     * getCharList, getBinDataList and getBinItems all return this same binDataMap instance, so a
     * change through one is seen through the others.
     */
    public final BinDataMap getCharList() {
        return binDataMap;
    }

    /** The BIN_DATA items; parameter-set bin ids map through it. */
    public final BinDataMap getBinDataList() {
        return binDataMap;
    }

    /** Bin item index map of pictures (index and id are the same 1-based BIN_DATA number). */
    public final BinDataMap getBinItems() {
        return binDataMap;
    }

    String name = null;
}
