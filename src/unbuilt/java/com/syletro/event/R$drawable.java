/*
 * Drawable resource ids as int constants, one per name. The private constructor blocks instances,
 * so the fields are only used statically. Because the fields are static but not final, they are
 * not constant variables: readers load the current value at runtime instead of having it inlined,
 * and any code can reassign them.
 */
package com.syletro.event;

public final class R$drawable {
    private R$drawable() {}

    public static int bg_confirm_btn = 2131230921;
    public static int bg_confirm_btn_disable = 2131230922;
    public static int bg_round_blue_gray_3 = 2131230948;
    public static int bg_round_out_line_blue_gray_2 = 2131230973;
    public static int confirm_button_selector = 2131231041;
    public static int ic_alcohol_warning = 2131231140;
    public static int ic_clock = 2131231185;
    public static int ic_close4 = 2131231193;
    public static int ic_default_guest = 2131231199;
    public static int ic_event_live = 2131231209;
    public static int ic_event_live2 = 2131231210;
    public static int ic_eye = 2131231213;
    public static int ic_happy_offline = 2131231235;
    public static int ic_line_add = 2131231251;
    public static int ic_link_gray = 2131231253;
    public static int ic_org = 2131231290;
    public static int ic_postponed = 2131231299;
    public static int ic_registered_event = 2131231305;
    public static int ic_search2 = 2131231311;
    public static int shadow_11343 = 2131231446;
    public static int terms_background = 2131231456;
}
