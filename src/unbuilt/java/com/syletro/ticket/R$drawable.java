package com.syletro.ticket;

/**
 * Maps drawable names to int resource ids through 24 public static fields; the class is final with
 * a private constructor, so it only holds values.
 */
public final class R$drawable {
    /**
     * Values rise strictly down the list, which runs in alphabetical name order, so no two ids
     * here are equal; the fields are not final and any code may reassign them.
     */
    public static int bg_dot_line = 2131230924;
    public static int bg_left_half_circle = 2131230931;
    public static int bg_left_half_circle_long_aqua6 = 2131230932;
    public static int bg_left_half_circle_long_sun6 = 2131230933;
    public static int bg_oval_blue = 2131230935;
    public static int bg_rect_blue = 2131230936;
    public static int bg_rect_gray = 2131230937;
    public static int bg_right_half_circle = 2131230938;
    public static int bg_round_aqua2 = 2131230947;
    public static int bg_round_colorgray1 = 2131230970;
    public static int bg_v_dot_line = 2131230987;
    public static int ic_accupass_door_blue = 2131231136;
    public static int ic_arrow_left = 2131231152;
    public static int ic_arrow_right_4 = 2131231156;
    public static int ic_clock_blue = 2131231187;
    public static int ic_clock_gray = 2131231188;
    public static int ic_clock_orange = 2131231189;
    public static int ic_focus_door = 2131231228;
    public static int ic_link = 2131231252;
    public static int ic_no_any_register_evnet = 2131231281;
    public static int ic_order_action_blue = 2131231287;
    public static int ic_order_action_gray = 2131231288;
    public static int ic_order_action_orange = 2131231289;
    public static int ic_scan_qrcode = 2131231309;

    private R$drawable() {
    }
}
