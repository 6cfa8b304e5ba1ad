/*
 * Declares no members, so an instance carries no state beyond its identity.
 */
package com.tf.writefilter.hwp2002;

public class EmptyHolder {

}
