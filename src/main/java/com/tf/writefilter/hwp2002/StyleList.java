/*
 * Keeps the document's styles in a Vector indexed by style number, with the count taken from
 * idMappingCounts[14]. readStyles fills the list from a reading stream or sends the existing
 * entries to a writing one. dumpStyles logs the styles, and applyStyles turns each one into XML
 * through the reader.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.util.Vector;

/**
 * Holds the document's styles.
 */
public class StyleList
{
	public StyleList(HwpWriteContext owner)
    {
		this.owner = owner;
    }

    public boolean init()
    {
        // The list starts with one empty slot before clearStyles runs.
        styles.setSize(1);

        clearStyles();

        return true;
    }

    public void clearStyles()
    {
    	if (DebugUtil.enabled)
			DebugUtil.check(false, "not yet");
    }

	public int getCount()
    {
        return styles.size();
    }

    public StyleItem getStyle(int i)
    {
        return (StyleItem)styles.elementAt(i);
    }

    public HwpWriteContext getOwner()
    {
    	return owner;
    }

    public Section getSection()
    {
    	return owner.section;
    }

    public boolean resize(int newSize)
    {
        styles.setSize(newSize);

        return true;
    }

    public void readStyles(RecordStream stream) throws IOException, XmlModelException
    {
        BaseDocument doc = stream.getDocument();
        // idMappingCounts[14] holds the style count in the document header. Reading and writing both use it,
        // so the list must have at least that many entries when writing.
        int styleCount = doc.idMappingCounts[14];

        if (!stream.isWriting())
        {
            // When reading, the list is sized to the count up front. When writing it is left as it
            // is, so it must already hold styleCount items or getStyle throws.
            resize(styleCount);
        }

        for (int i = 0; i < styleCount; i++)
        {
            if (stream.isWriting())
            {
                getStyle(i).process(stream, i);
            }
            else
            {
                StyleItem item = new StyleItem();
                DebugUtil.begin();
                item.process(stream, i);
                DebugUtil.end();

                // A paragraph style whose next-style index lies past the table points to itself
                // instead; for example, with 5 styles, style 3 naming next style 7 gets 3.
                if (item.isParaStyle() && item.nextStyle >= styleCount)
                {
                	if (DebugUtil.enabled)
                		DebugUtil.assertTrue(false);

                	item.nextStyle = (short)i;
                }

                // Trimming to i + 1 before storing makes the list grow one item per pass and end
                // at exactly styleCount entries; if a read throws partway through, only the items
                // read so far remain.
                styles.setSize(i + 1);
                styles.set(i, item);
            }
        }

        if (!stream.isWriting() && DebugUtil.verbose)
        {
            dumpStyles(stream.getDocument());
        }
    }

    void dumpStyles(BaseDocument doc)
    {
        if (DebugUtil.verbose)
        {
            int count = doc.idMappingCounts[14];

            DebugUtil.open(1, "[StyleManager]");

            for (int index = 0; index < count; index++)
            {
                getStyle(index).dumpItem(index);
            }

            DebugUtil.close(-1);
        }
    }

    private HwpWriteContext owner;

    private Vector styles = new Vector();

    public void applyStyles(HwpDocumentReader reader)
    {
    	// The count comes from the reader, so the list must hold at least that many non-null
    	// styles.
    	int count = reader.idMappingCounts[14];

        for (int i = 0; i < count; i++)
        {
            ((StyleItem)styles.elementAt(i)).toXml(reader);
        }
    }

}
