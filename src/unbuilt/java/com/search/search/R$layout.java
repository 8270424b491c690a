/*
 * Holder of nine public static int constants, each assigned once in the static block on first use
 * of the class; the private constructor blocks instances.
 */
package com.search.search;

public final class R$layout {
    public static int fragment_filter;
    public static int fragment_key_word;
    public static int fragment_search;
    public static int item_search_event_empty;
    public static int item_search_record;
    public static int view_region_and_city;
    public static int view_search_filter_chip;
    public static int view_search_filter_chip_textszie_15;
    public static int view_search_page_loading;
    
    private R$layout() {
    }
    
    static {
      // The nine assignments are independent, so their order is free. The fields are not final, so
      // a later write by other code would replace these values.
      R$layout.fragment_key_word = 2131558545;
      R$layout.view_region_and_city = 2131558715;
      R$layout.item_search_event_empty = 2131558608;
      R$layout.view_search_filter_chip = 2131558718;
      R$layout.fragment_search = 2131558557;
      R$layout.item_search_record = 2131558609;
      R$layout.fragment_filter = 2131558542;
      R$layout.view_search_filter_chip_textszie_15 = 2131558720;
      R$layout.view_search_page_loading = 2131558721;
    }
}
