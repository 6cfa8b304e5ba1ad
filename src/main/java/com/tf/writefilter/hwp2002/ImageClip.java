package com.tf.writefilter.hwp2002;

/**
 * Crop rectangle of a picture.
 */
public class ImageClip {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
