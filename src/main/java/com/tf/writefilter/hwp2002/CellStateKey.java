package com.tf.writefilter.hwp2002;

/**
 * Cell state key, built from the paragraph cursors, the cell indices and the counts.
 */
public class CellStateKey {
	/**
	 * Default constructor.
	 */
	public CellStateKey() {
		this(null);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param listener Listener.
	 */
	public CellStateKey(CellStateListener listener) {
		for (int i=0; i<nodes.length; i++) nodes[i] = new ParaCursor();
		columnIndex = rowIndex = 0;
		for (int i=0; i<counts.length; i++) counts[i] = 0;
		
		for(int i=0; i< 7; i++)
			nodes[i].reset();
		this.listener = listener;
	}

    
    /**
     * Mixes the node index and cursor position of each of the seven cursors (v*33 + u*16 + w per
     * step); a cursor without a node adds zeros, and the row plus column sum adds in shifted right
     * by four.
     */
    public int hashCode() {
        long v = 0;
        for (int i = 0; i < 7; i++) {
            long u = 0;
            long w = 0;
            if (nodes[i].getNode()!=null) {
                u = nodes[i].getNode().getIndex() + 1;
                w = nodes[i].getCursor().getPosition() + 1;
            }
            v = (v << 5L) + v + (u << 4L) + w;
        }
        return (int)( v + (long)((columnIndex + rowIndex) >> 4) );
    }

    /**
     * Throws ClassCastException for an object of another type. The cursors are compared by
     * paragraph and position, as hashCode mixes them.
     */
    public boolean equals(Object obj) {
        CellStateKey other = (CellStateKey)obj;
        if (rowIndex != other.rowIndex || columnIndex != other.columnIndex) return false;
        for (int i=0; i<counts.length; i++) {
        	if (counts[i] != other.counts[i]) return false;
        }
        for (int i=0; i< 7; i++) {
			if(nodes[i].getNode() != other.nodes[i].getNode() || nodes[i].getPosition() != other.nodes[i].getPosition())
				return false;
		}
        return true;
    }

	ParaCursor nodes[] = new ParaCursor[7];
	int rowIndex, columnIndex;
	int counts[] = new int[4];
	CellStateListener listener;
}
