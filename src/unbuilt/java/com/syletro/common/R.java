package com.syletro.common;

public final class R {
    public static final class anim {
        public static int left_in = 0x7f01001d;
        public static int left_out = 0x7f01001e;
        public static int right_in = 0x7f01002e;
        public static int right_out = 0x7f01002f;
        public static int shake = 0x7f010030;
        public static int slide_down = 0x7f010031;
        public static int slide_up = 0x7f010032;

        private anim() {
        }
    }

    public static final class attr {
        public static int appWidgetInnerRadius = 0x7f040041;
        public static int appWidgetPadding = 0x7f040042;
        public static int appWidgetRadius = 0x7f040043;
        public static int borderColor = 0x7f04009d;
        public static int borderWidth = 0x7f0400a0;
        public static int cornerRadius = 0x7f040199;
        public static int cornerRadiusRatio = 0x7f04019a;
        public static int trv_color = 0x7f0405ab;
        public static int trv_direction = 0x7f0405ac;

        private attr() {
        }
    }

    public static final class color {
        public static int aqua1 = 0x7f06001d;
        public static int aqua10 = 0x7f06001e;
        public static int aqua2 = 0x7f06001f;
        public static int aqua3 = 0x7f060020;
        public static int aqua4 = 0x7f060021;
        public static int aqua5 = 0x7f060022;
        public static int aqua6 = 0x7f060023;
        public static int aqua7 = 0x7f060024;
        public static int aqua8 = 0x7f060025;
        public static int aqua9 = 0x7f060026;
        public static int background = 0x7f06002c;
        public static int bg_color_dialog_status = 0x7f060031;
        public static int bg_dialog_s = 0x7f060032;
        public static int black = 0x7f060033;
        public static int black1 = 0x7f060034;
        public static int black10 = 0x7f060035;
        public static int black2 = 0x7f060036;
        public static int black3 = 0x7f060037;
        public static int black4 = 0x7f060038;
        public static int black5 = 0x7f060039;
        public static int black6 = 0x7f06003a;
        public static int black7 = 0x7f06003b;
        public static int black8 = 0x7f06003c;
        public static int black9 = 0x7f06003d;
        public static int black_25 = 0x7f06003e;
        public static int black_percentage_30 = 0x7f06003f;
        public static int black_percentage_50 = 0x7f060040;
        public static int black_percentage_60 = 0x7f060041;
        public static int black_percentage_80 = 0x7f060042;
        public static int blue1 = 0x7f060043;
        public static int blue10 = 0x7f060044;
        public static int blue2 = 0x7f060045;
        public static int blue3 = 0x7f060046;
        public static int blue4 = 0x7f060047;
        public static int blue5 = 0x7f060048;
        public static int blue6 = 0x7f060049;
        public static int blue7 = 0x7f06004a;
        public static int blue8 = 0x7f06004b;
        public static int blue9 = 0x7f06004c;
        public static int blue_gray1 = 0x7f06004d;
        public static int blue_gray10 = 0x7f06004e;
        public static int blue_gray10_percentage_50 = 0x7f06004f;
        public static int blue_gray2 = 0x7f060050;
        public static int blue_gray3 = 0x7f060051;
        public static int blue_gray4 = 0x7f060052;
        public static int blue_gray5 = 0x7f060053;
        public static int blue_gray6 = 0x7f060054;
        public static int blue_gray7 = 0x7f060055;
        public static int blue_gray8 = 0x7f060056;
        public static int blue_gray9 = 0x7f060057;
        public static int blue_gray_5 = 0x7f060058;
        public static int blue_other1 = 0x7f060059;
        public static int blue_special = 0x7f06005a;
        public static int colorBlack = 0x7f06006d;
        public static int colorGrey1 = 0x7f06006e;
        public static int colorGrey2 = 0x7f06006f;
        public static int colorGrey3 = 0x7f060070;
        public static int colorSquash = 0x7f060071;
        public static int colorTurquoise = 0x7f060072;
        public static int color_vote_radio_btn = 0x7f060073;
        public static int fb = 0x7f0600c0;
        public static int gradient_end = 0x7f0600c3;
        public static int gradient_start = 0x7f0600c4;
        public static int gray1 = 0x7f0600c5;
        public static int gray10 = 0x7f0600c6;
        public static int gray2 = 0x7f0600c7;
        public static int gray3 = 0x7f0600c8;
        public static int gray4 = 0x7f0600c9;
        public static int gray5 = 0x7f0600ca;
        public static int gray6 = 0x7f0600cb;
        public static int gray7 = 0x7f0600cc;
        public static int gray8 = 0x7f0600cd;
        public static int gray9 = 0x7f0600ce;
        public static int gray_s_1 = 0x7f0600cf;
        public static int notify_background = 0x7f060363;
        public static int paleRed = 0x7f060364;
        public static int red1 = 0x7f06036d;
        public static int red4 = 0x7f06036e;
        public static int red6 = 0x7f06036f;
        public static int sp_color_1 = 0x7f060376;
        public static int sun1 = 0x7f060377;
        public static int sun10 = 0x7f060378;
        public static int sun2 = 0x7f060379;
        public static int sun3 = 0x7f06037a;
        public static int sun4 = 0x7f06037b;
        public static int sun5 = 0x7f06037c;
        public static int sun6 = 0x7f06037d;
        public static int sun7 = 0x7f06037e;
        public static int sun8 = 0x7f06037f;
        public static int sun9 = 0x7f060380;
        public static int tab_text_color_selector = 0x7f060387;
        public static int text_black = 0x7f060388;
        public static int text_color_1 = 0x7f060389;
        public static int text_content = 0x7f06038a;
        public static int text_default = 0x7f06038b;
        public static int text_input_box_colors = 0x7f06038c;
        public static int text_title = 0x7f06038d;
        public static int transparent = 0x7f060390;
        public static int warmGrey = 0x7f060393;
        public static int warning = 0x7f060394;
        public static int white = 0x7f060395;
        public static int white_percentage_50 = 0x7f060396;

