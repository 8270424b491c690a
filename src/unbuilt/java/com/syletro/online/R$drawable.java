/*
 * Holds integer resource ids for drawables, one static field per name, and the private constructor
 * prevents instances. The fields are static but not final, so Java reads each value at run time
 * instead of inlining it where it is used.
 */
package com.syletro.online;

public final class R$drawable {

    public static int bg_round_replay = 2131230976;

    public static int bg_video_quality = 2131230988;

    public static int bg_vote_title = 2131230989;

    public static int ic_agree = 2131231139;

    public static int ic_ask_sort = 2131231161;

    public static int ic_back_10s = 2131231163;

    public static int ic_bata = 2131231164;

    public static int ic_bg_wave = 2131231165;

    public static int ic_default_agree = 2131231197;

    public static int ic_empty_qa = 2131231205;

    public static int ic_empty_vote = 2131231206;

    public static int ic_full_screen_off = 2131231230;

    public static int ic_full_screen_on = 2131231231;

    public static int ic_go_10s = 2131231233;

    public static int ic_ipad_iphone = 2131231245;

    public static int ic_player_pause = 2131231297;

    public static int ic_player_play = 2131231298;

    public static int ic_replay = 2131231306;

    public static int ic_sound_off = 2131231326;

    public static int ic_sound_on = 2131231327;

    public static int ic_video_pedding = 2131231346;

    public static int ic_vote = 2131231347;

    public static int interaction_input_shadow = 2131231361;

    public static int interaction_share_shadow = 2131231362;

    public static int seekbar_progress = 2131231439;

    public static int seekbar_progress_with_bg = 2131231440;

    public static int seekbar_thumb_16 = 2131231441;

    /**
     * Names sort by character, not by number, so seekbar_thumb_16 precedes seekbar_thumb_8 and
     * gets the lower value. Throughout the class, the values rise in the same order as the names.
     */
    public static int seekbar_thumb_8 = 2131231442;

    public static int selector_thumb = 2131231444;

    private R$drawable() {
    }
}
