/*
 * Holds one color resource id as a static int; the private constructor prevents instances.
 */
package com.syletro.accountmanage;

public final class R$color {
  public static int text_input_box_colors = 0x7f06038c;

  private R$color() {
  }
}
