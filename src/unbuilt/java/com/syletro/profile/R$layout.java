/*
 * Holds three mutable static int layout ids; the private constructor prevents instances.
 */
package com.syletro.profile;

public final class R$layout {
    public static int activity_proflie = 2131558450;
    public static int activity_title_search = 2131558455;
    public static int fragment_proflie = 2131558553;

    private R$layout() {
    }
}
