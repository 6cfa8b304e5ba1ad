package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;

/**
 * Element.
 * <p>The Base-class defines useful information about the 'element' interface, characteristics, and attributes.</p>
 */
public abstract class ElementBase {	
	
	/**
	 * Returns the control character code
	 * @see #ctrlChar
	 */
	public char getCtrlChar() { return ctrlChar; }
	
	/**
	 * Returns the control id (4CC) the element is registered under
	 * @see #ctrlId
	 */
	public long getCtrlId() { return ctrlId; }
	
	/**
	 * Return flags (each element's specific)
	 * @see #flags
	 */
	public long getFlags() { return flags; }

	/**
	 * Returns the record created by {@link #createRecord()}.
	 */
	public ControlBase getRecord() {
		// Each call builds a new record; the same instance is never returned twice.
		return createRecord();
	}

	/**
	 * is Flag set
	 * 
	 * @return <code>boolean</code>
	 */
	public boolean isFlagSet() { return (flags & 0x0001)!=0; }
	
	/**
	 * Not implemented; reports through the debug check and returns null.
	 * 
	 * @return text
	 */
	public String getText() {
		if(DebugUtil.checkEnabled) {
	        DebugUtil.check(false, "not yet");
		}
		
		return null;
	}
	
	/**
	 * Returns element's parent.
	 */
	public ElementBase getParent() { return parent; }

	/**
	 *  Get ControlElement record.
	 */
	abstract ControlBase createRecord();


	/**
	 * Element's control character code (e.g. 11 for drawing objects)
	 */
	char ctrlChar;
	/**
	 * Element's size
	 */
	int size;
	/**
	 * Element's control id (4CC), the key of ControlRegistry
	 */
	long ctrlId;
	/**
	 * Element's flags
	 */
	long flags;
	char[] buffer = new char[32];
	/**
	 * Element's parent
	 */
	ElementBase parent;
}
