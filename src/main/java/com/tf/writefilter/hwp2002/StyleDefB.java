package com.tf.writefilter.hwp2002;

/**
 * Runtime-class descriptor of StyleDefaultsAlt (a field control).
 */
public class StyleDefB extends ElementBase
{
    /**
     * Ties this descriptor to the StyleDefaultsAlt record type, so change both together.
     */
    @Override
    ControlBase createRecord()
    {
        return StyleDefaultsAlt.create();
    }
}
