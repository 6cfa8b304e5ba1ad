/*
 * A Section subclass that adds no members, so it behaves exactly as Section does.
 */
package com.tf.writefilter.hwp2002;

public class DefaultSection extends Section {

}
