package com.tf.writefilter.hwp2002;

/**
 * Line info of a picture border or a drawing object outline: colour, thickness, the packed
 * attribute word (style, end cap, arrows) and the outline style.
 */
public class LineShape {

	/**
	 * Line ends: cap and the two arrows.
	 */
	public static class Ends {
		public int endCap;
		public int headStyle;
		public int tailStyle;
		public int headSize;
		public int tailSize;
		public int headFill;
		public int tailFill;
	}

	public long color;
	public int width;
	public int style;
	public int outlineStyle;
	/**
	 * Each LineShape makes its own Ends, so shapes never share one.
	 */
	public Ends ends = new Ends();
}
