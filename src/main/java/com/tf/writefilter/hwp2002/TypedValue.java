package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;

/**
 * This makes a typedValue instance and controls its memory. TypedValue is a
 * typed object that contains an int or a reference to a record.
 *
 */
public class TypedValue implements Cloneable
{
	/**
	 * No value.
	 */
	public static final int TYPE_NONE = 0;
	/**
	 * text.
	 */
	public static final int TYPE_TEXT = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;
	public static final int TYPE_7 = 7;
	public static final int TYPE_8 = 8;
	public static final int TYPE_9 = 9;
	/**
	 * A parameter set (paramSet).
	 */
	public static final int TYPE_SET = 0x8000;
	/**
	 * A parameter array (paramArray).
	 */
	public static final int TYPE_ARRAY = 0x8001;
	/**
	 * A BinData id.
	 */
	public static final int TYPE_BINDATA = 0x8002;

	/**
	 * FLAGS.
	 */
	public static final int FLAG_SHARED = 0x0001;

	/** type of value. */
	public int type = 0;
	/**
	 * Flags. If FLAG_SHARED is set the referenced data is shared.
	 */
	public int flags = 0;
	/** text. */
	public StringBuffer text = null;
	/** int value. */
	public int intValue = 0;
	/** long value. */
	public long longValue = 0;

	/** paramSet value. */
	public RecordData paramSet = null;
	/** paramArray value. */
	public ListData paramArray = null;

	/** raw string. */
	public String rawString = null;

	/**
	 * Copies every field except rawString. text, paramSet and paramArray are shared references, not
	 * duplicated, and the target's old values are overwritten without clear().
	 */
	public void copyTo(TypedValue target)
	{
		TypedValue tv = new TypedValue();
		tv.type = this.type;
		tv.flags = this.flags;
		tv.text = this.text;
		tv.intValue = this.intValue;
		tv.longValue = this.longValue;
		tv.paramSet = this.paramSet;
		tv.paramArray = this.paramArray;
		target.type = tv.type;
		target.flags = tv.flags;
		target.text = tv.text;
		target.intValue = tv.intValue;
		target.longValue = tv.longValue;
		target.paramSet = tv.paramSet;
		target.paramArray = tv.paramArray;
	}

	/**
	 * Make a clone TypedValue and return it.
	 */
	@Override
	public Object clone()
	{
		TypedValue tv = new TypedValue();
		// copy the data
		tv.type = this.type;
		// This is a shallow copy: the clone shares text and the referenced records with the
		// original, so it is marked FLAG_SHARED and clear() on it leaves the original's data alone.
		tv.flags = this.flags | FLAG_SHARED;
		tv.text = this.text;
		tv.intValue = this.intValue;
		tv.longValue = this.longValue;
		tv.paramSet = this.paramSet;
		tv.paramArray = this.paramArray;
		return tv;
	}

	/**
	 * @param thisValue
	 */
	public static void clear(TypedValue thisValue)
	{
		// Only unshared values release what they own. A shared value drops nothing, so the owning
		// instance keeps the data.
		if ((thisValue.flags & FLAG_SHARED) != FLAG_SHARED) {
			switch (thisValue.type) {
			// If this variable is of string type, delete it.
			case TYPE_TEXT:
				thisValue.text = null;
				break;
			case TYPE_SET:
				if (thisValue.paramSet != null) {
					thisValue.paramSet.release();
				}
				thisValue.paramSet = null;
				break;
			case TYPE_ARRAY:
				thisValue.paramArray = null;
				break;
			case TYPE_BINDATA:
				// Releases the token acquired in copyFrom or setRefValue; each acquire must be
				// matched by exactly one release here.
				IdRegistry.getInstance().getTokens().release(thisValue.longValue);
				break;
			}
		} else if (DebugUtil.assertEnabled) {
			// If it is shared, just reset the type.
			switch (thisValue.type) {
			case TYPE_TEXT:
			case TYPE_SET:
			case TYPE_ARRAY:
			case TYPE_BINDATA:
				thisValue.type = TYPE_NONE;
				thisValue.flags = 0;
				break;
			}
		}
		if (DebugUtil.assertEnabled) {
			thisValue.rawString = null;
		}
		// Clear the attributes of the variable.
		thisValue.type = TYPE_NONE;
		thisValue.flags = 0;
		thisValue.longValue = 0;
	}

