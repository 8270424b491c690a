/*
 * Maps layout names to int identifiers for the Android layout resources this package refers to,
 * with one public static field per layout. The private constructor blocks instantiation, so the
 * class only holds static values read by name. The fields are not final, so they are not
 * compile-time constants, and each use reads the stored value at run time instead of having it
 * copied into the caller.
 */
package org.koin.android;

public final class R$layout {
    /**
     * Exists only so that no instance can be made.
     */
    private R$layout() {
    }

    /**
     * The abc_ entries run in name order with consecutive values, from 2131558400 here to
     * 2131558427 for abc_tooltip, so each is one more than the field above it.
     */
    public static int abc_action_bar_title_item = 2131558400;
    public static int abc_action_bar_up_container = 2131558401;
    public static int abc_action_menu_item_layout = 2131558402;
    public static int abc_action_menu_layout = 2131558403;
    public static int abc_action_mode_bar = 2131558404;
    public static int abc_action_mode_close_item_material = 2131558405;
    public static int abc_activity_chooser_view = 2131558406;
    public static int abc_activity_chooser_view_list_item = 2131558407;
    public static int abc_alert_dialog_button_bar_material = 2131558408;
    public static int abc_alert_dialog_material = 2131558409;
    public static int abc_alert_dialog_title_material = 2131558410;
    public static int abc_cascading_menu_item_layout = 2131558411;
    public static int abc_dialog_title_material = 2131558412;
    public static int abc_expanded_menu_layout = 2131558413;
    public static int abc_list_menu_item_checkbox = 2131558414;
    public static int abc_list_menu_item_icon = 2131558415;
    public static int abc_list_menu_item_layout = 2131558416;
    public static int abc_list_menu_item_radio = 2131558417;
    public static int abc_popup_menu_header_item_layout = 2131558418;
    public static int abc_popup_menu_item_layout = 2131558419;
    public static int abc_screen_content_include = 2131558420;
    public static int abc_screen_simple = 2131558421;
    public static int abc_screen_simple_overlay_action_mode = 2131558422;
    public static int abc_screen_toolbar = 2131558423;
    public static int abc_search_dropdown_item_icons_2line = 2131558424;
    public static int abc_search_view = 2131558425;
    public static int abc_select_dialog_material = 2131558426;
    public static int abc_tooltip = 2131558427;
    /**
     * From here the values jump, for example from 2131558427 to 2131558487, so neighbouring fields
     * need not differ by one and no value can be worked out from its position.
     */
    public static int custom_dialog = 2131558487;
    public static int notification_action = 2131558670;
    public static int notification_action_tombstone = 2131558671;
    public static int notification_template_custom_big = 2131558678;
    public static int notification_template_icon_group = 2131558679;
    public static int notification_template_part_chronometer = 2131558683;
    public static int notification_template_part_time = 2131558684;
    public static int select_dialog_item_material = 2131558687;
    public static int select_dialog_multichoice_material = 2131558688;
    public static int select_dialog_singlechoice_material = 2131558689;
    public static int support_simple_spinner_dropdown_item = 2131558690;
}
