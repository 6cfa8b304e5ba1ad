/*
 * Groups the layout data of one paragraph: shape references, border, fill, pattern and shadow
 * info, size and position, a pair of numbering references and a parent link.
 */
package com.tf.writefilter.hwp2002;

public class ParagraphState
{

	public ParagraphState()
    {
        // Field initializers run before this body, so the two separate NumberingRef objects are
        // replaced, and head and tail end up as one shared object built from -1.
        head = tail = new NumberingRef(-1);
    }

	public ParagraphState parent = null;

	public int type;
	public ListBase content = null;
	public ShapeCursor extra = null;

    public ParaHeadFlags attributes = new ParaHeadFlags();
	public ParaShapeRef lineInfo = new ParaShapeRef();
	public int flags;

	public BorderInfo border = new BorderInfo();
	public FillInfo fill = new FillInfo();
	public PatternInfo pattern = new PatternInfo();
	public ShadowInfo shadow = new ShadowInfo();

	public long position;
	public short width;
	public short height;

	public NumberingRef head = new NumberingRef();
	public NumberingRef tail = new NumberingRef();
	public int columns = 4;
	public int count;

	public InfoBlock info = new InfoBlock();

	public boolean dirty;
	public int extent;
}
