/*
 * Layout ids for the channel selection activity, its selection and sort fragments, three
 * item_channel_sort variants and the chip view.
 */
package com.syletro.channelmanage;

public final class R$layout {
    public static int activity_channel_select = 2131558430;
    public static int fragment_channel_select = 2131558536;
    public static int fragment_channel_sort = 2131558537;
    public static int item_channel_sort_fixed = 2131558576;
    public static int item_channel_sort_normal = 2131558577;
    public static int item_channel_sort_setting = 2131558578;
    public static int view_channel_chip = 2131558696;

    private R$layout() {
    }
}
