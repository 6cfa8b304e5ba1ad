package com.tf.writefilter.hwp2002;

public class ShapeStyle extends ControlBase
{
	public ElementBase getInfo()
	{
		return defaultStyle;
	}

	public static StyleInfo defaultStyle = null;

    public static final int STYLE_ID = 162;

	public static ControlBase create()
	{
		return new ShapeStyle();
	}

	static InfoWrapper defaultTable = null;

	private long attributes;

	public static final int FLAG_WIDTH = 16;
	public static final int FLAG_OFFSET = 16;

	public static void initDefaults()
	{
		defaultStyle = new StyleInfo();
		defaultStyle.ctrlChar = '\u0003';
		defaultStyle.ctrlId = Constants.CTRL_FIELD_CLICK_HERE;
		defaultStyle.size = STYLE_ID;
		defaultStyle.parent = null;
		defaultStyle.flags = 150994944L;
		defaultTable = new InfoWrapper(defaultStyle);
	}

	public final boolean isFlagSet()
	{
		return (BitUtil.getBits(attributes, FLAG_OFFSET, FLAG_WIDTH) != 0);
	}

	public final void setFlagValue(long flagValue)
	{
		attributes = BitUtil.setBits(attributes, FLAG_OFFSET, FLAG_WIDTH, (int)flagValue);
	}
}
