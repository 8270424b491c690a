/*
 * Holds three integer mipmap resource ids as static, non-final fields.
 */
package com.syletro.android.accupass;

public final class R$mipmap {
    public static int ic_launcher_new = 2131755008;
    public static int ic_launcher_new_foreground = 2131755009;
    public static int ic_launcher_new_round = 2131755010;

    private R$mipmap() {
    }
}
