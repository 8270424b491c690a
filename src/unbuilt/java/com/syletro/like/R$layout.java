/*
 * Integer layout resource ids for the like package. The private constructor blocks instances.
 */
package com.syletro.like;

public final class R$layout {
    public static int activity_followed_org = 2131558437;
    public static int fragment_collection_event = 2131558538;
    public static int fragment_like = 2131558546;
    public static int fragment_wall = 2131558565;

    private R$layout() {
    }
}
