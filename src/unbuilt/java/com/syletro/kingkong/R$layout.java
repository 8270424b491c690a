/*
 * Lists integer resource IDs for seven layouts, among them the four layouts the binding classes
 * inflate and the item_filter_sort row. The fields are static but not final, and the private
 * constructor prevents instances.
 */
package com.syletro.kingkong;

public final class R$layout {
    public static int activity_king_kong = 2131558441;
    public static int activity_ranking = 2131558451;
    public static int dialog_filter_sort = 2131558506;
    public static int dialog_kingkong_filter = 2131558509;
    public static int item_filter_sort = 2131558583;
    public static int item_king_kong_type1 = 2131558587;
    public static int item_king_kong_type2 = 2131558588;

    private R$layout() {}
}
