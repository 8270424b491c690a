/*
 * Holds integer ids for two drawable resources as static fields that are not final.
 */
package com.syletro.login;

public final class R$drawable {
    public static int ic_arrow_back_fill = 2131231146;
    public static int ic_arrow_bottom = 2131231147;

    private R$drawable() {}
}
