/*
 * Maps three layout tag keys, each ending in "_0", to their R.layout resource ids, filled once by
 * the static initializer when the class loads.
 */
package com.syletro.online;

import java.util.HashMap;

public abstract class BindingLayoutIds {

    public static final HashMap layoutIdMap = new HashMap(3);

    static {
        layoutIdMap.put("layout/item_option_0", R.layout.item_option);
        layoutIdMap.put("layout/item_vote_0", R.layout.item_vote);
        layoutIdMap.put("layout/view_input_0", R.layout.view_input);
    }

}
