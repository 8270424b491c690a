package com.syletro.ticket;

/**
 * Maps view id names to int resource ids, one public static int per name, in the form that lookups
 * such as ViewBindings.findChildViewById take. The class is final with a private constructor, so
 * it is only a namespace of values. Because the fields are not final they are not compile-time
 * constants, and any code can overwrite them; every read sees the latest value.
 */
public final class R$id {
    /**
     * Names run in ASCII order and the values rise strictly with them, from 2131361923 here to
     * 2131363309 at the end, so no two ids in this table are equal.
     */
    public static int bottomSide = 2131361923;
    /**
     * Neighbouring values can differ by one, as 2131362019 and 2131362020 here, or by more, as the
     * 96 between bottomSide and clTicketContent, so ids are compared only with ==.
     */
    public static int clTicketContent = 2131362019;
    public static int clTicketInfo = 2131362020;
    public static int cvTitle = 2131362072;
    public static int endSide = 2131362154;
    /**
     * Reading a field such as fContainer returns its current static value; since none is final, a
     * switch cannot use them as case labels, so ids are matched with if and else.
     */
    public static int fContainer = 2131362232;
    public static int fPastDivide = 2131362235;
    public static int glInside = 2131362276;
    public static int glOutside = 2131362277;
    public static int group = 2131362282;
    public static int groupOrderReg = 2131362285;
    public static int groupOrgContact = 2131362286;
    public static int groupScan = 2131362288;
    public static int imgEvent = 2131362331;
    public static int imgOrderAction = 2131362340;
    public static int imgOrderStatusDescribe = 2131362341;
    public static int ivArrow = 2131362368;
    public static int ivBack = 2131362370;
    public static int ivClose = 2131362380;
    public static int ivDoor = 2131362384;
    public static int ivEvent = 2131362387;
    public static int ivEventType = 2131362388;
    public static int ivLeftArrow = 2131362402;
    public static int ivOrgPhoto = 2131362417;
    public static int ivPhoto = 2131362420;
    public static int ivQrcode = 2131362421;
    public static int ivRightArrow = 2131362426;
    public static int leftSide = 2131362453;
    public static int llOrderRegList = 2131362477;
    public static int llProductContent = 2131362479;
    public static int llProductSpec = 2131362480;
    public static int llSubTicket = 2131362484;
    public static int lyEmpty = 2131362501;
    public static int lyOrderAction = 2131362512;
    public static int lyOrderTime = 2131362513;
    public static int lySplit = 2131362521;
    public static int pbLoading = 2131362672;
    public static int progressBar = 2131362684;
    public static int rclProductContent = 2131362695;
    public static int rclSubTicket = 2131362696;
    public static int rclTicket = 2131362697;
    public static int rightSide = 2131362709;
    /**
     * This rootView is an int id and differs in type from the rootView fields of the binding
     * classes, which hold ConstraintLayout objects.
     */
    public static int rootView = 2131362720;
    public static int rv = 2131362725;
    public static int shimmer = 2131362768;
    public static int simmerLoadingView = 2131362775;
    public static int startSide = 2131362816;
    public static int sv = 2131362828;
    public static int svContent = 2131362829;
    public static int swipeRefreshLayout = 2131362832;
    public static int switcher = 2131362833;
    public static int toolbar = 2131362910;
    /**
     * The underscore name sorts right after toolbar, and topSide comes after both because its
     * third letter p follows o.
     */
    public static int toolbar_title = 2131362911;
    public static int topSide = 2131362914;
    public static int tvAction = 2131362932;
    public static int tvApplicant = 2131362942;
    public static int tvApplicantName = 2131362943;
    public static int tvAvaTime = 2131362949;
    public static int tvAvaTimeTitle = 2131362950;
    public static int tvContactMethodContent = 2131362963;
    public static int tvContactMethodTitle = 2131362964;
    public static int tvContactWindowContent = 2131362966;
    public static int tvContactWindowTitle = 2131362967;
    public static int tvCustomCode = 2131362974;
    public static int tvCustomCodeTitle = 2131362975;
    public static int tvDisclaimer = 2131362985;
    public static int tvDivide = 2131362986;
    public static int tvEventDate = 2131362996;
    /**
     * tvEventDateTitle is two above tvEventDate, not one, so an entry's value cannot be worked out
     * from the one before it.
     */
    public static int tvEventDateTitle = 2131362998;
    public static int tvEventName = 2131363001;
    public static int tvEventNameTitle = 2131363002;
    public static int tvEventType = 2131363010;
    public static int tvFirst = 2131363017;
    /**
     * tvFromDate through tvFromYear and tvToDate through tvToYear each form a run of four
     * consecutive values, starting at 2131363021 and 2131363205.
     */
    public static int tvFromDate = 2131363021;
    public static int tvFromTime = 2131363022;
    public static int tvFromWeek = 2131363023;
    public static int tvFromYear = 2131363024;
    public static int tvLabel = 2131363037;
    public static int tvLocation = 2131363041;
    public static int tvLocationDescription = 2131363042;
    public static int tvLocationTitle = 2131363043;
    public static int tvLook = 2131363048;
    public static int tvNoQrcode = 2131363066;
    public static int tvNotice = 2131363068;
    public static int tvNoticeTitle = 2131363069;
    /**
     * The ten tvOnlineTicket names from here take ten consecutive values, 2131363073 through
     * 2131363082, the longest unbroken run in the table.
     */
    public static int tvOnlineTicketAvaTime = 2131363073;
    public static int tvOnlineTicketEndDate = 2131363074;
    public static int tvOnlineTicketEndTime = 2131363075;
    public static int tvOnlineTicketEntry = 2131363076;
    public static int tvOnlineTicketNotice = 2131363077;
    public static int tvOnlineTicketRemark = 2131363078;
    public static int tvOnlineTicketRemarkTitle = 2131363079;
    public static int tvOnlineTicketStartDate = 2131363080;
    public static int tvOnlineTicketStartTime = 2131363081;
    public static int tvOnlineTicketTimeZone = 2131363082;
    /**
     * tvOrderAction through tvOrderTimes run from 2131363086 to 2131363092, seven in a row, yet
     * the next entry, tvOrgHint, jumps to 2131363098.
     */
    public static int tvOrderAction = 2131363086;
    public static int tvOrderHeader = 2131363087;
    public static int tvOrderId = 2131363088;
    public static int tvOrderRegHint = 2131363089;
    public static int tvOrderRegTitle = 2131363090;
    public static int tvOrderStatusDescribe = 2131363091;
    public static int tvOrderTimes = 2131363092;
    public static int tvOrgHint = 2131363098;
    public static int tvOrgInfoTitle = 2131363099;
    public static int tvOrgName = 2131363100;
    public static int tvOrgPhoneEmail = 2131363101;
    public static int tvOrgPhoneEmailTitle = 2131363102;
    public static int tvOrgPhoneNumber = 2131363103;
    public static int tvOrgPhoneNumberTitle = 2131363104;
    public static int tvPast = 2131363110;
    public static int tvProductContentTitle = 2131363116;
    public static int tvProductCount = 2131363117;
    public static int tvProductName = 2131363118;
    public static int tvRefund = 2131363126;
    public static int tvRefundMethodDescriptionContent = 2131363127;
    public static int tvRefundMethodDescriptionTitle = 2131363128;
    public static int tvScan = 2131363142;
    /**
     * tvSubTicketCount through tvSubTicketTitle hold five consecutive values, 2131363158 to
     * 2131363162.
     */
    public static int tvSubTicketCount = 2131363158;
    public static int tvSubTicketDate = 2131363159;
    public static int tvSubTicketName = 2131363160;
    public static int tvSubTicketStatus = 2131363161;
    public static int tvSubTicketTitle = 2131363162;
    public static int tvTax = 2131363170;
    public static int tvTaxTitle = 2131363171;
    public static int tvTicket = 2131363172;
    public static int tvTicketBottom = 2131363173;
    public static int tvTicketCount = 2131363176;
    public static int tvTicketGroup = 2131363179;
    public static int tvTicketGroupTitle = 2131363180;
    public static int tvTicketId = 2131363181;
    public static int tvTicketNumber = 2131363185;
    public static int tvTicketNumberTitle = 2131363186;
    public static int tvTicketPrice = 2131363188;
    public static int tvTicketPriceNt = 2131363189;
    public static int tvTicketPriceTitle = 2131363190;
    public static int tvTicketSelected = 2131363193;
    public static int tvTicketStatus = 2131363194;
    public static int tvTicketType = 2131363197;
    public static int tvTicketType2 = 2131363198;
    public static int tvTicketTypeTitle = 2131363199;
    public static int tvTicketUsed = 2131363201;
    public static int tvTitle = 2131363204;
    public static int tvToDate = 2131363205;
    public static int tvToTime = 2131363206;
    public static int tvToWeek = 2131363207;
    public static int tvToYear = 2131363208;
    public static int tvX = 2131363224;
    public static int v1 = 2131363234;
    public static int v2 = 2131363235;
    public static int vBottom = 2131363239;
    public static int vBottomLine = 2131363240;
    public static int vCover = 2131363247;
    public static int vDivide = 2131363248;
    public static int vDivide1 = 2131363249;
    public static int vDivide2 = 2131363250;
    public static int vDotLine = 2131363255;
    public static int vLogoToolbar = 2131363269;
    public static int vOnlineTicketAvaTime = 2131363270;
    public static int vPastDivide = 2131363271;
    /**
     * view1 through view6 take 2131363287 to 2131363292 in order, each value its predecessor plus
     * one.
     */
    public static int view1 = 2131363287;
    public static int view2 = 2131363288;
    public static int view3 = 2131363289;
    public static int view4 = 2131363290;
    public static int view5 = 2131363291;
    public static int view6 = 2131363292;
    public static int vp2Ticket = 2131363306;
    /**
     * webView is last both by name and by value; 2131363309 is the largest id here.
     */
    public static int webView = 2131363309;

    /**
     * The private constructor prevents instances; every access goes through the static fields.
     */
    private R$id() {
    }
}
