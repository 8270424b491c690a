/*
 * View ids for the channel selection and sorting layouts, held as static int fields in a class
 * that can't be instantiated.
 */
package com.syletro.channelmanage;

public final class R$id {
    public static int ablTitle = 2131361814;
    public static int button_first_page_confirm = 2131361954;
    public static int chipGroup = 2131361997;
    public static int content = 2131362054;
    public static int fContainer = 2131362232;
    public static int first_page_interest_flex = 2131362243;
    public static int first_page_interest_title = 2131362244;
    public static int ivMove = 2131362411;
    /**
     * A view id named rootView, separate from the rootView fields that bindings use for their
     * outermost view.
     */
    public static int rootView = 2131362720;
    public static int rvSort = 2131362733;
    /**
     * Holds the same value as com.syletro.buyticket.R$id.toolbar.
     */
    public static int toolbar = 2131362910;
    public static int tvCategoryName = 2131362958;
    public static int tvConfirm = 2131362962;
    public static int tvSelectChannel = 2131363149;
    public static int tvSelectChannelSub = 2131363150;
    public static int vShadow = 2131363275;

    private R$id() {
    }
}
