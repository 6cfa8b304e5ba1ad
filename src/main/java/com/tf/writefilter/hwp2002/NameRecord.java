/*
 * Holds a 30-char array, a 29-char array, a delimiter char and an int length, and has no methods.
 */
package com.tf.writefilter.hwp2002;

public class NameRecord {

    char[] chars = new char[30];

    char delimiter;

    int length;

    char[] extra = new char[29];
}