	public static boolean copyFrom(TypedValue thisValue, TypedValue value)
	{
		RecordData record;
		ListData list;
		long refToken;
		switch (value.type) {
		case TYPE_TEXT:
			TypedValue.clear(thisValue);
			TypedValue.setType(thisValue, TypedValue.TYPE_TEXT);
			thisValue.text = value.text;
			break;
		case TYPE_SET:
			// The copy is made before thisValue is cleared, so a failed duplicate or copy leaves
			// thisValue untouched and returns false.
			record = value.paramSet.duplicate();
			if (record == null) {
				return false;
			}
			TypedValue.clear(thisValue);
			TypedValue.setType(thisValue, TypedValue.TYPE_SET);
			thisValue.paramSet = record;
			break;
		case TYPE_ARRAY:
			list = value.paramArray.copy();
			if (list == null) {
				return false;
			}
			TypedValue.clear(thisValue);
			TypedValue.setType(thisValue, TypedValue.TYPE_ARRAY);
			thisValue.paramArray = list;
			break;
		case TYPE_BINDATA:
			// pass the value.longValue to IdRegistry
			if (value.longValue == 0) {
				refToken = 0;
			} else {
				refToken = IdRegistry.getInstance().getTokens().acquire(value.longValue);
				// fail
				if (refToken == 0) {
					return false;
				}
			}
			TypedValue.clear(thisValue);
			TypedValue.setType(thisValue, TypedValue.TYPE_BINDATA);
			thisValue.longValue = refToken;
			break;
		default:
			TypedValue.clear(thisValue);
			// CopyMemberwise
			thisValue.type = value.type;
			thisValue.flags = value.flags;
			thisValue.text = value.text;
			thisValue.intValue = value.intValue;
			thisValue.longValue = value.longValue;
			thisValue.paramSet = value.paramSet;
			thisValue.paramArray = value.paramArray;
		}
		if (DebugUtil.assertEnabled) {
			thisValue.rawString = value.rawString;
		}

		return true;
	}

	/**
	 * Reset the variable value to Null or Zero.
	 *
	 * @param thisValue
	 */
	public static void reset(TypedValue thisValue)
	{
		TypedValue.setType(thisValue, TypedValue.TYPE_NONE);
	}

	/**
	 * Sets the type with the given value. It clears the flags and the long
	 * value and does not change the other data variables.
	 *
	 * @param thisValue
	 *			thisValue
	 * @param type_
	 *			type of the value
	 */
	public static void setType(TypedValue thisValue, int type_)
	{
		thisValue.type = type_;
		thisValue.flags = 0;
		thisValue.longValue = 0;
	}

	public static void setTypedInt(TypedValue thisValue, int type_, int value)
	{
		if (DebugUtil.assertEnabled) {
			DebugUtil
					.verify(type_ >= TypedValue.TYPE_2 && type_ <= TypedValue.TYPE_9);
		}

		TypedValue.setType(thisValue, type_);
		thisValue.intValue = value;
	}

	/**
	 * Set an integer value.
	 */
	public static void setTypedLong(TypedValue thisValue, int type_, long value)
	{
		if (DebugUtil.assertEnabled) {
			DebugUtil
					.verify(type_ >= TypedValue.TYPE_2 && type_ <= TypedValue.TYPE_9);
		}

		TypedValue.setType(thisValue, type_);
		thisValue.longValue = value;
	}

	public static boolean setText(TypedValue thisValue, String str)
	{
		TypedValue.setType(thisValue, TypedValue.TYPE_TEXT); // Sets it to string
		// type.
		thisValue.text = new StringBuffer(str);
		return true;
	}

	public static boolean setRefValue(TypedValue thisValue, long refToken)
	{
		// setType does not release a previous token. Callers such as setRefId clear first, so the
		// old reference is not leaked.
		TypedValue.setType(thisValue, TypedValue.TYPE_BINDATA); // Set as Reference
		// Value type
		thisValue.longValue = IdRegistry.getInstance().getTokens()
				.acquire(refToken);
		// A zero token means the acquire failed. The type is still TYPE_BINDATA, with longValue set
		// to 0.
		return thisValue.longValue != 0;
	}

	/**
	 * Constructor.
	 */
	public TypedValue()
	{
		TypedValue.reset(this);
	}

	/**
	 * Constructor. Constructs an integer value.
	 *
	 * @param type_
	 * @param value
	 */
	public TypedValue(int type_, long value)
	{
		TypedValue.setTypedLong(this, type_, value);
	}

	/**
	 * Constructor. Constructs an integer value.
	 *
	 * @param type_
	 * @param value
	 */
	public TypedValue(int type_, int value)
	{
		TypedValue.setTypedInt(this, type_, value);
	}

	/**
	 * Constructor. Constructs a string value.
	 *
	 * @param str
	 */
	public TypedValue(String str)
	{
		TypedValue.setText(this, str);
	}

	/**
	 * Constructor. Constructs a reference value.
	 *
	 * @param token
	 */
	public TypedValue(RefToken token)
	{
		TypedValue.setRefValue(this, token.value);
	}

	/**
	 * Constructor. Creates a shared copy of value.
	 *
	 * @param value
	 */
	public TypedValue(TypedValue value)
	{
		// The copy shares references with value and is marked FLAG_SHARED, so clear() on the copy
		// leaves value's data alone.
		value.copyTo(this);
		// Indicate that the target is shared.
		flags |= TypedValue.FLAG_SHARED;
	}

	public boolean setRefId(long refToken)
	{
		TypedValue.clear(this);
		return TypedValue.setRefValue(this, refToken);
	}

	public boolean setTypedLongValue(int type_, long value)
	{
		TypedValue.clear(this);
		TypedValue.setTypedLong(this, type_, value);
		return true;
	}

	public boolean assignFrom(TypedValue value)
	{
		return TypedValue.copyFrom(this, value);
	}
}
