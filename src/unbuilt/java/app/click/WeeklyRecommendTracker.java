/*
 * Click handler for a highlighted recommended event. It logs a click Bundle through the view
 * holder's analytics tracker, then passes the event id, a WeeklyRecommend label, a UTM query
 * string and the ad id to the tracker. The bundle always carries channel, city and position. Slot
 * is added only when a slot is given, and AdId only when it is non-null.
 */
package app.click;

import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsTracker;

import com.syletro.android.accupass.page.channel.viewholder.HighlightViewHolder;
import com.syletro.core.model.ChannelEventData;

import helpers.ComposeNodeHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WeeklyRecommendTracker implements Function1 {
    public final HighlightViewHolder viewHolder;
    public final String eventId;
    public final String channel;
    public final String city;
    public final String slot;
    public final int position;
    public final ChannelEventData event;
    public final androidx.sqlite.db.framework.b tracker;

    public WeeklyRecommendTracker(HighlightViewHolder viewHolder, String eventId, String channel, String city, String slot, int position, ChannelEventData event, androidx.sqlite.db.framework.b tracker) {
        this.viewHolder = viewHolder;
        this.eventId = eventId;
        this.channel = channel;
        this.city = city;
        this.slot = slot;
        this.position = position;
        this.event = event;
        this.tracker = tracker;
    }

    public final Object invoke(Object obj) {
        View it = (View) obj;
        int viewType = HighlightViewHolder.viewType;
        String eventId = this.eventId;
        ChannelEventData channelEventData = this.event;
        String adId = channelEventData.getAdId();
        HighlightViewHolder highlightViewHolder = this.viewHolder;
        highlightViewHolder.getClass();
        Bundle bundle = new Bundle();
        String channel = this.channel;
        bundle.putString("Channel", channel);
        String city = this.city;
        bundle.putString("City", city);
        bundle.putString("Position", String.valueOf(this.position));
        String slot = this.slot;
        // For example, a slot of weekly is logged as recommend_weekly.
        if (slot != null) {
            bundle.putString("Slot", "recommend_".concat(slot));
        }
        if (adId != null) {
            bundle.putString("AdId", adId);
        }
        AnalyticsTracker analyticsTracker = highlightViewHolder.clickListener;
        analyticsTracker.logClickEvent((Bundle) bundle, (String) eventId);
        // The medium is formed by passing city plus an underscore, the channel and the _selected
        // suffix to ComposeNodeHelper.appendAndBuild.
        String medium = ComposeNodeHelper.appendAndBuild(new StringBuilder().append(city).append("_"), channel, "_selected");
        String campaign = channelEventData.getAdId();
        // Null and empty ad ids both give the organic campaign; otherwise the id is prefixed, so
        // an ad id of 42 gives example_e_42.
        if (campaign == null) {
            campaign = "";
        }
        if (campaign.length() == 0) {
            campaign = "example_e_organic";
        } else {
            campaign = "example_e_".concat(campaign);
        }
        // The tracker gets the raw ad id, which may be null, while the campaign string uses the
        // normalised value.
        this.tracker.invoke(eventId, "WeeklyRecommend", com.syletro.common.utils.StringHelpers.concat("utm_source=android_exampleapp&utm_medium=", medium, "&utm_campaign=", campaign), channelEventData.getAdId());
        return Unit.INSTANCE;
    }
}
