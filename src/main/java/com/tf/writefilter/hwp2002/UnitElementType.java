/*
 * An ElementBase whose createRecord returns the record given by ParaNumInfo.create().
 */
package com.tf.writefilter.hwp2002;

class UnitElementType extends ElementBase {
    @Override
    ControlBase createRecord() {
        return ParaNumInfo.create();
    }
}
