/*
 * Lists integer view ids, one public static int per name, for code that finds or compares views by
 * id. Names are listed in order of character codes, and the values rise down the list.
 */
package com.syletro.android.accupass;

/**
 * The fields are static and not final, so each read fetches the current value at run time.
 * Reassigning one would send every lookup that uses it to a different view, so treat them as
 * read-only.
 */
public final class R$id {
    /**
     * Every value fits in a signed int: the largest here, 2131363309, is below Integer.MAX_VALUE
     * (2147483647), so none is negative and comparing ids with < and > follows their listed order.
     */
    public static int ablTitle = 2131361814;
    public static int animationImageView = 2131361890;
    public static int banner = 2131361904;
    public static int btnBack = 2131361936;
    public static int btnFullScreenADDialogClose = 2131361939;
    public static int btnOnlineLink = 2131361942;
    public static int card = 2131361960;
    /**
     * card_event_time through card_name run consecutively from 2131361963 to 2131361970, while
     * other stretches have gaps, such as card to card_event_time. Spacing is not uniform, so no id
     * can be derived from another.
     */
    public static int card_event_time = 2131361963;
    public static int card_event_time_calendar_img = 2131361964;
    public static int card_follow_btn = 2131361965;
    public static int card_image = 2131361966;
    public static int card_item = 2131361967;
    public static int card_location_image = 2131361968;
    public static int card_location_text = 2131361969;
    public static int card_name = 2131361970;
    public static int cgCity = 2131361980;
    public static int channel_badge = 2131361993;
    public static int channel_name = 2131361994;
    public static int clAnnouncement = 2131362002;
    public static int clContainer = 2131362004;
    public static int clContent = 2131362005;
    public static int clType = 2131362021;
    public static int composeView = 2131362046;
    public static int container = 2131362053;
    public static int ctl = 2131362064;
    public static int divide_block_vertical = 2131362128;
    public static int divide_item_text = 2131362129;
    public static int edEmail = 2131362146;
    public static int etDescription = 2131362161;
    public static int fcvContainer = 2131362238;
    public static int first_page_splash = 2131362245;
    public static int first_page_splash_icon = 2131362246;
    public static int frame_layout = 2131362265;
    public static int fyQuestionType = 2131362269;
    public static int highlight_date = 2131362302;
    public static int highlight_flex_box = 2131362303;
    public static int highlight_name = 2131362304;
    public static int hot_event_flex_box = 2131362310;
    public static int hot_event_scroll_view = 2131362311;
    public static int imgCheck = 2131362327;
    public static int imgDelete = 2131362330;
    public static int imgFilter = 2131362333;
    public static int imgFullAD = 2131362334;
    public static int imgGrid = 2131362336;
    public static int imgPreview = 2131362346;
    public static int imgShare = 2131362347;
    public static int imgTopBg = 2131362348;
    public static int interest_btn = 2131362357;
    public static int interest_count_text = 2131362358;
    /**
     * iv, ivTop and iv_top are three separate ids. ivTop (2131362432) and iv_top (2131362437)
     * differ only by case and an underscore, so a typo picks the other id and still compiles.
     */
    public static int iv = 2131362364;
    public static int ivAnnouncement = 2131362367;
    public static int ivBack = 2131362370;
    public static int ivBackground = 2131362371;
    public static int ivBanner = 2131362373;
    public static int ivBanner2 = 2131362374;
    public static int ivBanner3 = 2131362375;
    public static int ivCategory = 2131362376;
    public static int ivChannelIcon = 2131362377;
    public static int ivClose = 2131362380;
    public static int ivEmpty = 2131362386;
    public static int ivEventType = 2131362388;
    public static int ivFeedbackIcon = 2131362391;
    public static int ivImg = 2131362399;
    public static int ivLocation = 2131362404;
    public static int ivLogo = 2131362405;
    public static int ivLogoAndText = 2131362406;
    public static int ivMore = 2131362409;
    public static int ivNotification = 2131362414;
    public static int ivQrcode = 2131362421;
    public static int ivRefresh = 2131362422;
    public static int ivSearch = 2131362427;
    public static int ivTop = 2131362432;
    /**
     * The underscore spelling sorts after ivTop because '_' has a higher character code than 'T'.
     * That is why iv_top comes next here and not with the other snake_case names.
     */
    public static int iv_top = 2131362437;
    public static int lavEmpty = 2131362442;
    public static int lay_slip = 2131362445;
    public static int leftSide = 2131362453;
    public static int llContent = 2131362468;
    public static int llPageFeedback = 2131362478;
    public static int llRoot = 2131362481;
    public static int llSecondBanner = 2131362482;
    public static int llUploadImage = 2131362486;
    public static int lyBottomQrcode = 2131362495;
    public static int lyEmpty = 2131362501;
    public static int lyEventOnlineLink = 2131362502;
    public static int lyGridContent = 2131362505;
    public static int lyOfflineAddress = 2131362510;
    public static int lyOnlineAddress = 2131362511;
    public static int lyScrollGridContent = 2131362518;
    public static int lySendInfo = 2131362520;
    public static int lyTab = 2131362522;
    public static int navigation = 2131362599;
    public static int nextText = 2131362616;
    public static int pbLoading = 2131362672;
    public static int recycler_progress = 2131362700;
    public static int recycler_view_recommend = 2131362702;
    public static int region_list_view = 2131362703;
    public static int rightSide = 2131362709;
    public static int rlScrollContent = 2131362718;
    public static int rootView = 2131362720;
    /**
     * rv and rv2 are distinct ids whose names differ only by a trailing digit, so swapping them
     * compiles but binds the wrong view.
     */
    public static int rv = 2131362725;
    public static int rv2 = 2131362726;
    public static int rvEvent = 2131362728;
    public static int rvOrg = 2131362730;
    public static int rvTop10 = 2131362734;
    public static int rvUploadImage = 2131362735;
    public static int ryFullADDialog = 2131362737;
    public static int ry_city = 2131362738;
    public static int scrollView = 2131362748;
    /**
     * split1 and splite2 differ in spelling as well as number and are separate ids. splite2 also
     * exists in R$drawable with a different value, so a reference must come from the right class.
     */
    public static int split1 = 2131362795;
    public static int splite2 = 2131362805;
    public static int swipeRefreshLayout = 2131362832;
    public static int switcher = 2131362833;
    public static int tabLeft = 2131362835;
    public static int tabOrderType = 2131362837;
    public static int tabRight = 2131362838;
    public static int tab_pager = 2131362839;
    public static int tab_select = 2131362840;
    /**
     * The ticket_card_*_layout ids fill the run 2131362876 to 2131362884, and ticket_info_layout
     * follows at 2131362885.
     */
    public static int ticket_card_class_layout = 2131362876;
    public static int ticket_card_custom_code_layout = 2131362877;
    public static int ticket_card_datetime_layout = 2131362878;
    public static int ticket_card_id_layout = 2131362879;
    public static int ticket_card_price_layout = 2131362880;
    public static int ticket_card_products_layout = 2131362881;
    public static int ticket_card_remark_layout = 2131362882;
    public static int ticket_card_subticket_layout = 2131362883;
    public static int ticket_card_title_layout = 2131362884;
    public static int ticket_info_layout = 2131362885;
    public static int toastNetworking = 2131362907;
    /**
     * toolbar and toolbar_title are separate ids, 2131362910 and 2131362911.
     */
    public static int toolbar = 2131362910;
    public static int toolbar_title = 2131362911;
    public static int touch_outside = 2131362918;
    public static int tvAnnouncement = 2131362940;
    public static int tvAnnouncementMore = 2131362941;
    public static int tvBarTitle = 2131362952;
    public static int tvBtn = 2131362953;
    public static int tvCategory = 2131362957;
    public static int tvChannelLabel = 2131362959;
    public static int tvCityName = 2131362960;
    public static int tvDate = 2131362977;
    public static int tvDateName = 2131362978;
    public static int tvDatetime = 2131362980;
    public static int tvDeleteAccount = 2131362982;
    public static int tvDescription = 2131362984;
    public static int tvEmpty = 2131362988;
    public static int tvEmptyAction = 2131362989;
    public static int tvEmptyDescription = 2131362990;
    public static int tvEmptyTitle = 2131362991;
    public static int tvEventLocation = 2131362999;
    public static int tvEventName = 2131363001;
    public static int tvEventType = 2131363010;
    public static int tvFeedbackContent = 2131363014;
    public static int tvGotoEventPage = 2131363026;
    public static int tvGrid = 2131363028;
    public static int tvHighlightName = 2131363029;
    public static int tvItem = 2131363034;
    public static int tvMeow = 2131363055;
    public static int tvNegative = 2131363061;
    public static int tvNotifyCount = 2131363070;
    public static int tvOnlineAddress = 2131363072;
    public static int tvPositive = 2131363112;
    public static int tvRank = 2131363121;
    public static int tvRedDot1 = 2131363123;
    public static int tvRedDot2 = 2131363124;
    public static int tvRefresh = 2131363125;
    public static int tvRegionName = 2131363129;
    public static int tvRequired = 2131363137;
    public static int tvSort = 2131363155;
    public static int tvSubTitle = 2131363163;
    public static int tvTabLeft = 2131363165;
    public static int tvTabRight = 2131363167;
    public static int tvTicketClass = 2131363174;
    public static int tvTicketClassId = 2131363175;
    public static int tvTicketCount = 2131363176;
    public static int tvTicketCustomCode = 2131363177;
    public static int tvTicketEntertainment = 2131363178;
    public static int tvTicketId = 2131363181;
    public static int tvTicketLocation = 2131363182;
    public static int tvTicketName = 2131363183;
    public static int tvTicketNoQrcode = 2131363184;
    public static int tvTicketOrderStatus = 2131363187;
    public static int tvTicketPrice = 2131363188;
    public static int tvTicketProducts = 2131363191;
    public static int tvTicketRemark = 2131363192;
    public static int tvTicketStatus = 2131363194;
    public static int tvTicketSubTicket = 2131363195;
    public static int tvTicketTitle = 2131363196;
    public static int tvTicketUpdateAt = 2131363200;
    public static int tvTicketWebStatus = 2131363202;
    public static int tvTitle = 2131363204;
    public static int tvType = 2131363211;
    public static int tvTypeNotSelect = 2131363212;
    public static int tvUseTicket = 2131363216;
    public static int vDivide = 2131363248;
    public static int vDivide1 = 2131363249;
    public static int vEmpty = 2131363256;
    public static int vFakeBg = 2131363258;
    public static int vShadow = 2131363275;
    public static int vTabLeftUnderLine = 2131363278;
    public static int vTabRightUnderLine = 2131363279;
    public static int vTouch = 2131363282;
    public static int viewChannelEmpty = 2131363293;
    public static int view_slip_front = 2131363296;
    public static int vpOrderType = 2131363308;
    /**
     * WebActivityViewClient reaches the page view through the binding's webView field rather than
     * by reading this id.
     */
    public static int webView = 2131363309;

    /**
     * An empty private constructor, so the class cannot be instantiated from outside.
     */
    private R$id() {
    }
}
