/*
 * Holds integer resource ids for two marker drawables; no instances can be made.
 */
package com.syletro.eventmap;

public final class R$drawable {
    public static int ic_accupass_marker = 2131231137;
    public static int ic_marker = 2131231268;

    private R$drawable() {
    }
}
