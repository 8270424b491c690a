/*
 * Maps string keys of the form "layout/<name>_0" to layout resource ids. The map is filled once,
 * when the class is first initialized, and is then read by key.
 */
package com.syletro.android.accupass;

import java.util.HashMap;

public abstract class LayoutIdMap {
    /**
     * The reference is final but the HashMap itself can still be changed. A get with a key not put
     * below returns null, so callers must handle a missing layout.
     */
    public static final HashMap layoutIds = new HashMap<>(8);

    static {
        layoutIds.put("layout/divide_item_0", R.layout.divide_item);
        layoutIds.put("layout/divide_item_guess_you_like_0", R.layout.divide_item_guess_you_like);
        layoutIds.put("layout/event_recycler_item_0", R.layout.event_recycler_item);
        layoutIds.put("layout/fragment_top_choice_0", R.layout.fragment_top_choice);
        layoutIds.put("layout/highlight_item_0", R.layout.highlight_item);
        layoutIds.put("layout/hot_event_item_0", R.layout.hot_event_item);
        layoutIds.put("layout/item_grid_block_0", R.layout.item_grid_block);
        layoutIds.put("layout/top_recycler_item_0", R.layout.top_recycler_item);
    }
}
