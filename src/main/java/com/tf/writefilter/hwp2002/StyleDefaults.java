package com.tf.writefilter.hwp2002;

public class StyleDefaults extends AbstractRecord {

    public static final int DEFAULT_RECORD_SIZE = 0x9c; // 156

    public static StyleDef style = null;
    static InfoWrapper styleEntry = null;

    public static ControlBase create() {
        return new StyleDefaults();
    }

    public static void initialize() {
        style = new StyleDef();
        style.ctrlChar = '\u0003';
        style.ctrlId = Constants.CTRL_FIELD_DOC_DATE;
        style.size = DEFAULT_RECORD_SIZE;
        style.parent = null;
        style.flags = 134217728L;
        styleEntry = new InfoWrapper(style);
    }

    @Override
    public ElementBase getStyle() {
        return style;
    }
}
