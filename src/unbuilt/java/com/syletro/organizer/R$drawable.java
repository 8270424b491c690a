/*
 * Lists drawable resource ids of the organizer module as public static int fields. The fields are
 * not final, so any code can reassign them, and the private constructor blocks instances.
 */
package com.syletro.organizer;

public final class R$drawable {
    public static int bg_corners_radius8_blue_gray1 = 2131230923;
    public static int ic_arrow_right_for_org = 2131231159;
    public static int ic_event_circle = 2131231208;
    public static int ic_event_top = 2131231211;
    public static int ic_facebook = 2131231215;
    public static int ic_flag = 2131231227;
    public static int ic_instagram = 2131231242;
    public static int ic_mail_2 = 2131231265;
    public static int ic_medium = 2131231269;
    public static int ic_youtube = 2131231353;
    public static int selector_bg_see_more = 2131231443;

    private R$drawable() {}
}
