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

        return this.docInfo.attach((HwpWriteContext)null, (Record)null);
    }

    public void reset()
    {
        Object object = null;

        docInfo.clearState();

        if (pageSetup.size() > 0)
        {
            // The size check avoids remove on an empty pageSetup. pageSetup is never set here, so
            // it must be assigned before reset() or canApply().
            pageSetup.remove(540L);
        }
    }

    public ShapeBase2 getDocInfo()
    {
    	return docInfo;
    }

    public ContextState getParagraphs()
    {
    	return paragraphs;
    }

    public Layout layout = new Layout();
    public RecordData pageSetup;
    public ShapeBase2 docInfo = new ShapeBase2();
    public ContextState paragraphs = new ContextState();
}
