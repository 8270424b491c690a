/*
 * Lists integer resource IDs for six drawables. The private constructor prevents instances.
 */
package com.syletro.kingkong;

public final class R$drawable {
    public static int bg_kingkong_date = 2131230930;
    public static int ic_filter = 2131231224;
    public static int ic_filter_dot = 2131231226;
    public static int ic_share_kingkong = 2131231316;
    public static int ic_top1 = 2131231339;
    public static int ic_top2 = 2131231340;

    private R$drawable() {}
}
