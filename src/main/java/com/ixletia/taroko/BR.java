/*
 * Declares binding property ids; its only one, _all, is id 0, which the mapper's id-to-name table
 * also holds.
 */
package com.ixletia.taroko;

public class BR {
  public static final int _all = 0;
}
