/*
 * Sends an analytics event for an ItemAdapter section, with the mode from the constructor choosing
 * which one. Every mode puts the adapter's channel code under Channel and its source prefix under
 * City, then calls trackEvent on the adapter's listener.
 */
package com.syletro.android.accupass.page.channel;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemTrackingAction implements Function1 {
    public final int mode;
    public final ItemAdapter adapter;

    public ItemTrackingAction(ItemAdapter itemAdapter, int mode) {
        this.mode = mode;
        this.adapter = itemAdapter;
    }

    @Override
    public final Object invoke(Object value) {
        // Only mode 0 uses the label; the other modes cast it but send fixed event names.
        String label = (String) value;
        switch (this.mode) {
            case 0:
                Bundle bundle = new Bundle();
                ItemAdapter itemAdapter = this.adapter;
                bundle.putString("Channel", itemAdapter.channelCode);
                bundle.putString("City", itemAdapter.sourcePrefix);
                // Mode 0 prefixes the label, so "hot" gives the event name recommend_hot.
                itemAdapter.listener.trackEvent(bundle, "recommend_" + label);
                return Unit.INSTANCE;
            case 1:
                Bundle bundle2 = new Bundle();
                ItemAdapter itemAdapter2 = this.adapter;
                bundle2.putString("Channel", itemAdapter2.channelCode);
                bundle2.putString("City", itemAdapter2.sourcePrefix);
                // Mode 1 adds the cover position before sending top10.
                bundle2.putString("Position", "cover");
                itemAdapter2.listener.trackEvent(bundle2, "top10");
                return Unit.INSTANCE;
            // Every mode other than 0 and 1 sends you_may_like.
            default:
                Bundle bundle3 = new Bundle();
                ItemAdapter itemAdapter3 = this.adapter;
                bundle3.putString("Channel", itemAdapter3.channelCode);
                bundle3.putString("City", itemAdapter3.sourcePrefix);
                itemAdapter3.listener.trackEvent(bundle3, "you_may_like");
                return Unit.INSTANCE;
        }
    }
}
