/*
 * A mutable pair of ints with public fields x and y; clone returns a new pair holding the same two
 * values.
 */
package com.tf.writefilter.hwp2002;

public class IntPair
{
    public IntPair()
    {
        super();
        x = 0;
        y = 0;
    }

    public IntPair(int a_first, int a_second)
    {
        super();
        x = a_first;
        y = a_second;
    }

    @Override
    public Object clone()
    {
        return new IntPair(x, y);
    }

    public int x = 0;

    public int y = 0;
}
