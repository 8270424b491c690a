/*
 * Holds three mutable static int ids named for drawables; the private constructor blocks
 * instances.
 */
package com.syletro.profile;

public final class R$drawable {
    public static int ic_close5 = 2131231194;
    public static int ic_date = 2131231196;
    public static int ic_no_value = 2131231283;

    private R$drawable() {
    }
}
