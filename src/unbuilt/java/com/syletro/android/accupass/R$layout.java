/*
 * Lists integer layout resource ids, one public static int per layout name, with values rising
 * down the list. Code that inflates a layout passes one of these numbers.
 */
package com.syletro.android.accupass;

public final class R$layout {
    /**
     * The fields are static but not final, so values are read at run time and a reassignment would
     * affect every reader. Treat them as read-only.
     */
    public static int activity_city_selection = 2131558431;
    public static int activity_feedback = 2131558436;
    public static int activity_king_kong = 2131558441;
    public static int activity_king_kong_rank = 2131558442;
    public static int activity_main = 2131558444;
    public static int activity_search = 2131558452;
    public static int activity_setting = 2131558453;
    public static int activity_top10 = 2131558456;
    public static int activity_ui_libs = 2131558457;
    public static int activity_user_browser = 2131558458;
    public static int activity_web = 2131558459;
    public static int channel_item = 2131558480;
    public static int dialog_check_update = 2131558504;
    public static int dialog_request_notification = 2131558513;
    /**
     * LayoutIdMap keys eight names as "layout/<name>_0", and all eight appear here: divide_item,
     * divide_item_guess_you_like, event_recycler_item, fragment_top_choice, highlight_item,
     * hot_event_item, item_grid_block and top_recycler_item. LayoutIdMap reads its values from
     * R.layout, not from this class.
     */
    public static int divide_item = 2131558518;
    public static int divide_item_guess_you_like = 2131558519;
    public static int empty_list = 2131558520;
    public static int event_recycler_item = 2131558522;
    public static int first_page_interest_item = 2131558534;
    public static int fragment_feature = 2131558541;
    public static int fragment_no_network = 2131558549;
    public static int fragment_order_page_view = 2131558551;
    public static int fragment_profile = 2131558552;
    public static int fragment_top_choice = 2131558562;
    public static int highlight_item = 2131558567;
    public static int hightlight_card = 2131558568;
    public static int hot_event_item = 2131558569;
    public static int item_feature_title = 2131558580;
    public static int item_feedback_upload_img = 2131558582;
    public static int item_filter_sort = 2131558583;
    public static int item_grid_block = 2131558585;
    public static int item_grid_icon = 2131558586;
    public static int item_mgm_result = 2131558591;
    public static int item_report = 2131558606;
    public static int item_top_10_image = 2131558614;
    public static int region_select = 2131558686;
    public static int ticket_qrcard_item = 2131558692;
    public static int top_10_new_event_item = 2131558693;
    public static int top_recycler_item = 2131558694;
    public static int view_channel_empty = 2131558697;
    public static int view_page_feedback = 2131558713;
    public static int view_region_and_more_city = 2131558716;
    public static int view_scroll_bar = 2131558717;
    public static int view_toolbar = 2131558724;
    public static int view_top10 = 2131558725;
    public static int widget_empty = 2131558728;
    public static int widget_event_base = 2131558729;
    public static int widget_event_large = 2131558730;
    public static int widget_event_long = 2131558731;
    public static int widget_event_medium = 2131558732;
    public static int widget_item_ticket = 2131558734;

    /**
     * An empty private constructor, so the class only groups static fields.
     */
    private R$layout() {
    }
}
