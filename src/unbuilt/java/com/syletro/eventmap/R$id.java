/*
 * Holds the composeView id, the same number as in the event history package's id class.
 */
package com.syletro.eventmap;

public final class R$id {
    public static int composeView = 2131362046;

    private R$id() {
    }
}
