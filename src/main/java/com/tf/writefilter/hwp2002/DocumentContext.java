package com.tf.writefilter.hwp2002;

public class DocumentContext
{

    /**
     * Applies only when pageSetup holds entry 540; otherwise it returns false without touching
     * firstSection.
     */
    public boolean canApply()
    {
        if (!pageSetup.contains(540L))
            return false;

        return this.firstSection.attach(null, null);
    }

    public void reset()
    {
        firstSection.clearState();

        if (pageSetup.size() > 0)
        {
            // The size check avoids remove on an empty pageSetup.

            pageSetup.remove(540L);
        }
    }

    public Section getFirstSection()
    {
    	return firstSection;
    }

    public ContextState getParagraphs()
    {
    	return paragraphs;
    }

    public Layout caret = new Layout();
    public RecordData pageSetup = new RecordData();
    public Section firstSection = new Section();
    public ContextState paragraphs = new ContextState();
}
