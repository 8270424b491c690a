/*
 * Layout ids for the purchase screen and its follow button.
 */
package com.syletro.buyticket;

public final class R$layout {
    public static int activity_buy_ticket = 2131558429;
    public static int btn_org_follow = 2131558476;

    private R$layout() {
    }
}
