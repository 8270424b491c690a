/*
 * Lists integer drawable resource ids, one public static int per drawable name, for code that
 * refers to a drawable by id. Drawables are looked up through these numbers, not by name at run
 * time.
 */
package com.syletro.android.accupass;

/**
 * The private constructor below means the class only groups fields and is never instantiated from
 * outside.
 */
public final class R$drawable {
    /**
     * The fields are static but not final, so they are not compile-time constants. Readers fetch
     * each value at run time, and one assignment anywhere would change the id for every reader, so
     * treat them as read-only.
     */
    public static int app_widget_background = 2131230903;
    public static int app_widget_inner_view_background = 2131230904;
    /**
     * Values rise down the list but skip numbers, for example from 2131230904 to 2131230917. An id
     * therefore cannot be worked out by adding an offset to a neighbour.
     */
    public static int bg_bottom_round_dialog = 2131230917;
    public static int bg_error_edit_text = 2131230926;
    public static int bg_mgm_result_list = 2131230934;
    public static int bg_round_border_notify_count = 2131230950;
    public static int bg_round_bottom_blue1 = 2131230951;
    public static int bg_round_botton_black = 2131230953;
    public static int bg_round_botton_black_radius8 = 2131230954;
    public static int bg_round_dialog = 2131230971;
    public static int bg_round_white_8 = 2131230979;
    public static int bg_selector_select_city = 2131230982;
    public static int bg_top10 = 2131230986;
    public static int circular_text_red = 2131231001;
    public static int corners_bg = 2131231042;
    public static int count_item_round = 2131231043;
    public static int feedback_edittext_border = 2131231129;
    public static int flex_divider = 2131231130;
    public static int group6 = 2131231133;
    public static int home_dialog_title = 2131231134;
    public static int ic_account_management = 2131231135;
    public static int ic_app_setting = 2131231141;
    public static int ic_arrow_back_disable = 2131231145;
    public static int ic_arrow_drop_down = 2131231150;
    public static int ic_arrow_drop_up = 2131231151;
    public static int ic_arrow_right_disable = 2131231158;
    public static int ic_blue_bg_white_check = 2131231167;
    public static int ic_business_card = 2131231169;
    public static int ic_calendar = 2131231170;
    public static int ic_cancel = 2131231177;
    public static int ic_chatroom_back = 2131231180;
    public static int ic_default_avatar = 2131231198;
    public static int ic_dot_orange = 2131231202;
    public static int ic_fb_s = 2131231219;
    public static int ic_feedback = 2131231220;
    public static int ic_feedback_error = 2131231221;
    public static int ic_feedback_ok = 2131231222;
    public static int ic_home_black_24dp = 2131231240;
    public static int ic_language_family = 2131231247;
    public static int ic_launcher_new_background = 2131231248;
    public static int ic_location_on_green_24dp = 2131231257;
    public static int ic_location_on_white_24dp = 2131231258;
    public static int ic_login = 2131231259;
    public static int ic_logout = 2131231260;
    public static int ic_mail_s = 2131231266;
    public static int ic_notifications_white_24dp = 2131231285;
    public static int ic_privacy_policy = 2131231300;
    public static int ic_report_flag = 2131231307;
    public static int ic_search_white_24dp = 2131231313;
    public static int ic_shortcut_like = 2131231319;
    public static int ic_shortcut_notification = 2131231320;
    public static int ic_shortcut_ticket = 2131231321;
    public static int ic_small_accupass = 2131231322;
    public static int ic_small_door_top = 2131231324;
    public static int ic_subscription = 2131231330;
    public static int ic_system_bar_notification = 2131231331;
    public static int ic_time_elapse = 2131231335;
    public static int ic_toolbar_back2 = 2131231338;
    /**
     * ic_top1 and ic_top2 happen to be consecutive, 2131231339 and 2131231340, but a neighbouring
     * value is no reliable way to find another drawable.
     */
    public static int ic_top1 = 2131231339;
    public static int ic_top2 = 2131231340;
    public static int ic_user_select = 2131231344;
    public static int ic_widget_online = 2131231351;
    public static int img_add = 2131231356;
    public static int img_dialog_banner1 = 2131231357;
    public static int img_no_network = 2131231359;
    public static int shape_bg_slip_behind = 2131231447;
    public static int shape_bg_slip_front = 2131231448;
    public static int splite1 = 2131231449;
    /**
     * The name splite2 is also a field of R$id, with the value 2131362805 there against 2131231450
     * here. The class, not the name, decides which id a reference gets.
     */
    public static int splite2 = 2131231450;

    /**
     * An empty private constructor, so no other class can create an instance.
     */
    private R$drawable() {
    }
}
