/*
 * Holds four drawable resource ids for the channel package as static fields, in a class that can't
 * be instantiated.
 */
package com.syletro.channelmanage;

public final class R$drawable {
    public static int bg_ripple_btn_channel_selected_setting = 2131230939;
    public static int bg_round_button_gray2 = 2131230966;
    public static int bg_round_stroke_blue_gray1 = 2131230977;
    public static int ic_interest_move = 2131231243;

    private R$drawable() {
    }
}
