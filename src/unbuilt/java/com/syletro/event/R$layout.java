/*
 * Layout resource ids as mutable static ints, one per name, in a class that cannot be
 * instantiated; the values rise down the list.
 */
package com.syletro.event;

public final class R$layout {
    private R$layout() {}

    public static int activity_event = 2131558433;
    public static int activity_image_slide_page = 2131558439;
    public static int dialog_guests = 2131558507;
    public static int dialog_has_registered_event = 2131558508;
    public static int fragment_guest_card = 2131558543;
    public static int fragment_image_slide_page = 2131558544;
    public static int fragment_terms = 2131558558;
    public static int guest_item = 2131558566;
    public static int view_event_hint_block = 2131558699;
}
