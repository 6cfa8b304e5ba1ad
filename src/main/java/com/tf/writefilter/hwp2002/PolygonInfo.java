package com.tf.writefilter.hwp2002;

/**
 * Runtime-class descriptor of the polygon shape component ('$pol').
 */
public class PolygonInfo extends ElementBase
{
    @Override
    ControlBase createRecord()
    {
        // The '$pol' descriptor builds its component through PolygonObject.create.
        return PolygonObject.create();
    }
}
