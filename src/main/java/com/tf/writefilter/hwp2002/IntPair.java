package com.tf.writefilter.hwp2002;

/**
 * Mutable pair of ints; clone returns a new pair holding the same two values.
 */
public class IntPair
{
    public IntPair()
    {
        super();
        first = 0;
        second = 0;
    }

    public IntPair(int a_first, int a_second)
    {
        super();
        first = a_first;
        second = a_second;
    }

    @Override
    public Object clone()
    {
        return new IntPair(first, second);
    }

    public int first = 0;

    public int second = 0;
}