        private color() {
        }
    }

    public static final class dimen {
        public static int design_snackbar_padding_vertical = 0x7f07009f;
        public static int dp_30 = 0x7f0700ab;
        public static int highlight_view_holder_image_radius = 0x7f0700d5;
        public static int media_margin = 0x7f070286;
        public static int org_image_radius = 0x7f07035e;
        public static int radius_16 = 0x7f070360;
        public static int radius_2 = 0x7f070361;
        public static int radius_5 = 0x7f070362;
        public static int text_content = 0x7f070363;
        public static int text_title = 0x7f070364;
        public static int top10_image_radius = 0x7f07036d;
        public static int top10_margin = 0x7f07036e;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int accupass_icon = 0x7f0800b2;
        public static int accupass_logo = 0x7f0800b3;
        public static int accupass_logo_blue = 0x7f0800b4;
        public static int bg_btn_offline_event_order_hint = 0x7f0800c6;
        public static int bg_btn_org_follow = 0x7f0800c7;
        public static int bg_btn_org_unfollow = 0x7f0800c8;
        public static int bg_dropdown = 0x7f0800cd;
        public static int bg_fb_button = 0x7f0800cf;
        public static int bg_interest_btn_disable = 0x7f0800d0;
        public static int bg_interest_btn_enable = 0x7f0800d1;
        public static int bg_ripple_btn_disable = 0x7f0800dc;
        public static int bg_ripple_btn_enable = 0x7f0800dd;
        public static int bg_ripple_dialog_btn_action1_negative = 0x7f0800de;
        public static int bg_ripple_dialog_btn_action1_positive = 0x7f0800df;
        public static int bg_ripple_dialog_btn_action2_negative = 0x7f0800e0;
        public static int bg_ripple_dialog_btn_action2_positive = 0x7f0800e1;
        public static int bg_ripple_round_white_corner32 = 0x7f0800e2;
        public static int bg_round_border_gray8 = 0x7f0800e5;
        public static int bg_round_bottom_white = 0x7f0800e8;
        public static int bg_round_button_black = 0x7f0800eb;
        public static int bg_round_button_black_corner16 = 0x7f0800ec;
        public static int bg_round_button_blue = 0x7f0800ed;
        public static int bg_round_button_blue10_corner16 = 0x7f0800ee;
        public static int bg_round_button_blue5 = 0x7f0800ef;
        public static int bg_round_button_blue7 = 0x7f0800f0;
        public static int bg_round_button_blue_gray10_corner16 = 0x7f0800f1;
        public static int bg_round_button_blue_gray6 = 0x7f0800f2;
        public static int bg_round_button_blue_gray9 = 0x7f0800f3;
        public static int bg_round_button_blue_gray9_corner12 = 0x7f0800f4;
        public static int bg_round_button_gray = 0x7f0800f5;
        public static int bg_round_button_gray4 = 0x7f0800f7;
        public static int bg_round_button_registered_event = 0x7f0800f8;
        public static int bg_round_button_white = 0x7f0800f9;
        public static int bg_round_loading_text_blue1 = 0x7f0800fc;
        public static int bg_round_radius10_gray = 0x7f0800fe;
        public static int bg_round_radius_24_top_white = 0x7f0800ff;
        public static int bg_round_white = 0x7f080102;
        public static int bg_round_white_corner32 = 0x7f080104;
        public static int bg_selector_password_eye = 0x7f080105;
        public static int bg_tab_indicator_corners_radius5_blue_other1 = 0x7f080107;
        public static int bg_toast = 0x7f080109;
        public static int bg_white_with_corners = 0x7f08010e;
        public static int bg_white_with_corners1 = 0x7f08010f;
        public static int event = 0x7f080149;
        public static int ic_add = 0x7f0801a2;
        public static int ic_arrow_back = 0x7f0801a6;
        public static int ic_arrow_back_1 = 0x7f0801a7;
        public static int ic_arrow_down = 0x7f0801ac;
        public static int ic_arrow_down1 = 0x7f0801ad;
        public static int ic_arrow_left_2 = 0x7f0801b1;
        public static int ic_arrow_right = 0x7f0801b2;
        public static int ic_arrow_right_2 = 0x7f0801b3;
        public static int ic_arrow_right_5 = 0x7f0801b5;
        public static int ic_arts = 0x7f0801b8;
        public static int ic_autorenew = 0x7f0801ba;
        public static int ic_blockchain = 0x7f0801be;
        public static int ic_business = 0x7f0801c0;
        public static int ic_charitable = 0x7f0801cb;
        public static int ic_check = 0x7f0801cd;
        public static int ic_checked1 = 0x7f0801ce;
        public static int ic_circle_tick = 0x7f0801cf;
        public static int ic_close = 0x7f0801d6;
        public static int ic_close1 = 0x7f0801d7;
        public static int ic_close3 = 0x7f0801d8;
        public static int ic_close_black_24dp = 0x7f0801db;
        public static int ic_design = 0x7f0801e0;
        public static int ic_dot = 0x7f0801e1;
        public static int ic_dropdown = 0x7f0801e3;
        public static int ic_dropdown1 = 0x7f0801e4;
        public static int ic_entertainment = 0x7f0801e7;
        public static int ic_event_with_no_star = 0x7f0801ec;
        public static int ic_eyes = 0x7f0801ee;
        public static int ic_family = 0x7f0801f0;
        public static int ic_fashion = 0x7f0801f1;
        public static int ic_fb = 0x7f0801f2;
        public static int ic_film = 0x7f0801f7;
        public static int ic_filter1 = 0x7f0801f9;
        public static int ic_food = 0x7f0801fd;
        public static int ic_game = 0x7f080200;
        public static int ic_handmade = 0x7f080202;
        public static int ic_health = 0x7f080204;
        public static int ic_hollow_heart = 0x7f080205;
        public static int ic_hollow_heart_break_white = 0x7f080206;
        public static int ic_hollow_heart_white = 0x7f080207;
        public static int ic_info = 0x7f080209;
        public static int ic_investment = 0x7f08020c;
        public static int ic_learning = 0x7f080211;
        public static int ic_like = 0x7f080212;
        public static int ic_live = 0x7f080216;
        public static int ic_location = 0x7f080217;
        public static int ic_location_black = 0x7f080218;
        public static int ic_map = 0x7f080223;
        public static int ic_more = 0x7f080226;
        public static int ic_more2 = 0x7f080227;
        public static int ic_music = 0x7f08022c;
        public static int ic_nav_heart = 0x7f08022d;
        public static int ic_nav_heart_selected = 0x7f08022e;
        public static int ic_nav_search = 0x7f08022f;
        public static int ic_nav_search_selected = 0x7f080230;
        public static int ic_no_internet_icon = 0x7f080232;
        public static int ic_notifications = 0x7f080234;
        public static int ic_online_event_sun = 0x7f080236;
        public static int ic_paper = 0x7f08023b;
        public static int ic_password_eye_off = 0x7f08023c;
        public static int ic_password_eye_on = 0x7f08023d;
        public static int ic_pet = 0x7f08023e;
        public static int ic_phone = 0x7f08023f;
        public static int ic_photography = 0x7f080240;
        public static int ic_recommend = 0x7f080245;
        public static int ic_recommend_select = 0x7f080246;
        public static int ic_refresh = 0x7f080247;
        public static int ic_refresh_time = 0x7f080248;
        public static int ic_scan_accupass_icon = 0x7f08024c;
        public static int ic_send = 0x7f080252;
        public static int ic_settings_black_24dp = 0x7f080253;
        public static int ic_share_new = 0x7f080255;
        public static int ic_share_white_24dp = 0x7f080256;
        public static int ic_small_door = 0x7f08025b;
        public static int ic_solid_heart = 0x7f08025d;
        public static int ic_sports = 0x7f080260;
        public static int ic_startup = 0x7f080261;
        public static int ic_technology = 0x7f080264;
        public static int ic_ticket = 0x7f080265;
        public static int ic_ticket_select = 0x7f080266;
        public static int ic_time_pass = 0x7f080268;
        public static int ic_toolbar_back = 0x7f080269;
        public static int ic_travel = 0x7f08026d;
        public static int ic_user = 0x7f08026e;
        public static int ic_user_nev = 0x7f08026f;
        public static int ic_user_select_nev = 0x7f080271;
        public static int ic_warning = 0x7f080274;
        public static int ic_website = 0x7f080275;
        public static int ic_widget_event_preview = 0x7f080276;
        public static int ic_widget_ticket_list_preview = 0x7f080278;
        public static int img_404 = 0x7f08027b;
        public static int list_empty = 0x7f080283;
        public static int ripple_btn = 0x7f0802cc;
        public static int ripple_fb_btn = 0x7f0802cd;
        public static int shadow = 0x7f0802d5;
        public static int tab_01 = 0x7f0802db;
        public static int tab_02 = 0x7f0802dc;
        public static int tab_03 = 0x7f0802dd;
        public static int tab_04 = 0x7f0802de;
        public static int tab_05 = 0x7f0802df;

