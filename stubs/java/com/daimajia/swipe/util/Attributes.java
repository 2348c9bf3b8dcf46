// Small stand-in for the swipe library's Attributes, written for this app's calls (no registry serves it).
package com.daimajia.swipe.util;

public class Attributes {
  /** Single: opening a row closes the row that was open. Multiple: rows open independently. */
  public enum Mode { Single, Multiple }
}
