package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.util.Objects;

/*
 HWPPARAFORMAT represents a paragraph format.
 */
public class ParaFormat extends RecordBase
{
	/**
	 * Bit field of the num format.
	 */
	public static final int NUM_FORMAT_WIDTH = 16;
	public static final int NUM_FORMAT_OFFSET = 5;

	/**
	 * The num format occupies bits 5 through 20 of flags: 16 bits starting at offset 5.
	 */
	public final long getNumFormat()
	{
		return BitUtil.getBits(flags, NUM_FORMAT_OFFSET, NUM_FORMAT_WIDTH);
	}

	public final void setNumFormat(long value)
	{
		flags = BitUtil.setBits(flags, NUM_FORMAT_OFFSET, NUM_FORMAT_WIDTH, (int)value);
	}

	/**
	 * string of num format.
	 */
	private String format;

	public final String getFormat()
	{
		return format;
	}

	public final boolean setFormat(char[] str)
	{
		// Arrays of 48 or more chars are rejected and leave the stored format unchanged; callers
		// that ignore the return value keep the old string.
		if (str.length >= 48) {
			return false;
		}

		// Copy string.
		format = new String(str);

		return true;
	}

	/**
	 * Sets NumType.
	 * @param numFormat
	 * @return always true.
	 */
	public final boolean setNumFormatChecked(long numFormat)
	{
		flags = BitUtil.setBits(flags, NUM_FORMAT_OFFSET, NUM_FORMAT_WIDTH, (int)numFormat);
		return true;
	}

	/**
	 * @param paraFormat
	 * @return Returns true if it has the same format and the same base settings.
	 */
	public final boolean isSameFormat(ParaFormat paraFormat)
	{
		// Either format may be null, for example after clear().
		if (! Objects.equals(format, paraFormat.format)) {
			return false;
		}
		return super.isSameBase(paraFormat);
	}

	/**
	 * Writes into the given data image.
	 * @param image
	 * @return false if writing fails.
	 */
	public final boolean writeTo(RecordData image, int offset)
	{
		// Writes format.
		if (! image.putString(16440 + offset, getFormat())) {
			return false;
		}
		// Writes num format.
		if (! image.putValue(16447 + offset, 6, getNumFormat())) {
			return false;
		}
		// Writes break setting.
		return writeBreakSetting(image, 16384 + offset, 7L);
	}

	public final boolean readFrom(RecordData image, int offset)
	{
		TypedValue value = new TypedValue();
		// Get format.
		if ((value = image.getValue(16440 + offset)) != null) {
			// An over-long format read from the image is silently dropped, because setFormat's
			// false result is ignored here.
			setFormat(value.text.toString().toCharArray());
		}
		// Get num format.
		if ((value = image.getValue(16447 + offset)) != null) {
			setNumFormatChecked(value.longValue);
		}
		// Get break setting.
		return readBreakSetting(image, 16384 + offset, 7L);
	}

	public final boolean copyFrom(ParaFormat other)
	{
		format = other.format;
		return super.copyBase(other);
	}

	@Override
	public final void clear()
	{
		format = null;
		super.clear();
	}

	@Override
	public void serialize(RecordStream stream) throws IOException, XmlModelException
	{
		DebugUtil.enter();
		super.serialize(stream);
		DebugUtil.leave();
		// Base fields are serialized before the format string in both directions, so reading and
		// writing stay in the same order.
		if (stream.isWriting()) { // output
			// String
			stream.writeString(format.toString());
		} else {
			// Read the format string.
			final StringBuffer buf = new StringBuffer();
			stream.readString(buf);
			format = buf.toString();
			if (DebugUtil.dumpEnabled) {
				debugDump();
			}
		}
	}

	public final void debugDump()
	{
		// Dump.
		if (DebugUtil.dumpEnabled) {
			DebugUtil.printTitle(1, "[PARAHEAD]");
			dumpFields();
			DebugUtil.indent(-1);
			// Prints indent level 0 after indent(-1), which closes the title level opened by
			// printTitle(1, ...).
			DebugUtil.print(0, "<Format = \"" + this.format + "\", NumFormat = \"" + getNumFormat() + "\">\r\n");
		}
	}

}
