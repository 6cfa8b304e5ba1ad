package com.tf.writefilter.hwp2002;

/**
 * Runtime-class descriptor of ArcStyleRecord (never registered).
 */
public class DefaultStyle extends ElementBase
{
    /**
     * Factory hook of ElementBase: every control of this descriptor is made by
     * ArcStyleRecord.create.
     */
    @Override
    ControlBase createRecord()
    {
        return ArcStyleRecord.create();
    }
}
