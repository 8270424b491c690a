/*
 * Holds one drawable resource id, bg_thankyou_org, in a class that can't be instantiated.
 */
package com.syletro.buyticket;

public final class R$drawable {
    public static int bg_thankyou_org = 2131230984;

    private R$drawable() {
    }
}
