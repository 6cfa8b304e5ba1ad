package com.tf.writefilter.hwp2002;

/**
 * Runtime-class descriptor of LineStyleObject (a field control, size 164).
 */
public class LineStyle extends ElementBase
{
    /**
     * The descriptor keeps no state; every record comes from LineStyleObject.create.
     */
    @Override
    ControlBase createRecord()
    {
        return LineStyleObject.create();
    }
}
