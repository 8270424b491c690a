/*
 * Lists this module's view ids as static ints, one per named view, in alphabetical order. The bind
 * methods look up ids with these same names, such as composeView and etTypeEmail. Some names are
 * shared across layouts: nextText is looked up by four of the bind methods, so one constant serves
 * each of those layouts.
 */
package com.syletro.accountmanage;

public final class R$id {
  public static int composeView = 0x7f0a00fe;

  public static int etTypeEmail = 0x7f0a017d;

  public static int etTypeNewPassword = 0x7f0a017e;

  public static int etTypeNewPasswordAgain = 0x7f0a017f;

  public static int etTypePassword = 0x7f0a0180;

  public static int etVerify = 0x7f0a0181;

  public static int fContainer = 0x7f0a01b8;

  public static int ivAvatar = 0x7f0a0241;

  public static int leftSide = 0x7f0a0295;

  public static int nextText = 0x7f0a0338;

  public static int pbLoading = 0x7f0a0370;

  public static int rightSide = 0x7f0a0395;

  public static int rlAccountInfo = 0x7f0a039a;

  public static int rootView = 0x7f0a03a0;

  public static int tilTypeEmail = 0x7f0a0451;

  public static int tilTypeNewPassword = 0x7f0a0452;

  public static int tilTypeNewPasswordAgain = 0x7f0a0453;

  public static int tilTypePassword = 0x7f0a0454;

  public static int tvAccount = 0x7f0a0473;

  public static int tvDeleteAccount = 0x7f0a04a6;

  public static int tvDeleteAccountNotice = 0x7f0a04a7;

  public static int tvDescription = 0x7f0a04a8;

  public static int tvForgetPassword = 0x7f0a04cb;

  public static int tvModifyEmail = 0x7f0a04f0;

  public static int tvNotReceiveMailYet = 0x7f0a04fb;

  public static int tvPersonalDataProtection = 0x7f0a0527;

  public static int tvResetPassword = 0x7f0a0543;

  public static int tvTypePassword = 0x7f0a058e;

  public static int tvTypePasswordHint = 0x7f0a058f;

  public static int tvUserMail = 0x7f0a0591;

  public static int tvVerifyError = 0x7f0a0592;

  public static int vDivide1 = 0x7f0a05b1;

  public static int vDivide2 = 0x7f0a05b2;

  public static int vDivide3 = 0x7f0a05b3;

  /**
   * Private, so the class is used only through its static fields.
   */
  private R$id() {
  }
}