        private drawable() {
        }
    }

    public static final class id {
        public static int ablTitle = 0x7f0a0016;
        public static int action_back = 0x7f0a003e;
        public static int action_forward = 0x7f0a0049;
        public static int action_refresh = 0x7f0a0050;
        public static int action_share = 0x7f0a0051;
        public static int bottom = 0x7f0a0081;
        public static int bottomSheetSort = 0x7f0a0082;
        public static int card_item = 0x7f0a00af;
        public static int flContent = 0x7f0a01d0;
        public static int ivBanner = 0x7f0a0245;
        public static int ivEmpty = 0x7f0a0252;
        public static int ivEventType = 0x7f0a0254;
        public static int ivGotoMap = 0x7f0a025b;
        public static int ivIcon = 0x7f0a025e;
        public static int ivImg = 0x7f0a025f;
        public static int ivLike = 0x7f0a0263;
        public static int ivLogo = 0x7f0a0265;
        public static int ivMore = 0x7f0a0269;
        public static int ivNoEvent = 0x7f0a026c;
        public static int ivRefresh = 0x7f0a0276;
        public static int ivSortChecked = 0x7f0a027c;
        public static int ivWatch = 0x7f0a0282;
        public static int lavOwl = 0x7f0a028b;
        public static int left = 0x7f0a0294;
        public static int leftSide = 0x7f0a0295;
        public static int list = 0x7f0a029d;
        public static int llDate = 0x7f0a02a6;
        public static int llEmpty = 0x7f0a02a7;
        public static int llRoot = 0x7f0a02b1;
        public static int llSocial = 0x7f0a02b3;
        public static int ll_sort = 0x7f0a02b8;
        public static int lottieLogin = 0x7f0a02b9;
        public static int lvMap = 0x7f0a02bb;
        public static int navigation_like = 0x7f0a032f;
        public static int navigation_profile = 0x7f0a0330;
        public static int navigation_recommend = 0x7f0a0331;
        public static int navigation_search = 0x7f0a0332;
        public static int navigation_ticket = 0x7f0a0333;
        public static int rcContent = 0x7f0a0384;
        public static int recycler_progress = 0x7f0a038c;
        public static int right = 0x7f0a0394;
        public static int rightSide = 0x7f0a0395;
        public static int rootView = 0x7f0a03a0;
        public static int toastText = 0x7f0a045c;
        public static int toolbar = 0x7f0a045e;
        public static int top = 0x7f0a0460;
        public static int tv = 0x7f0a0472;
        public static int tvAction = 0x7f0a0474;
        public static int tvConfirm = 0x7f0a0492;
        public static int tvDate = 0x7f0a04a1;
        public static int tvDescription = 0x7f0a04a8;
        public static int tvEmpty = 0x7f0a04ac;
        public static int tvEventDate = 0x7f0a04b4;
        public static int tvEventName = 0x7f0a04b9;
        public static int tvEventType = 0x7f0a04c2;
        public static int tvFeedbackType = 0x7f0a04c7;
        public static int tvFirstAction = 0x7f0a04ca;
        public static int tvGotoEventPage = 0x7f0a04d2;
        public static int tvGotoMap = 0x7f0a04d3;
        public static int tvLike = 0x7f0a04df;
        public static int tvLogin = 0x7f0a04e4;
        public static int tvLookingTitle = 0x7f0a04e9;
        public static int tvMapSecond = 0x7f0a04ed;
        public static int tvMapTitle = 0x7f0a04ee;
        public static int tvNoEventDescription = 0x7f0a04f8;
        public static int tvNoEventTitle = 0x7f0a04f9;
        public static int tvNumber = 0x7f0a04ff;
        public static int tvRefresh = 0x7f0a0535;
        public static int tvSearchCategory = 0x7f0a0549;
        public static int tvSearchEvent = 0x7f0a054a;
        public static int tvSecondAction = 0x7f0a054c;
        public static int tvSortTitle = 0x7f0a0555;
        public static int tvTag = 0x7f0a0560;
        public static int tvTitle = 0x7f0a0584;
        public static int tvWatch = 0x7f0a0596;
        public static int vContent = 0x7f0a05ae;
        public static int vDivide = 0x7f0a05b0;
        public static int vEvent = 0x7f0a05b9;
        public static int vLoading = 0x7f0a05c4;
        public static int vShadow = 0x7f0a05cb;

