package com.tf.writefilter.hwp2002;

public class DocumentContext
{

    /**
     * Applies only when pageSetup holds entry 540; otherwise it returns false without touching
     * docInfo.
     */
    public boolean canApply()
    {
        if (!pageSetup.contains(540L))
            return false;

        return this.docInfo.attach(null, null);
    }

    public void reset()
    {
        docInfo.clearState();

        if (pageSetup.size() > 0)
        {
            // The size check avoids remove on an empty pageSetup.

            pageSetup.remove(540L);
        }
    }

    public Section getDocInfo()
    {
    	return docInfo;
    }

    public ContextState getParagraphs()
    {
    	return paragraphs;
    }

    public Layout caret = new Layout();
    public RecordData pageSetup = new RecordData();
    public Section docInfo = new Section();
    public ContextState paragraphs = new ContextState();
}
