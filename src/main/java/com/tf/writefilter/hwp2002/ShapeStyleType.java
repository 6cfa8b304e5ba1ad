/*
 * An ElementBase whose createRecord returns the record given by NewNumberObject.create().
 */
package com.tf.writefilter.hwp2002;

class ShapeStyleType extends ElementBase {
    @Override
    ControlBase createRecord() {
        return NewNumberObject.create();
    }
}
