package com.tf.writefilter.hwp2002;

public class ListStyle extends ControlBase
{
	public ElementBase getInfo()
	{
		return defaultStyle;
	}

	public static ListInfo defaultStyle = null;

    public static final int STYLE_CODE = 159;

	public static ControlBase create()
	{
		return new ListStyle();
	}

	static InfoWrapper defaultTable = null;

	public static void initDefaults()
	{
		defaultStyle = new ListInfo();
		defaultStyle.ctrlChar = '\u0003';
		defaultStyle.ctrlId = Constants.CTRL_FIELD_MAIL_MERGE;
		defaultStyle.size = STYLE_CODE;
		defaultStyle.parent = null;
		defaultStyle.flags = 0;
		defaultTable = new InfoWrapper(defaultStyle);
	}

}
