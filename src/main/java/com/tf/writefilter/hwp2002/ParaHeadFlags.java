/*
 * Holds the header fields of an old-style paragraph record, plus a set of short and long bit-mask
 * constants. The long masks are built with int shifts and then widened. The setters for ctrl,
 * flags, nch, nlines and style check their ranges only while DebugUtil.assertEnabled is set, and
 * report a bad value through DebugUtil.assertTrue. Each of them stores the value after that check,
 * and the shape id and sub type setters store theirs with no check at all. There is no
 * constructor, so every field starts at zero.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;

/*
 Paragraph header fields (HWPOLDPARAHDR) and flag constants.
*/
public class ParaHeadFlags
{
	/** 0 */
	public static final short SHORT_ZERO = 0;
	/** 1 */
	public static final short SHORT_ONE = 1;
	/** 0 */
	public static final int INT_ZERO = 0;
	/** 1 */
	public static final int INT_ONE = 1;

	/** SHORT NONE(0x0000). */
	public static final short SHORT_FLAG_NONE = 0x0000;
	/** 1 * (1 << 0) */
	public static final short SHORT_FLAG_1 = 1;
	/** 1 * (1 << 1) */
	public static final short SHORT_FLAG_2 = 2;
	/** 1 * (1 << 2) */
	public static final short SHORT_FLAG_4 = 4;
	/** 1 * (1 << 3) */
	public static final short SHORT_FLAG_8 = 8;
	/** 1 * (1 << 4) */
	public static final short SHORT_FLAG_16 = 16;
	/** 1 * (1 << 5) */
	public static final short SHORT_FLAG_32 = 32;
	/** 1 * (1 << 6) */
	public static final short SHORT_FLAG_64 = 64;
	/** 1 * (1 << 7) */
	public static final short SHORT_FLAG_128 = 128;

	/**LONG FLAG 0.*/
	public static final long LONG_FLAG_NONE = 0x00000000L;
	/**LONG FLAG 1 << 0.*/
	public static final long LONG_BIT_0 = (1 << 0);
	/**LONG FLAG 1 << 1.*/
	public static final long LONG_BIT_1 = (1 << 1);
	/**LONG FLAG 1 << 2.*/
	public static final long LONG_BIT_2 = (1 << 2);
	/**LONG FLAG 1 << 3.*/
	public static final long LONG_BIT_3 = (1 << 3);
	/**LONG FLAG 1 << 4.*/
	public static final long LONG_BIT_4 = (1 << 4);
	/**LONG FLAG 1 << 5.*/
	public static final long LONG_BIT_5 = (1 << 5);
	/**LONG FLAG 1 << 6.*/
	public static final long LONG_BIT_6 = (1 << 6);
	/**LONG FLAG 1 << 7.*/
	public static final long LONG_BIT_7 = (1 << 7);
	/**LONG FLAG 1 << 8.*/
	public static final long LONG_BIT_8 = (1 << 8);
	/**LONG FLAG 1 << 9.*/
	public static final long LONG_BIT_9 = (1 << 9);
	/**LONG FLAG 1 << 10.*/
	public static final long LONG_BIT_10 = (1 << 10);
	/**LONG FLAG 1 << 11.*/
	public static final long LONG_BIT_11 = (1 << 11);
	/**LONG FLAG 1 << 12.*/
	public static final long LONG_BIT_12 = (1 << 12);
	/**LONG FLAG 1 << 13.*/
	public static final long LONG_BIT_13 = (1 << 13);
	/**LONG FLAG 1 << 14.*/
	public static final long LONG_BIT_14 = (1 << 14);
	/**LONG FLAG 1 << 15.*/
	public static final long LONG_BIT_15 = (1 << 15);
	/**LONG FLAG 1 << 16.*/
	public static final long LONG_BIT_16 = (1 << 16);
	/**LONG FLAG 1 << 17.*/
	public static final long LONG_BIT_17 = (1 << 17);
	/**LONG FLAG 1 << 18.*/
	public static final long LONG_BIT_18 = (1 << 18);
	/**LONG FLAG 1 << 19.*/
	public static final long LONG_BIT_19 = (1 << 19);
	/**LONG FLAG 1 << 20.*/
	public static final long LONG_BIT_20 = (1 << 20);
	/**LONG FLAG 1 << 21.*/
	public static final long LONG_BIT_21 = (1 << 21);
	/**LONG FLAG 1 << 22.*/
	public static final long LONG_BIT_22 = (1 << 22);
	/**LONG FLAG 1 << 23.*/
	public static final long LONG_BIT_23 = (1 << 23);
	/**LONG FLAG 1 << 24.*/
	public static final long LONG_BIT_24 = (1 << 24);
	/**LONG FLAG 1 << 25.*/
	public static final long LONG_BIT_25 = (1 << 25);
	/**LONG FLAG 1 << 26.*/
	public static final long LONG_BIT_26 = (1 << 26);
	/**LONG FLAG 1 << 27.*/
	public static final long LONG_BIT_27 = (1 << 27);
	/**LONG FLAG 1 << 28.*/
	public static final long LONG_BIT_28 = (1 << 28);
	/**LONG FLAG 1 << 29.*/
	public static final long LONG_BIT_29 = (1 << 29);
	/**LONG FLAG 1 << 30.*/
	public static final long LONG_BIT_30 = (1 << 30);
	/**LONG FLAG 1 << 31(-2147483648). */
	public static final long LONG_BIT_31 = (1 << 31);

