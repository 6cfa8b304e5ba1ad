package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.util.Vector;

public class BinDataMap
{
	/**
	 * num is 1-based. An index past the end, or num 0 or less, gives null.
	 */
	public BinDataItem getBinData(int num)
    {
		if (DebugUtil.enabled)
			DebugUtil.verify(num - 1 < binDataList.size(), true);

		int mapIndex = num - 1;
		if (mapIndex < 0 || mapIndex >= binDataList.size())
		{
			return null;
		}

		return (BinDataItem)binDataList.elementAt(mapIndex);
    }

	void seekTo(long offset)
    {
		if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");
    }

	long toOffset(long offset)
    {
		return offset;
    }

	void clearDocument()
    {
		setDocument(null);
    }

	void setDocument(BaseDocument document)
    {
		this.document = document;
    }

	long fromOffset(long index)
    {
		return index;
    }

	void reservedB()
    {
		if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");
    }

	void reservedC()
    {
		if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");
    }

	void reservedD()
    {
		if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");
    }

	void readBinDataMap() throws IOException, XmlModelException
    {
		IdRegistry.getInstance().reset();

		int numOfItems;
		// idMappingCounts[0] is the item count; zero items leaves the list unchanged.
		if ((numOfItems = document.idMappingCounts[0]) == 0)
		{
			return;
		}
		else
		{
			startMap();
		}

		if (DebugUtil.verbose)
			DebugUtil.open(1, "[BinData Map]");

		for (int i = 0; i < numOfItems; i++)
		{
			BinDataItem item = new BinDataItem();
			// Each item is read from document.stream, so setDocument must be called first.
			item.write(document.stream);
			binDataList.addElement(item);
		}

		if (DebugUtil.verbose)
			DebugUtil.close(-1);
    }

	void reservedF()
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");
    }

	void startMap()
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");
    }

	/**
	 * Bin data ids met in parameter sets need no registration: the ids are the BIN_DATA indices.
	 */
	long register(long id)
	{
		return id;
	}

	/**
	 * Bin item ids are the 1-based BIN_DATA indices, so index and id are the same number.
	 */
	long idAt(int index)
	{
		return index;
	}

	long indexOf(long id)
	{
		return id;
	}

	void addRef(long id)
	{
	}

	private Vector binDataList = new Vector();

	private BaseDocument document;

	private String name;

	private Cursor firstBlock;
	private Cursor lastBlock;
	private long startOffset;
	private long endOffset;
}
