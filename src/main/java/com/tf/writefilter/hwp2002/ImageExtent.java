package com.tf.writefilter.hwp2002;

/**
 * Original size of a picture.
 */
public class ImageExtent {
	public int width;
	public int height;
}
