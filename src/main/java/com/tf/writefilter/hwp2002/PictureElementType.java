package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the picture shape component ('$pic'); creates its records through PictureRecord.
 */
class PictureElementType extends ElementBase {
    @Override
    ControlBase createRecord() {
        return PictureRecord.create();

    }
}
