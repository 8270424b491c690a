/*
 * Lists integer resource IDs for views, one public static field per name, including each ID looked
 * up by name in the binding classes' bind methods. The fields are static but not final, so any
 * code can reassign them. Their values are not compile-time constants, so they cannot serve as
 * switch case labels.
 */
package com.syletro.kingkong;

public final class R$id {
    public static int btnBack = 2131361936;
    public static int btnSend = 2131361948;
    public static int clOrg = 2131362012;
    public static int composeView = 2131362046;
    public static int flexCategory = 2131362257;
    public static int imgCheck = 2131362327;
    public static int imgEvent = 2131362331;
    public static int imgEventDropdown = 2131362332;
    public static int imgFilter = 2131362333;
    public static int imgGrade = 2131362335;
    public static int imgLocationIcon = 2131362337;
    public static int imgOnlineEventIcon = 2131362339;
    public static int imgOrg = 2131362342;
    public static int imgShare = 2131362347;
    public static int imgTopBg = 2131362348;
    public static int lyBtnSend = 2131362496;
    public static int lyContent = 2131362500;
    public static int lyEmpty = 2131362501;
    public static int lyFilter = 2131362503;
    public static int lyFilterOutSite = 2131362504;
    public static int lyMoreCity = 2131362509;
    public static int lyOtherRegion = 2131362515;
    public static int lySelectEvent = 2131362519;
    public static int lyTab = 2131362522;
    public static int lyTaiwanMainRegion = 2131362523;
    public static int lyTaiwanOtherCity = 2131362524;
    public static int lyTop = 2131362525;
    public static int pbLoading = 2131362672;
    public static int rlPlaceImg = 2131362717;
    public static int rv = 2131362725;
    public static int rvEvent = 2131362728;
    public static int rvSort = 2131362733;
    public static int scrollView = 2131362748;
    public static int tabLeft = 2131362835;
    public static int tabRight = 2131362838;
    public static int toolbar = 2131362910;
    public static int tvBarTitle = 2131362952;
    public static int tvEventDate = 2131362996;
    public static int tvEventName = 2131363001;
    public static int tvEventStartEndDate = 2131363007;
    public static int tvLastTickets = 2131363038;
    public static int tvLocation = 2131363041;
    public static int tvOrgName = 2131363100;
    public static int tvReset = 2131363138;
    public static int tvSelectEventName = 2131363151;
    public static int tvSort = 2131363155;
    public static int tvSortTitle = 2131363157;
    public static int tvTabLeft = 2131363165;
    public static int tvTabRight = 2131363167;
    public static int tvTop = 2131363210;
    public static int vFakeBg = 2131363258;
    public static int vTabLeftUnderLine = 2131363278;
    public static int vTabRightUnderLine = 2131363279;

    /**
     * Private so the class is used only through its static fields and never instantiated.
     */
    private R$id() {}
}
