/*
 * Holds integer resource ids for layouts in fields that are static but not final, and the private
 * constructor prevents instances. Names appear in character order with rising values.
 */
package com.syletro.online;

public final class R$layout {

    public static int activity_ivs_player = 2131558440;

    public static int activity_youtube_player = 2131558461;

    public static int bs_announcement = 2131558474;

    public static int bs_video_quality = 2131558475;

    public static int dialog_link_check = 2131558510;

    public static int empty_vote = 2131558521;

    public static int item_ask_content = 2131558573;

    /**
     * item_option, item_vote and view_input are the three keys of DataBinderMapperImpl.layoutIds,
     * so renaming or removing one means updating that table as well.
     */
    public static int item_option = 2131558592;

    public static int item_video_quality = 2131558615;

    public static int item_vote = 2131558616;

    public static int tab_dot = 2131558691;

    public static int view_announcement_hint = 2131558695;

    public static int view_input = 2131558702;

    public static int view_interaction_ask_tab = 2131558703;

    public static int view_interaction_info_tab = 2131558704;

    public static int view_interaction_viewpager2 = 2131558705;

    public static int view_interaction_vote_tab = 2131558706;

    public static int view_ivs_fast_forward = 2131558707;

    public static int view_onlive_dialog = 2131558712;

    public static int view_radio_btn = 2131558714;

    public static int view_vote_hint = 2131558726;

    private R$layout() {
    }
}
