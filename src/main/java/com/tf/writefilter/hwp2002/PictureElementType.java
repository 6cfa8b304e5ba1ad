package com.tf.writefilter.hwp2002;

/**
 * Creates its records through PictureFactory.
 */
class PictureElementType extends ElementBase {
    @Override
    ControlBase createRecord() {
        return PictureFactory.create();
    }
}
