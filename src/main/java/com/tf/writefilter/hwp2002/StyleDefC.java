package com.tf.writefilter.hwp2002;

/**
 * Runtime-class descriptor of StyleDefaultsC (a field control, size 161).
 */
public class StyleDefC extends ElementBase
{
    /**
     * Ties this descriptor to the StyleDefaultsC record type, so change both together.
     */
    @Override
    ControlBase createRecord()
    {
        return StyleDefaultsC.create();
    }
}
