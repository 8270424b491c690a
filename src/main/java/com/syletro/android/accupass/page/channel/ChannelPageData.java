/*
 * Holds the state of one channel page: the loaded page response, a loaded flag, a count and the
 * list of items shown. Static top10Count counts entries of type 7, the type that addPlaceholders
 * appends. The two getters read the highlight list and the featured event lists out of the page
 * and return null when no page is set.
 */
package com.syletro.android.accupass.page.channel;

import com.syletro.core.model.ChannelEventData;
import com.syletro.core.model.FeaturedEvent;
import com.syletro.core.model.GetChannelPage;
import com.syletro.core.model.Highlight;
import com.syletro.core.model.ItemData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ChannelPageData {
    public int count;
    public GetChannelPage channelPage;
    public boolean loaded;
    public ArrayList<ItemData> items;

    // counts the entries of item type 7, the type used by addPlaceholders
    public static int top10Count(List<Integer> types) {
        int count = 0;
        Iterator iterator = types.iterator();

        while (iterator.hasNext()) {
            int type = ((Number) iterator.next()).intValue();
            if (type == 7) {
                ++count;
                // Guards against int overflow: once the count wraps below zero, the Kotlin helper
                // throws instead of returning a negative count.
                if (count < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        return count;
    }

    /**
     * Appends number blank items of type 7, with their index as the sixth argument; zero or a
     * negative number adds nothing. For example, 3 adds three items numbered 0, 1 and 2, and items
     * must already be non-null.
     */
    public final void addPlaceholders(int number) {
        for (int i = 0; i < number; i++) {
            items.add(new ItemData(7, "", "", false, "", i, "", "", 0.0, "", "", "", ""));
        }
    }

    public final List<Highlight> getHighlights() {
        GetChannelPage getChannelPage = channelPage;
        return getChannelPage != null ? getChannelPage.getHighlightList() : null;
    }

    /** The events of the page's first featured block; null when there is no page or block. */
    public final List<ChannelEventData> recommendedEvents() {
        List<FeaturedEvent> featured = channelPage != null ? channelPage.getFeaturedEventList() : null;
        // An empty featured list is treated like a missing one, so get(0) is never called on it.
        return featured == null || featured.isEmpty() ? null : featured.get(0).getDataList();
    }
}
