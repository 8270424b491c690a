/*
 * Table of public static int constants, one per name, filled in by the static block when the class
 * is first initialised. No instance can be made because the constructor is private.
 */
package com.search.search;

public final class R$id {
    /**
     * The fields are not final, so any code can overwrite a value after initialisation, and
     * readers see whatever was stored last.
     */
    public static int appBar;
    public static int card;
    public static int cgCity;
    public static int cgEventCategory;
    public static int cgEventCustomDate;
    public static int cgEventDate;
    public static int cgEventPrice;
    public static int cgEventType;
    public static int cgFilter;
    public static int cgHotSearch;
    public static int clCustomDate;
    public static int clSearch;
    public static int clSingapore;
    public static int clSort;
    public static int clTaiwan;
    public static int etSearch;
    public static int hsvFilter;
    public static int ivBack;
    public static int ivBanner;
    public static int ivClose;
    public static int ivCustomDate;
    public static int ivDelete;
    public static int ivFilter;
    public static int ivMoreCity;
    public static int ivNoEvent;
    public static int ivRefreshTime;
    public static int ivTextClear;
    public static int llMoreCity;
    public static int nsvSearchLoading;
    public static int pbLoading;
    public static int rlConfirm;
    public static int rootView;
    public static int rvSearch;
    public static int rvSearchRecord;
    public static int shimmerFrameLayout;
    public static int toolbar;
    public static int tvAllReset;
    public static int tvConfirm;
    public static int tvCustomDate;
    public static int tvEventCategory;
    public static int tvEventCategoryReset;
    public static int tvEventCustomDate;
    public static int tvEventDate;
    public static int tvEventDateReset;
    public static int tvEventLocation;
    public static int tvEventLocationReset;
    public static int tvEventPrice;
    public static int tvEventSort;
    public static int tvEventType;
    public static int tvFilter;
    public static int tvHotSearchTitle;
    public static int tvMoreCity;
    public static int tvNoEvent;
    public static int tvRegionName;
    public static int tvSearch;
    public static int tvSearchRecordTitle;
    public static int tvSortSelected;
    public static int tvTitle;
    public static int vBannerBg;
    public static int vDivide;
    public static int vDivide2;
    public static int vDivide3;
    public static int vDivide4;
    public static int vDivide5;
    public static int vDivide6;
    public static int vFilterClick;
    public static int vLoading;
    
    /**
     * Private so the class serves only as a holder for its static fields.
     */
    private R$id() {
    }
    
    static {
      // Each of the 67 fields declared above is assigned exactly once in this block. The
      // assignments are independent, so their order has no effect. The first read of any field
      // triggers initialisation, so outside readers never see the default 0.
      R$id.card = 2131361960;
      R$id.tvTitle = 2131363204;
      R$id.tvSearch = 2131363143;
      R$id.ivCustomDate = 2131362382;
      R$id.tvSortSelected = 2131363156;
      R$id.tvSearchRecordTitle = 2131363147;
      R$id.ivMoreCity = 2131362410;
      R$id.hsvFilter = 2131362312;
      R$id.clSingapore = 2131362016;
      R$id.cgEventType = 2131361986;
      R$id.vDivide5 = 2131363253;
      R$id.tvEventCategoryReset = 2131362994;
      R$id.tvEventPrice = 2131363005;
      R$id.ivDelete = 2131362383;
      R$id.tvEventDate = 2131362996;
      R$id.tvEventCustomDate = 2131362995;
      R$id.tvCustomDate = 2131362976;
      R$id.cgEventPrice = 2131361985;
      R$id.tvEventLocationReset = 2131363000;
      R$id.vDivide4 = 2131363252;
      R$id.ivRefreshTime = 2131362423;
      R$id.tvEventLocation = 2131362999;
      R$id.vDivide6 = 2131363254;
      R$id.vFilterClick = 2131363261;
      R$id.tvAllReset = 2131362938;
      R$id.ivFilter = 2131362392;
      R$id.nsvSearchLoading = 2131362632;
      R$id.tvEventDateReset = 2131362997;
      R$id.cgHotSearch = 2131361988;
      R$id.clTaiwan = 2131362018;
      R$id.tvEventCategory = 2131362993;
      R$id.cgEventCategory = 2131361982;
      R$id.clCustomDate = 2131362006;
      R$id.vDivide2 = 2131363250;
      R$id.shimmerFrameLayout = 2131362769;
      R$id.rlConfirm = 2131362715;
      R$id.appBar = 2131361893;
      R$id.cgEventDate = 2131361984;
      R$id.ivTextClear = 2131362429;
      R$id.ivClose = 2131362380;
      R$id.rvSearch = 2131362731;
      R$id.toolbar = 2131362910;
      R$id.tvRegionName = 2131363129;
      R$id.vBannerBg = 2131363238;
      R$id.etSearch = 2131362172;
      R$id.cgFilter = 2131361987;
      R$id.tvNoEvent = 2131363063;
      R$id.ivNoEvent = 2131362412;
      R$id.llMoreCity = 2131362474;
      R$id.pbLoading = 2131362672;
      R$id.ivBack = 2131362370;
      R$id.cgCity = 2131361980;
      R$id.tvFilter = 2131363016;
      R$id.cgEventCustomDate = 2131361983;
      R$id.vLoading = 2131363268;
      R$id.tvEventSort = 2131363006;
      R$id.tvConfirm = 2131362962;
      R$id.rootView = 2131362720;
      R$id.clSearch = 2131362015;
      R$id.tvMoreCity = 2131363058;
      R$id.vDivide3 = 2131363251;
      R$id.tvHotSearchTitle = 2131363030;
      R$id.ivBanner = 2131362373;
      R$id.tvEventType = 2131363010;
      R$id.rvSearchRecord = 2131362732;
      R$id.clSort = 2131362017;
      // Last assignment. The block runs once per class loader, so these values hold unless a
      // caller writes the public fields.
      R$id.vDivide = 2131363248;
    }
}
