/*
 * Holds integer ids for the login package's six layouts as static, non-final fields; the private
 * constructor blocks instantiation.
 */
package com.syletro.login;

public final class R$layout {
    public static int activity_login = 2131558443;
    public static int bottom_sheet_country_code = 2131558470;
    public static int fragment_login = 2131558547;
    public static int fragment_register = 2131558554;
    public static int fragment_register_method = 2131558555;
    public static int item_country_code = 2131558579;

    private R$layout() {}
}
