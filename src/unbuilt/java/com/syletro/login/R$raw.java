/*
 * Holds the integer id of one raw resource as a static, non-final field.
 */
package com.syletro.login;

public final class R$raw {
    public static int login_banner = 2131886087;

    private R$raw() {}
}