        private id() {
        }
    }

    public static final class layout {
        public static int bottom_sheet_search_sort = 0x7f0d0047;
        public static int chip_event_top_tag = 0x7f0d0051;
        public static int custom_toast = 0x7f0d0058;
        public static int dialog_loading = 0x7f0d006f;
        public static int dialog_one_action = 0x7f0d0070;
        public static int dialog_status_loading_view = 0x7f0d0073;
        public static int dialog_status_view = 0x7f0d0074;
        public static int dialog_two_action = 0x7f0d0075;
        public static int empty_list = 0x7f0d0078;
        public static int item_channel_event = 0x7f0d00ae;
        public static int item_channel_event_loading = 0x7f0d00af;
        public static int item_feedback_type = 0x7f0d00b5;
        public static int item_loading = 0x7f0d00bd;
        public static int item_map_event = 0x7f0d00be;
        public static int item_org_now_event_empty = 0x7f0d00c6;
        public static int item_org_now_event_item = 0x7f0d00c7;
        public static int item_org_now_event_item_loading = 0x7f0d00c8;
        public static int item_org_now_event_title_loading = 0x7f0d00ca;
        public static int item_org_old_event_item_loading = 0x7f0d00cc;
        public static int item_search_event = 0x7f0d00cf;
        public static int item_search_sort = 0x7f0d00d2;
        public static int item_top_10_bottom_shopping = 0x7f0d00d4;
        public static int item_top_10_event = 0x7f0d00d5;
        public static int view_event_top_tag = 0x7f0d012d;
        public static int view_next = 0x7f0d0135;
        public static int view_normal_event = 0x7f0d0136;
        public static int view_not_login = 0x7f0d0137;
        public static int view_search_filter_chip_2 = 0x7f0d013f;
        public static int view_toolbar = 0x7f0d0144;
        public static int view_watch_and_like = 0x7f0d0147;
        public static int widget_event_small = 0x7f0d014d;
        public static int widget_ticket_list = 0x7f0d014f;

