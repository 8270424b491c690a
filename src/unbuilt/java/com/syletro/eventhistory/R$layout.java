/*
 * Holds the integer id of the activity_event_history layout; no instances can be made.
 */
package com.syletro.eventhistory;

public final class R$layout {
    public static int activity_event_history = 2131558434;

    private R$layout() {
    }
}
