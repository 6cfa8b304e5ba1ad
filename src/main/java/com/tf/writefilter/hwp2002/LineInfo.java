package com.tf.writefilter.hwp2002;

/**
 * Runtime-class descriptor of the line shape component ('$lin').
 */
public class LineInfo extends ElementBase
{
    @Override
    ControlBase createRecord()
    {
        return LineObject.create();
    }
}
