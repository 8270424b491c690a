/*
 * View ids for the purchase screen layouts, held as static int fields in a class whose private
 * constructor blocks instances. ActivityBuyTicketBinding and BtnOrgFollowBinding look up views by
 * names that match fields here, such as btnGoto and tvOrganizerFollow.
 */
package com.syletro.buyticket;

public final class R$id {
    /**
     * The view under this id fills the cardContainer field of ActivityBuyTicketBinding.
     */
    public static int btnGoto = 2131361940;
    public static int btnOrgFollow = 2131361945;
    public static int buy_ticket_web_view = 2131361955;
    public static int cardOrganizer = 2131361961;
    /**
     * The view under this id fills the layout404 field of ActivityBuyTicketBinding.
     */
    public static int cl404 = 2131362000;
    public static int imgClose = 2131362328;
    public static int imgGrade = 2131362335;
    public static int imgOrganizerPhoto = 2131362344;
    public static int iv404 = 2131362365;
    public static int ivLogo = 2131362405;
    public static int ivThankBanner = 2131362430;
    public static int lavSuccess = 2131362444;
    public static int lyOrgFollowBtn = 2131362514;
    public static int pbLoading = 2131362672;
    public static int svThankYou = 2131362831;
    /**
     * Holds the same value as com.syletro.channelmanage.R$id.toolbar, so comparing ids cannot
     * tell the two apart.
     */
    public static int toolbar = 2131362910;
    public static int tvBackToHome = 2131362951;
    public static int tvGoto = 2131363025;
    public static int tvLost = 2131363050;
    public static int tvMyTicket = 2131363059;
    public static int tvOrganizerBrief = 2131363106;
    public static int tvOrganizerFollow = 2131363107;
    public static int tvOrganizerTitle = 2131363108;
    public static int tvSuccess = 2131363164;
    public static int vBtnOrgFollow = 2131363241;
    public static int vDivide = 2131363248;

    private R$id() {
    }
}
