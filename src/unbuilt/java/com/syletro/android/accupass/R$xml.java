/*
 * Holds a single integer id for the XML resource named shortcuts.
 */
package com.syletro.android.accupass;

public final class R$xml {
    public static int shortcuts = 2132148229;

    private R$xml() {
    }
}
