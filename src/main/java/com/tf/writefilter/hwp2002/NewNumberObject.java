/*
 * Handles a control whose header record carries a flags dword and a word-sized new number; the low
 * bits of the dword hold the number type. readChild lets the base class process the stream first
 * and then reads or writes both fields in the same order. Only header passes touch them. On reads
 * with dumping on, logState prints them. The shared defaultInfo stays null until initDefaults
 * runs.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

/*
standard code 21
section data code 121
 */
public class NewNumberObject extends ControlBase
{
	@Override
	public ElementBase getInfo()
	{
		return defaultInfo;
	}

	/**
	 * Static and shared by every instance; getInfo returns null until initDefaults has run.
	 */
	public static ShapeStyleType defaultInfo = null;
	public static final int TYPE_ID = 121;

	public static ControlBase create()
	{
		return new NewNumberObject();
	}

	static InfoWrapper defaultWrapper = null;

	public static final int NUM_TYPE_WIDTH = 4;
	public static final int NUM_TYPE_OFFSET = 0;

	/**
	 * NumType.
	 */
	private long flagsWord;

	/**
	 * key of the new number.
	 */
	private int newNumber;

	/**
	 * Calling this again replaces both defaultInfo and defaultWrapper. The size field is given
	 * TYPE_ID.
	 */
	public static void initDefaults()
	{
		defaultInfo = new ShapeStyleType();
		defaultInfo.ctrlChar = '\u0015';
		defaultInfo.ctrlId = Constants.NEW_NUMBER_KEY;
		defaultInfo.size = TYPE_ID;
		defaultInfo.parent = null;
		defaultInfo.flags = 0L;
		defaultWrapper = new InfoWrapper(defaultInfo);
	}

	/**
	 * One method serves both directions. The base class goes first, so its data comes before
	 * flagsWord and newNumber. The dword-then-word order must match on the read and write paths.
	 */
	@Override
	public void readChild(RecordStream aStream, boolean ctrlHeader)
			throws IOException, XmlModelException
	{
		DebugUtil.enter();
		super.readChild(aStream, ctrlHeader);
		DebugUtil.leave();
		// Non-header passes leave both fields unchanged.
		if (ctrlHeader) {
			if (aStream.isWriting()) {
				aStream.writeDword(flagsWord);
				aStream.writeWord(newNumber);
			} else {
				flagsWord = aStream.readDword();
				newNumber = aStream.readWord();
			}
		}
		if (!aStream.isWriting() && DebugUtil.dumpEnabled) {
			logState(ctrlHeader);
		}
	}

	@Override
	public void logState(boolean ctrlHeader)
	{
		if (DebugUtil.dumpEnabled) {
			super.logState(ctrlHeader);

			if (ctrlHeader) {
				DebugUtil.printTitle(1, "[NewNum]");
				DebugUtil.print(0, "<NEWNUM> NumType=" + Long.toString(getNumType())
						+ ", NewNumber="
						+ Long.toString(getNewNumber()) + "\r\n");
				DebugUtil.indent(-1);
			}
		}
	}

	public final long getNumType()
	{
		// NumType is the low 4 bits of flagsWord, values 0 to 15.
		return BitUtil.getBits(flagsWord, NUM_TYPE_OFFSET, NUM_TYPE_WIDTH);
	}

	/**
	 * The long is cast to int and then stored through BitUtil into the NumType bits at
	 * NUM_TYPE_OFFSET.
	 */
	public final void setNumType(long value)
	{
		flagsWord = BitUtil.setBits(flagsWord, NUM_TYPE_OFFSET, NUM_TYPE_WIDTH, (int)value);
	}

	public final int getNewNumber()
	{
		return newNumber;
	}

	/**
	 * The long is narrowed to int here. readChild later writes it with writeWord and reads it back
	 * with readWord.
	 */
	public final void setNewNumber(long value)
	{
		newNumber = (int)value;
	}
}
