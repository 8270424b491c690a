/*
 * Click handler for an ad item in the you_may_like slot. It builds an analytics Bundle with city,
 * channel, computed position and, when present, the ad id, then logs it through the view holder's
 * click listener with the event id. It then passes the item id, a fixed label, the source and the
 * ad id to the tracker.
 */
package app.click;

import android.os.Bundle;
import android.view.View;

import com.syletro.android.accupass.page.channel.viewholder.EventViewHolder;
import com.syletro.core.model.ItemData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdClickListener implements Function1 {
    public final EventViewHolder eventViewHolder;
    public final ItemData itemData;
    public final String city;
    public final String channel;
    public final int totalCount;
    public final int offset;
    public final androidx.sqlite.db.framework.b tracker;
    public final String source;

    public AdClickListener(EventViewHolder eventViewHolder, ItemData itemData, String city, String channel, int totalCount, int offset, androidx.sqlite.db.framework.b tracker, String source) {
        this.eventViewHolder = eventViewHolder;
        this.itemData = itemData;
        this.city = city;
        this.channel = channel;
        this.totalCount = totalCount;
        this.offset = offset;
        this.tracker = tracker;
        this.source = source;
    }

    public final Object invoke(Object obj) {
        View it = (View) obj;
        int viewType = EventViewHolder.viewType;
        String eventId = this.itemData.getId();
        // Position counts back from the total; for example, totalCount 10 and offset 3 give
        // position 7.
        int position = totalCount - offset;
        String adId = this.itemData.getAdId();
        EventViewHolder eventViewHolder = this.eventViewHolder;
        eventViewHolder.getClass();
        Bundle bundle = new Bundle();
        int length = adId.length();
        // The AdId key is added only for a non-empty id.
        if (length > 0) {
            bundle.putString("AdId", adId);
        }
        bundle.putString("City", this.city);
        bundle.putString("Channel", this.channel);
        bundle.putString("Position", String.valueOf(position));
        bundle.putString("Slot", "you_may_like");
        eventViewHolder.clickListener.logClickEvent((Bundle) bundle, (String) eventId);
        String utmContent = itemData.getId();
        String promoCode = itemData.getAdId();
        // The tracker receives the ad id even when it is empty, unlike the bundle.
        tracker.invoke(utmContent, "YouMayLike", this.source, promoCode);
        return Unit.INSTANCE;
    }
}
