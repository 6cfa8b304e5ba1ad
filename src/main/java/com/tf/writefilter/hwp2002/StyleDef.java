package com.tf.writefilter.hwp2002;

/**
 * Runtime-class descriptor of StyleDefaults (a field control, size 156).
 */
public class StyleDef extends ElementBase
{
    /**
     * Ties this descriptor to the StyleDefaults record type, so change both together.
     */
    @Override
    ControlBase createRecord()
    {
        return StyleDefaults.create();
    }
}
