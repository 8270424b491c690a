/*
 * Holds two mutable static int view ids; instances are blocked.
 */
package com.syletro.profile;

public final class R$id {
    public static int composeView = 2131362046;
    public static int fContainer = 2131362232;

    private R$id() {
    }
}