	/**
	 * 로컬인덱스
	 */
	private short shapeId;
	/**
	 * 문자수
	 */
	private int nch;
	/**
	 * 라인수
	 */
	private int nlines;
	/**
	 * RecHwpObjSub.type
	 */
	private short subType;

	/**
	 * Extra flags, limited by setFlags to 0 through 0xFF, which is one byte held in a short.
	 */
	private short flags;
	/**
	 * Special Character Flag
	 */
	private long ctrl;
	/**
	 * Style Index
	 */
	private short style;

	public short getSubType()
	{
		return subType;
	}

	public short getShapeId()
	{
		return shapeId;
	}

	public long getCtrl()
	{
		return ctrl;
	}

	public short getFlags()
	{
		return flags;
	}

	public int getNch()
	{
		return nch;
	}

	public int getNlines()
	{
		return nlines;
	}

	public short getStyle()
	{
		return style;
	}

	public void setSubType(short subType)
	{
		this.subType = subType;
	}

	public void setShapeId(short shapeId)
	{
		this.shapeId = shapeId;
	}

	/**
	 * The accepted range, 0 through 0xFFFFFFFF, is the unsigned 32-bit range, so a long is needed
	 * to hold it. For example, 0x100000000 fails the check.
	 */
	public void setCtrl(long ctrl)
	{
		if (DebugUtil.assertEnabled) {
			// This only runs when assertions are enabled; otherwise any value goes straight into
			// ctrl.
			if (ctrl < 0 || ctrl > 0xFFFFFFFFL) {
				DebugUtil.assertTrue(false,
						"Special Character Flag(HWPOLDPARAHDR.ctrl) has been tried to set the invalid value. : "
								+ ctrl);
			}
		}
		this.ctrl = ctrl;
	}

	/**
	 * A negative short fails the check, and so does anything above 0xFF. For example, 0x100 (256)
	 * is rejected while 255 is accepted.
	 */
	public void setFlags(short flags)
	{
		if (DebugUtil.assertEnabled) {
			if (flags < 0 || flags > 0xFF) {
				DebugUtil.assertTrue(false,
						"Extra Flag(HWPOLDPARAHDR.flags) has been tried to set the invalid value. : "
								+ flags);
			}
		}
		this.flags = flags;
	}

	/**
	 * Only negative counts are rejected; zero is allowed.
	 */
	public void setNch(int nch)
	{
		if (DebugUtil.assertEnabled) {
			if (nch < 0) {
				DebugUtil.assertTrue(false,
						"Number of Characters(HWPOLDPARAHDR.nch) has been tried to set the invalid value. : "
								+ nch);
			}
		}
		this.nch = nch;
	}

	/**
	 * Lines follow the same rule as characters: zero is allowed and negatives fail the check.
	 */
	public void setNlines(int nlines)
	{
		if (DebugUtil.assertEnabled) {
			if (nlines < 0) {
				DebugUtil.assertTrue(false,
						"Number of Lines(HWPOLDPARAHDR.nlines) has been tried to set the invalid value. : "
								+ nlines);
			}
		}
		this.nlines = nlines;
	}

	/**
	 * A style index must be zero or greater, so a negative short triggers the assertion report.
	 */
	public void setStyle(short style)
	{
		if (DebugUtil.assertEnabled) {
			if (style < 0) {
				DebugUtil.assertTrue(false,
						"The index of the style(HWPOLDPARAHDR.style) has been tried to set the invalid value. : "
								+ style);
			}
		}
		this.style = style;
	}
}
