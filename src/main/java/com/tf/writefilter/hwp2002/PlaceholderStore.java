/*
 * Declares a keyed lookup surface over long values, records, entries, blocks and names next to a
 * Cache. Each lookup returns a fixed result (0, false or null) whatever its arguments, and in
 * debug builds it first reports a failed check. The one exception is isDirty, which returns false
 * without that check.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;

public class PlaceholderStore
{
	public static final int MODE_DEFAULT = 1;
	/**
	 * 24 * 1024 is 24576.
	 */
	public static final int BUFFER_LIMIT = 24 * 1024;

	/**
	 * Any property name gives 0, so a 0 result does not show whether the name exists.
	 */
	long getLongByName(String propertyName)
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");

    	return 0;
    }

	long getLongByNameDefault(String propertyName, long defaultValue)
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");

    	return 0;
    }

    long getLongByKey(long key, String alternateName)
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");

    	return 0;
    }

    long getLong(long key)
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");

    	return 0;
    }

    long getLongAt(long offset)
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");

    	return 0;
    }

    void setLong(long key)
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");
    }

    long getRecordLength(long key)
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");

    	return 0;
    }

    boolean hasKey(long key, String expectedName)
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");

    	return false;
    }

    boolean isInRange(long first, long last)
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");

    	return false;
    }

    /**
     * Reports no pending changes in every build, and skips the debug check that the other methods
     * make.
     */
    boolean isDirty()
    {
    	return false;
    }

    Entry findEntry(long id)
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");

    	return null;
    }

    /**
     * Always passes true as shouldValidate, so a caller wanting another flag has to call
     * putEntryWithFlag directly.
     */
    void putEntry(long id, Entry entry)
    {
        putEntryWithFlag(id, entry, true);
    }

    void putEntryWithFlag(long id, Entry entry, boolean shouldValidate)
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");
    }

    Cursor findBlock(long id)
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");

    	return null;
    }

    /**
     * Both static name checks give false for any input.
     */
    static boolean isKnownName(String name)
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");

        return false;
    }

    static boolean matchesName(String actualName, String expectedName)
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");

    	return false;
    }

    Cache cache = new Cache();
}
