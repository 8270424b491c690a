/*
 * Forwards lifecycle events from a LifecycleOwner to a BannerViewHolder. ON_RESUME calls the
 * holder's onResume and ON_PAUSE calls its onPause; every other event is ignored.
 */
package com.syletro.android.accupass.page.channel.viewholder;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BannerViewHolder_LifecycleAdapter implements GeneratedAdapter {
    public final BannerViewHolder holder;

    public BannerViewHolder_LifecycleAdapter(BannerViewHolder bannerViewHolder) {
        this.holder = bannerViewHolder;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public final void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean z, MethodCallsLogger methodCallsLogger) {
        // A logger is optional. Without one, the matching handler is called directly.
        boolean z2 = methodCallsLogger != null;
        // When the boolean argument is true, the method returns before the event is checked, so no
        // handler runs for that call.
        if (z) {
            return;
        }
        Lifecycle.Event event2 = Lifecycle.Event.ON_RESUME;
        BannerViewHolder bannerViewHolder = this.holder;
        if (event == event2) {
            // With a logger present, onResume runs only if approveCall accepts the name with type
            // 1.
            if (!z2 || methodCallsLogger.approveCall("onResume", 1)) {
                bannerViewHolder.onResume();
                return;
            }
            return;
        }
        // The same approval check guards onPause.
        if (event == Lifecycle.Event.ON_PAUSE && (!z2 || methodCallsLogger.approveCall("onPause", 1))) {
            bannerViewHolder.onPause();
        }
    }
}
