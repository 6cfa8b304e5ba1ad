package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Buffers one record's data in memory, then writes header and data to target, because the header
 * needs the data size first.
 */
public class RecordWriter extends LittleEndianOutputStream
{
	protected int startId = 0;
    protected int startLevel = 0;
    protected int recordTag = 0;
    protected int recordLevel = 0;
    protected long dataSize = 0;
    protected boolean open = false;
    protected int level = 0;
    protected boolean writing = false;
    protected int checkCount = 0;

    LittleEndianOutputStream target = null;
    LittleEndianOutputStream recordOut = null;
    ByteArrayOutputStream bytes = null;

	public RecordWriter(LittleEndianOutputStream target)
	{
		// Superclass gets no stream; every byte goes through write() into recordOut.
		super(null);

		this.target = target;
	}

	public void write(int c) throws IOException
	{
		// Valid only between beginRecord and endRecord; otherwise recordOut is null.
		recordOut.write(c);
	}

	public boolean beginRecord(long tag)
	{
		if (DebugUtil.enabled)
			DebugUtil.assertTrue((false == this.writing));

		this.writing = true;

		if (DebugUtil.enabled)
			this.checkCount++;

		// The header's level field is taken from this.level when the record begins.
		this.recordLevel = this.level;
		this.recordTag = (int)tag;
		this.dataSize = 0;

		bytes = new ByteArrayOutputStream();
		recordOut = new LittleEndianOutputStream(bytes);

		return true;
	}

	/**
	 * Writes the record header and the buffered record data to the target stream.
	 * @throws IOException
	 */
	public boolean endRecord() throws IOException
	{
		boolean result = true;

		if (DebugUtil.enabled)
			DebugUtil.assertTrue((this.recordLevel == this.level));

		// Same header layout as the one parsed by RecordReader.
		long value = 0;
		dataSize = bytes.size();
		value = ((dataSize & 0xFFFl) << 20) | ((recordLevel & 0x3FFl) << 10) | (recordTag & 0x3FFl);
		if (dataSize < 0xFFFl)
		{
			target.writeInt32(value);
		}
		else
		{
			// 0xFFF in the size field marks the long form, and the real size follows as a second
			// 32-bit value.
			target.writeInt32(value | (0xFFFl << 20));
			target.writeInt32(dataSize);
		}

		open = true;

		// Buffered data goes out right after the header; an empty record writes the header only.
		if (dataSize > 0)
			target.write(bytes.toByteArray());

		this.recordTag = 0;
		this.dataSize = 0;

		bytes = null;
		recordOut = null;

		if (DebugUtil.enabled)
			DebugUtil.assertTrue((true == this.writing));

		this.writing = false;

		return result;
	}
}
