package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

/**
 * Binary data item.
 * <p>One Binary item has attributes of type and compression scheme, link path and embedded format.</p>
 * <p>There is a link path for a linked data item, and embedded format for an embedded data item.</p> 
 */
public class BinDataItem {
	
	/**
	 * linked object
	 * @see #attributes
	 */
	public static final int TYPE_LINK = 0x00;
	/**
	 * embedded object
	 * @see #attributes
	 */
	public static final int TYPE_EMBEDDING = 0x01;
	/**
	 * @see #attributes
	 */
	public static final int TYPE_STORAGE = 0x02;
	/**
	 * @see #attributes
	 */
	public static final int TYPE_STREAM = 0x03;
	

	private static final int PATH_BUFFER_SIZE = 0x0104;
	
	public int reserved1;
	
	/**
	 * attributes
	 * <p>Bits 0~3 hold the type, 0 meaning a linked object.</p>
	 * <p>Bits 4~5 hold the compression setting.</p>
	 */
	public int attributes;
	/**
	 * APath of a linked item
	 */
	public StringBuf linkPath = new StringBuf();

	// embedded object
	public int binDataId;

	public StringBuf embeddedFormat = new StringBuf();

	public int storageId;
	public int storageSize;

	public int count;
	public int reserved2;

	public short reserved3;
	public int reserved4;

	/**
	 * A zero in the low four bits (TYPE_LINK) marks a linked item; every other type takes the
	 * embedded branch in write().
	 */
	boolean isLinkType() { return (attributes & 0xF)==0; }
	/**
	 * The compression bits stay in place, so the result is 0x00, 0x10, 0x20 or 0x30 and is not
	 * shifted down.
	 */
	long getCompressionBits() { return (attributes & 0x30); }

	boolean hasLinkPath() { return hasLinkPath(null); }

	boolean hasLinkPath(String apath)	{
		if(DebugUtil.checkEnabled)	{DebugUtil.check(false, "not yet");}
		return false;
	}
	
	boolean hasStorage() { return hasStorage(null); }

	boolean hasStorage(String streamPath)	{
		if(DebugUtil.checkEnabled)	{DebugUtil.check(false, "not yet");}
		return false;
	}

	boolean matches(BinDataItem item) { return matches(item, null); }

	boolean matches(BinDataItem that, String inputLinkLoc)	{
		if(DebugUtil.checkEnabled)	{DebugUtil.check(false, "not yet");}
		return false;
	}
	
	boolean matchesStorage(BinDataItem item) { return matches(item, null,null);}
	
	boolean matchesStorage(BinDataItem item, String streamPath)	{
	    return matches(item, streamPath, null);
	}

	boolean matches(BinDataItem that, String inputLinkLoc, String streamPath) {
		if(DebugUtil.checkEnabled)	{DebugUtil.check(false, "not yet");}
		return false;
	}

	
	public static long counter;
	/**
	 * Serves both directions: stream.isWriting() chooses between emitting and parsing a tag 18
	 * record, and both paths close the record.
	 */
	void write(RecordStream stream) throws IOException, XmlModelException
	{
		StringBuffer relPath = new StringBuffer();
		if(stream.isWriting()) {
			stream.writeTag(18L);
			// Attributes go first because on reading they decide, through isLinkType(), which
			// fields follow.
			stream.writeUInt16(attributes);
			if(isLinkType())
			{
				writePath(stream.getDocument().getName(), relPath);
				stream.writeString(linkPath.toString()); // apath
				stream.writeString(relPath.toString());
			}
			else
			{
				stream.writeUInt16(binDataId);
				stream.writeString(embeddedFormat.toString());
			}
		} else {
		
			stream.checkTag(18L);
			attributes	= stream.readUInt16();
			if(isLinkType())
			{
				stream.checkLength(linkPath.getBuffer());
				// The relative path is limited to PATH_BUFFER_SIZE (0x104) characters when read.
				stream.readString(relPath, PATH_BUFFER_SIZE);
				readPath(stream.getDocument().getName(), relPath);
			}
			else
			{
				binDataId	= stream.readUInt16();
				stream.checkLength(embeddedFormat.getBuffer());
			}

			if(DebugUtil.dumpEnabled) dump();
		}
		// Runs on both the write and read paths so the record is always closed.
		stream.endRecord();
	}

	/**
	 * Writes the item to the debug log.
	 */
	void dump()	{
		if (DebugUtil.dumpEnabled)
		{
			StringBuffer relPath = new StringBuffer();
			DebugUtil.beginBlock(1, "[BinDataItem]");
			if(isLinkType())	{
				writePath(DebugUtil.getDocument().getName(), relPath);
				DebugUtil.log(0, "<LINK> APath=\""+linkPath.toString()+
											 "\", RPath=\""+relPath.toString()+
											"\"\r\n");
			}else	{
				DebugUtil.log(0, "<EMBEDDING> BinData="+ Long.toString(binDataId)+
											 ", Format=\""+embeddedFormat.toString()+
											"\"\r\n"); 
			}
			DebugUtil.indent(-1);
		}
	}

	private void writePath(String path, StringBuffer relPath)	{
		if(DebugUtil.checkEnabled)	{DebugUtil.check(false, "not yet");}
	}
	
	private void readPath(String docPath, StringBuffer absPath)	{
		if(DebugUtil.checkEnabled)	{DebugUtil.check(false, "not yet");} 
	}
	
	boolean hasStream(String streamPath)	{
		if(DebugUtil.checkEnabled)	{DebugUtil.check(false, "not yet");}
		return false;
	}

	boolean isSame(String linkLoc, String inputName)	{
		if(DebugUtil.checkEnabled)	{DebugUtil.check(false, "not yet");}
		return false;
	}

	
	boolean hasEmbedding(String streamPath)	{
		if(DebugUtil.checkEnabled)	{DebugUtil.check(false, "not yet");}
		return false;
	}

	boolean accepts(String linkLoc, LinkContext context)	{
		if(DebugUtil.checkEnabled)	{DebugUtil.check(false, "not yet");}
		return false;
	}
}
