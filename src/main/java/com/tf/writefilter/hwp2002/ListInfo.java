package com.tf.writefilter.hwp2002;

/**
 * Runtime-class descriptor of ListStyle (a field control, size 159).
 */
public class ListInfo extends ElementBase
{
    /**
     * The descriptor keeps no state; every record comes from ListStyle.create.
     */
    @Override
    ControlBase createRecord()
    {
        return ListStyle.create();
    }
}
