/*
 * Pairs a fixed 30-char array with an int length and has no methods.
 */
package com.tf.writefilter.hwp2002;

public class NameBuffer {

    char[] chars = new char[30];

    int length;
}
