/*
 * Holds one static int layout resource id for each layout of this module. The inflate methods pass
 * ids with these names, such as fragment_reset_pwd, to LayoutInflater.inflate. The private
 * constructor prevents instances.
 */
package com.syletro.accountmanage;

public final class R$layout {
  public static int activity_account_manage = 0x7f0d001c;

  public static int activity_forget_pwd = 0x7f0d0026;

  public static int dialog_status = 0x7f0d0072;

  public static int fragment_account_manage = 0x7f0d0087;

  public static int fragment_confirm_current_password = 0x7f0d008b;

  public static int fragment_delete_account = 0x7f0d008c;

  public static int fragment_modify_email = 0x7f0d0094;

  public static int fragment_reset_pwd = 0x7f0d009c;

  public static int fragment_type_email = 0x7f0d00a3;

  public static int fragment_verify_code = 0x7f0d00a4;

  private R$layout() {
  }
}
