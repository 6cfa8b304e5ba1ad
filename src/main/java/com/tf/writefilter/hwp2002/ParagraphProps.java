/*
 * A plain data holder with no methods. It has four fixed-size int arrays (three of 2 entries and
 * one of 4), a BorderData created up front, and LineInfo, Margins, ParaInfo and CellInfo
 * references that start null.
 */
package com.tf.writefilter.hwp2002;

public class ParagraphProps {

    public int[] rangeB = new int[2];

    BorderData border = new BorderData();

    public int[] box = new int[4];

    public LineInfo lineInfo = null;

    public int count;

    public int[] rangeC = new int[2];

    public Margins margins = null;

    public int level;

    public int[] rangeA = new int[2];

    public ParaInfo paraInfo = null;

    public long offset;

    public CellInfo cellInfo = null;
}
