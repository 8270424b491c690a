/*
 * Maps layout names to int resource ids through 18 public static fields in a final class that
 * cannot be instantiated; the fields are not final, so they can be reassigned and cannot serve as
 * switch case labels.
 */
package com.syletro.ticket;

public final class R$layout {
    public static int activity_edit_register_webview = 2131558432;
    public static int activity_offline_ticket = 2131558446;
    public static int activity_ticket = 2131558454;
    public static int activity_web_refund = 2131558460;
    public static int dialog_contact_method = 2131558505;
    /**
     * fragment_ticket and its two suffixed names take consecutive values 2131558559 to 2131558561,
     * while most other neighbours differ by more.
     */
    public static int fragment_ticket = 2131558559;
    public static int fragment_ticket_completed = 2131558560;
    public static int fragment_ticket_content = 2131558561;
    public static int item_finish_order = 2131558584;
    public static int item_order_cancel = 2131558593;
    public static int item_order_continue = 2131558594;
    public static int item_order_reg = 2131558595;
    public static int item_separator = 2131558611;
    public static int view_event_compleled_shimmer = 2131558698;
    public static int view_event_shimmer = 2131558700;
    public static int view_logo_toolbar = 2131558708;
    public static int view_sub_ticket = 2131558722;
    public static int view_ticket_product = 2131558723;

    private R$layout() {
    }
}
