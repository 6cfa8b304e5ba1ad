/*
 * An ElementBase whose createRecord returns the record given by ColumnDefInfo.create().
 */
package com.tf.writefilter.hwp2002;

class TextStyleType extends ElementBase {
    @Override
    ControlBase createRecord() {
        return ColumnDefInfo.create();
    }
}
