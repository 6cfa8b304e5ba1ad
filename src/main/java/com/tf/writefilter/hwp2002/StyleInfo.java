package com.tf.writefilter.hwp2002;

/**
 * Runtime-class descriptor of ShapeStyle (a field control, size 162).
 */
public class StyleInfo extends ElementBase
{
    /**
     * Ties this descriptor to the ShapeStyle record type, so change both together.
     */
    @Override
    ControlBase createRecord()
    {
        return ShapeStyle.create();
    }
}
