/*
 * Integer view resource ids for the like package's layouts.
 */
package com.syletro.like;

public final class R$id {
    public static int collection_pager = 2131362032;
    public static int collection_tab_select = 2131362033;
    public static int composeView = 2131362046;

    private R$id() {
    }
}
