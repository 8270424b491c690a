/*
 * Holds the integer id of the activity_event_map layout; no instances can be made.
 */
package com.syletro.eventmap;

public final class R$layout {
    public static int activity_event_map = 2131558435;

    private R$layout() {
    }
}
