/*
 * Holds the integer resource id of the img_empty_door drawable; the private constructor blocks
 * instances.
 */
package com.syletro.eventhistory;

public final class R$drawable {
    public static int img_empty_door = 2131231358;

    private R$drawable() {
    }
}
