package com.tf.writefilter.hwp2002;

public class StyleDefaultsAlt extends AbstractRecord {

    public static StyleDefB style = null;

    static InfoWrapper styleEntry = null;

    public static ControlBase create() {
        return new StyleDefaultsAlt();
    }

    public static void initialize() {
        style = new StyleDefB();
        style.ctrlChar = '\u0003';
        style.ctrlId = Constants.CTRL_FIELD_PATH;
        style.size = StyleDefaults.DEFAULT_RECORD_SIZE;
        style.parent = null;
        style.flags = 134217728L;
        styleEntry = new InfoWrapper(style);
    }

    @Override
    public ElementBase getStyle() {
        return style;
    }
}