        private layout() {
        }
    }

    public static final class menu {
        public static int navigation = 0x7f0f0000;
        public static int web_menu = 0x7f0f0001;

        private menu() {
        }
    }

    public static final class raw {
        public static int cat_play_stick = 0x7f120001;
        public static int event = 0x7f120002;
        public static int like = 0x7f120005;
        public static int login_accupass = 0x7f120006;
        public static int lottie_search_no_value = 0x7f120008;
        public static int map = 0x7f120009;
        public static int owl = 0x7f12000a;
        public static int small_door_heart = 0x7f12000b;
        public static int thank_you_page = 0x7f12000c;

        private raw() {
        }
    }

    public static final class style {
        public static int AppDialogTheme = 0x7f14000b;
        public static int AppTheme = 0x7f14000c;
        public static int AppTheme_ActivityPopupTheme = 0x7f14000d;
        public static int DialogStyle = 0x7f140125;
        public static int FullScreenDialogStyle = 0x7f140158;
        public static int PopupTheme = 0x7f14017b;
        public static int Theme_SplashTheme = 0x7f1402b2;
        public static int b1 = 0x7f1404a8;
        public static int b2 = 0x7f1404a9;
        public static int b3 = 0x7f1404aa;
        public static int b4 = 0x7f1404ab;
        public static int b5 = 0x7f1404ac;
        public static int b6 = 0x7f1404ad;
        public static int button1 = 0x7f1404ae;
        public static int button2 = 0x7f1404af;
        public static int button3 = 0x7f1404b0;
        public static int favoriteTabText = 0x7f1404b7;
        public static int h1 = 0x7f1404b8;
        public static int h2 = 0x7f1404b9;
        public static int h3 = 0x7f1404ba;
        public static int h4 = 0x7f1404bb;
        public static int h5 = 0x7f1404bc;
        public static int pageTitleStyle = 0x7f1404bd;
        public static int roundedImageView = 0x7f1404be;
        public static int searchKeyWordTitleText = 0x7f1404bf;
        public static int searchResetText = 0x7f1404c0;
        public static int searchTitleText = 0x7f1404c1;

