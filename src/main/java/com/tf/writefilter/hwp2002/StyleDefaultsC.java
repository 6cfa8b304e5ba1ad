package com.tf.writefilter.hwp2002;

public class StyleDefaultsC extends AbstractRecord {

    public static StyleDefC style = null;

    public static final int CHAR_RECORD_SIZE = 0xa1; // 161

    static InfoWrapper styleEntry = null;

    public static ControlBase create() {
        return new StyleDefaultsC();
    }

    public static void initialize() {
        style = new StyleDefC();
        style.ctrlChar = '\u0003';
        style.ctrlId = Constants.CTRL_FIELD_FORMULA;
        style.size = CHAR_RECORD_SIZE;
        style.parent = null;
        style.flags = 134217728L;
        styleEntry = new InfoWrapper(style);
    }

    @Override
    public ElementBase getStyle() {
        return style;
    }

    public static boolean writeEntry(StringBuf buf, String key, String value) {
        return writeTriple(buf, key, value, null);
    }

    public static boolean writeTriple(StringBuf buf, String key, String value, String text) {
        if (text != null) {
            buf.append(key + ":" + value + ":" + text);
        } else {
            buf.append(key + ":" + value);
        }
        return true;
    }
}
