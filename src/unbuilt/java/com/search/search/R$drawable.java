/*
 * Two static int constants, set when the class initialises; the class cannot be instantiated.
 */
package com.search.search;

public final class R$drawable {
    public static int ic_cancel_gray_24dp;
    public static int ic_search1;
    
    private R$drawable() {
    }
    
    static {
      R$drawable.ic_search1 = 2131231310;
      R$drawable.ic_cancel_gray_24dp = 2131231178;
    }
}