        private style() {
        }
    }

    public static final class styleable {
        public static int AppWidgetAttrs_appWidgetInnerRadius = 0x00000000;
        public static int AppWidgetAttrs_appWidgetPadding = 0x00000001;
        public static int AppWidgetAttrs_appWidgetRadius = 0x00000002;
        public static int RoundConstraintLayout_borderColor = 0x00000000;
        public static int RoundConstraintLayout_borderWidth = 0x00000001;
        public static int RoundConstraintLayout_cornerRadius = 0x00000002;
        public static int RoundConstraintLayout_cornerRadiusRatio = 0x00000003;
        public static int TriangleView_trv_color = 0x00000000;
        public static int TriangleView_trv_direction = 0x00000001;
        public static int[] AppWidgetAttrs = {2130968641, 2130968642, 2130968643};
        public static int[] RoundConstraintLayout = {2130968733, 2130968736, 2130968985, 2130968986};
        public static int[] TriangleView = {2130970027, 2130970028};

        private styleable() {
        }
    }

    public static final class xml {
        public static int event_app_widget_info = 0x7f160001;
        public static int provider_paths = 0x7f160003;
        public static int remote_config_defaults = 0x7f160004;
        public static int ticket_list_app_widget_info = 0x7f160006;

        private xml() {
        }
    }

    private R() {
    }
}
