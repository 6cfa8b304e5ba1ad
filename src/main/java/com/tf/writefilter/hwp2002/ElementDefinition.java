package com.tf.writefilter.hwp2002;

/**
 * Runtime-class descriptor of ShapeControl (a field control).
 */
public class ElementDefinition extends ElementBase
{
    /**
     * The descriptor keeps no state; every record comes from ShapeControl.create.
     */
    @Override
    ControlBase createRecord()
    {
        return ShapeControl.create();
    }
}
