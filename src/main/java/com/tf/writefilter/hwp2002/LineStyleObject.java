/*
 * Line-style record type. Apart from create, it only exposes a static default LineStyle, which
 * initStyle builds and wraps in styleRef; getStyle returns null until initStyle has run.
 */
package com.tf.writefilter.hwp2002;

/**
 * Line style record. Style Id = 164
 */
public class LineStyleObject extends AbstractRecord {

    public static LineStyle defaultStyle = null;

    public static final int STYLE_ID = 164;

    public static ControlBase create() {
        return new LineStyleObject();
    }

    @Override
    public ElementBase getStyle() {
        return defaultStyle;
    }

    static InfoWrapper styleRef = null;
    /**
     * Fixes the style's control character, control id, size (style id 164) and flag bits. This
     * style has no parent.
     */
    public static void initStyle() {

        defaultStyle = new LineStyle();

        defaultStyle.ctrlChar = 0x03;
        defaultStyle.ctrlId = Constants.CTRL_FIELD_USER_INFO;
        defaultStyle.size = STYLE_ID;
        defaultStyle.parent = null;
        defaultStyle.flags = 0x08000000;

        styleRef = new InfoWrapper(defaultStyle);

    }

}
