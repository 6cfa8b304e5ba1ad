package com.tf.writefilter.hwp2002;

/**
 * The registry of the conversion in progress (one per thread, between begin and end): bin-data
 * ids, the flags of the document's bin items, and the tokens of bin-data reference values.
 */
public final class IdRegistry {

    /**
     * There is one registry per thread, so conversions on different threads never see each other's
     * document.
     */
    private static final ThreadLocal<IdRegistry> CURRENT = new ThreadLocal<IdRegistry>();

    private final BaseDocument document;

    private IdRegistry(BaseDocument document) {
        this.document = document;
    }

    /** Starts the registry of a conversion of document. */
    public static void begin(BaseDocument document) {
        CURRENT.set(new IdRegistry(document));
    }

    public static void end() {
        // Removing the entry lets the thread drop its document; until end is called, the document
        // stays reachable from the thread.
        CURRENT.remove();
    }

    /** The registry of the conversion in progress; outside one, an empty registry. */
    public static IdRegistry getInstance() {
        IdRegistry r = CURRENT.get();
        // Outside a conversion, each call builds a new empty registry, for which getFlags always
        // gives 0.
        return r != null ? r : new IdRegistry(null);
    }

    public void reset() {
    }

    public IdRegistry getBinDataList() {
        return this;
    }

    public IdRegistry getBinData() {
        return this;
    }

    public IdRegistry getTokens() {
        return this;
    }

    /** The id a bin-data reference is stored under: the id itself. */
    public long register(long id) {
        return id;
    }

    /** The attributes of bin item id (1-based) of the document; 0 when there is none. */
    public long getFlags(long id) {
        if (document == null || id <= 0) {
            return 0;
        }
        // The id is narrowed to int, so ids above Integer.MAX_VALUE wrap.
        BinDataItem item = document.getCharList().getBinData((int) id);
        return item != null ? item.attributes : 0;
    }

    /** A token for the bin-data reference id: the id itself (0 means failure). */
    public long acquire(long id) {
        return id;
    }

    public void release(long token) {
    }
}
