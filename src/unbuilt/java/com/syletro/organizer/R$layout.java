/*
 * Lists layout resource ids of the organizer module as non-final public static int fields, in name
 * order with rising values; instances cannot be created.
 */
package com.syletro.organizer;

public final class R$layout {
    public static int activity_organizer = 2131558447;
    public static int activity_organizer_contact = 2131558448;
    public static int activity_organizer_loading = 2131558449;
    public static int item_org_header = 2131558596;
    public static int item_org_media_links = 2131558597;
    public static int item_org_now_event_title = 2131558601;
    public static int item_org_old_event_item = 2131558603;
    public static int item_org_old_event_year_title = 2131558605;

    private R$layout() {}
}
