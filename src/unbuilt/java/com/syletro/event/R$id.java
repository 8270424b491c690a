/*
 * View id constants as static ints, one per name, in a class that cannot be instantiated. The
 * fields are not final, so each read loads the current value at runtime and any code can reassign
 * it. In this list the names are sorted by character code and the values rise with them, so every
 * value is distinct. The names mix snake_case and camelCase, and a lookup must use the exact
 * spelling shown.
 */
package com.syletro.event;

public final class R$id {
    private R$id() {}

    public static int agree_checkbox = 2131361880;
    public static int app_bar_layout = 2131361894;
    public static int bottomSide = 2131361923;
    public static int cancel_button = 2131361959;
    public static int cgTags = 2131361989;
    public static int clAlcoholWarning = 2131362001;
    public static int clConfirm = 2131362003;
    public static int clGuest = 2131362009;
    public static int collapsing_toolbar_layout = 2131362031;
    public static int confirm_button = 2131362049;
    public static int content_textview = 2131362056;
    public static int current_index = 2131362066;
    /**
     * The detail_ ids run without gaps, one apart, from detail_ad_event to
     * detail_web_view_title_card.
     */
    public static int detail_ad_event = 2131362087;
    public static int detail_ad_event_card = 2131362088;
    public static int detail_confirm = 2131362089;
    public static int detail_confirm_btn = 2131362090;
    public static int detail_follow_btn = 2131362091;
    public static int detail_follow_ly = 2131362092;
    public static int detail_guest = 2131362093;
    public static int detail_guest_card = 2131362094;
    public static int detail_guest_card_title_card = 2131362095;
    public static int detail_image = 2131362096;
    public static int detail_like_btn = 2131362097;
    public static int detail_like_ly = 2131362098;
    public static int detail_organizer_card = 2131362099;
    public static int detail_organizer_follow_btn = 2131362100;
    public static int detail_organizer_image = 2131362101;
    public static int detail_organizer_title = 2131362102;
    public static int detail_organizer_title_card = 2131362103;
    public static int detail_progress = 2131362104;
    public static int detail_scroll_jump_action = 2131362105;
    public static int detail_scroll_one = 2131362106;
    /**
     * Sorted as text, so detail_scroll_three comes before detail_scroll_two.
     */
    public static int detail_scroll_three = 2131362107;
    public static int detail_scroll_two = 2131362108;
    public static int detail_scroll_view = 2131362109;
    public static int detail_tags_card = 2131362110;
    public static int detail_title_card = 2131362111;
    public static int detail_title_text = 2131362112;
    public static int detail_toolbar = 2131362113;
    public static int detail_toolbar_share = 2131362114;
    public static int detail_toolbar_title = 2131362115;
    public static int detail_web_view = 2131362116;
    public static int detail_web_view_title_card = 2131362117;
    public static int endSide = 2131362154;
    /**
     * Camel case, unlike most of the detail_ ids above.
     */
    public static int eventPageRootView = 2131362178;
    public static int fTopTags = 2131362236;
    public static int groupAddress = 2131362283;
    public static int groupRelatedLink = 2131362287;
    public static int guess_you_like = 2131362292;
    public static int guest_image = 2131362293;
    public static int guest_job_title = 2131362294;
    public static int guest_name = 2131362295;
    public static int image_imageview = 2131362322;
    public static int imgGrade = 2131362335;
    public static int info = 2131362354;
    public static int ivAddCalendar = 2131362366;
    public static int ivBack = 2131362370;
    public static int ivClock = 2131362379;
    public static int ivClose = 2131362380;
    public static int ivEye = 2131362389;
    public static int ivGuest = 2131362396;
    public static int ivHeart = 2131362397;
    public static int ivImg = 2131362399;
    public static int ivMap = 2131362408;
    public static int ivRelatedLink = 2131362424;
    public static int ivSearch = 2131362427;
    /**
     * Comes after ivSearch because the underscore has a higher character code than any capital
     * letter.
     */
    public static int iv_top = 2131362437;
    public static int llCompany = 2131362466;
    public static int llContent = 2131362468;
    public static int llEventExceptionList = 2131362472;
    public static int organizer_brief = 2131362656;
    public static int outline_nestedscrollview = 2131362658;
    public static int scrollable_const = 2131362750;
    public static int shimmer_view_container = 2131362770;
    public static int slide_pager = 2131362780;
    public static int split_detail_view = 2131362802;
    public static int split_guest_view = 2131362803;
    public static int split_organizer_view = 2131362804;
    public static int startSide = 2131362816;
    public static int svDescription = 2131362830;
    public static int thumbnail = 2131362875;
    /**
     * titleTemp comes before title_textview for the same reason: capital T sorts before the
     * underscore.
     */
    public static int titleTemp = 2131362904;
    public static int title_textview = 2131362906;
    public static int topSide = 2131362914;
    public static int topSideForNoDescription = 2131362915;
    public static int total = 2131362917;
    public static int tvAction = 2131362932;
    public static int tvAddCalendar = 2131362933;
    public static int tvAddressDescription = 2131362934;
    public static int tvAddressTitle = 2131362935;
    public static int tvAlcoholWarning = 2131362937;
    public static int tvCompany = 2131362961;
    public static int tvCurrency = 2131362972;
    public static int tvDateTime = 2131362979;
    public static int tvDescription = 2131362984;
    public static int tvJob = 2131363036;
    public static int tvLink = 2131363040;
    public static int tvLoves = 2131363051;
    public static int tvName = 2131363060;
    public static int tvOrganizerFollow = 2131363107;
    public static int tvPrice = 2131363113;
    public static int tvPriceUp = 2131363114;
    public static int tvPriceUpEng = 2131363115;
    public static int tvRegisterAgain = 2131363130;
    public static int tvRelatedLink = 2131363134;
    public static int tvRelatedLinkTitle = 2131363135;
    public static int tvSearchAddress = 2131363144;
    public static int tvSubTitle = 2131363163;
    public static int tvTags = 2131363169;
    public static int tvTitle = 2131363204;
    public static int tvUseTicket = 2131363216;
    public static int tvViews = 2131363219;
    public static int vAddCalendarClick = 2131363236;
    public static int vDivide = 2131363248;
    /**
     * The numbered variants vDivide1, vLine1 and vLine2 are separate ids from vDivide.
     */
    public static int vDivide1 = 2131363249;
    public static int vLine1 = 2131363266;
    public static int vLine2 = 2131363267;
    public static int vSearchAddressClick = 2131363273;
    public static int vThumbnail = 2131363280;
    /**
     * vp2 follows vThumbnail because lowercase letters sort after capitals.
     */
    public static int vp2 = 2131363305;
    public static int zivPhoto = 2131363327;
}
