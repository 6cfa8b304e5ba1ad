package com.tf.writefilter.hwp2002;

/**
 * Runtime-class descriptor of the auto-number control ('atno').
 */
public class AutoNumType extends ElementBase
{
    /**
     * Factory hook of ElementBase: every control of this descriptor is made by AutoNumInfo.create.
     */
    @Override
    ControlBase createRecord()
    {
        return AutoNumInfo.create();
    }
}
