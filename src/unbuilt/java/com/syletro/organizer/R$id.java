/*
 * Lists view id resources of the organizer module as public static int fields. The fields are not
 * final, so each access reads the current value and any code can change it; the private
 * constructor blocks instances. Names appear in ASCII order, with underscore-prefixed names first
 * and, for example, vSocialDivide before viewOrgTabCenter. Each value is larger than the one above
 * it.
 */
package com.syletro.organizer;

public final class R$id {
    /**
     * The eight underscore-prefixed ids hold consecutive values, each one more than the previous.
     * Six of them have a plain counterpart later in this class with a different value, for example
     * _imgOrg and imgOrg, so dropping or adding the underscore points at a different id.
     */
    public static int _btnContact = 2131361806;
    public static int _btnOrgFollow = 2131361807;
    public static int _imgOrg = 2131361808;
    public static int _imgOrgBanner = 2131361809;
    public static int _layoutButton = 2131361810;
    /**
     * _layoutFans and _scrollView have no counterpart without the underscore in this class.
     */
    public static int _layoutFans = 2131361811;
    public static int _scrollView = 2131361812;
    public static int _tvOrgName = 2131361813;
    public static int btnBack = 2131361936;
    public static int btnContact = 2131361937;
    public static int btnOrgAbout = 2131361943;
    public static int btnOrgEvent = 2131361944;
    public static int btnOrgFollow = 2131361945;
    public static int buttonShare = 2131361952;
    public static int cgCreateCategories = 2131361981;
    /**
     * The four et ids are not one block: etContent sits three below etMail, and etMail is followed
     * by etName and etPhone at gaps of one.
     */
    public static int etContent = 2131362160;
    public static int etMail = 2131362163;
    public static int etName = 2131362164;
    public static int etPhone = 2131362165;
    public static int fOrg = 2131362234;
    public static int imgGrade = 2131362335;
    public static int imgMediaLinkIcon = 2131362338;
    public static int imgOrg = 2131362342;
    public static int imgOrgBanner = 2131362343;
    public static int ivBanner = 2131362373;
    public static int ivContactOrg = 2131362381;
    public static int ivEventType = 2131362388;
    public static int ivFollow = 2131362393;
    public static int ivOrgImg = 2131362416;
    public static int ivWebLink = 2131362435;
    public static int ivWebLinkNext = 2131362436;
    public static int layoutAbout = 2131362447;
    public static int layoutBottom = 2131362448;
    public static int layoutButton = 2131362449;
    public static int layoutSwitchTab = 2131362450;
    public static int layoutToolbar = 2131362451;
    public static int llDate = 2131362470;
    public static int llTop = 2131362485;
    public static int lyMediaLinks = 2131362508;
    public static int ntvSend = 2131362634;
    public static int rlLoading = 2131362716;
    public static int rlWebLink = 2131362719;
    public static int rvEvent = 2131362728;
    public static int splitSwitchTab = 2131362799;
    public static int tilContent = 2131362886;
    public static int tilMail = 2131362888;
    public static int tilName = 2131362889;
    public static int tilPhone = 2131362890;
    public static int toolbar = 2131362910;
    public static int tvAlwaysCreate = 2131362939;
    public static int tvContactOrg = 2131362965;
    public static int tvContentError = 2131362968;
    public static int tvContentTitle = 2131362969;
    public static int tvCreatedAt = 2131362971;
    public static int tvDay = 2131362981;
    public static int tvEvent = 2131362992;
    public static int tvEventNumber = 2131363003;
    public static int tvEventNumberTitle = 2131363004;
    public static int tvEventType = 2131363010;
    public static int tvFans = 2131363011;
    public static int tvFansTitle = 2131363012;
    public static int tvMonth = 2131363057;
    public static int tvOrgAbout = 2131363093;
    public static int tvOrgDescription = 2131363094;
    public static int tvOrgDescriptionTitle = 2131363095;
    public static int tvOrgEvent = 2131363096;
    public static int tvOrgFollow = 2131363097;
    public static int tvOrgName = 2131363100;
    public static int tvOrgRank = 2131363105;
    public static int tvRecipient = 2131363122;
    public static int tvRelatedLinks = 2131363136;
    public static int tvTitle = 2131363204;
    public static int tvToolBarOrgName = 2131363209;
    public static int tvWebLink = 2131363223;
    public static int tvYearTitle = 2131363225;
    /**
     * underLineOrgAbout and underLineOrgEvent differ by one, in name order.
     */
    public static int underLineOrgAbout = 2131363227;
    public static int underLineOrgEvent = 2131363228;
    public static int v1 = 2131363234;
    /**
     * vContact1 and vContact2 are adjacent values differing by one, and so are vFollow1 and
     * vFollow2.
     */
    public static int vContact1 = 2131363244;
    public static int vContact2 = 2131363245;
    public static int vDivide = 2131363248;
    public static int vFollow1 = 2131363262;
    public static int vFollow2 = 2131363263;
    public static int vRelatedLinksDivide = 2131363272;
    public static int vSocialDivide = 2131363277;
    public static int viewOrgTabCenter = 2131363294;

    /**
     * The constructor is private, so no instance can be created with new outside this class.
     */
    private R$id() {}
}
