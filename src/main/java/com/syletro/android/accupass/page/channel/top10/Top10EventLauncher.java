/*
 * Opens the event page from the top-10 list. invoke receives the event key, origin, position,
 * detail and ad id. It logs a tracking event named by the event key, with city, channel, position,
 * slot and an optional ad id, then starts EventActivity with an EventPageParams under "PARAMS".
 */
package com.syletro.android.accupass.page.channel.top10;

import android.content.Intent;
import android.os.Bundle;

import com.syletro.event.EventActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

import page.params.EventPageParams;

public final class Top10EventLauncher implements Function5 {
    public final Top10Activity activity;
    public final String city;
    public final String channel;

    public Top10EventLauncher(Top10Activity activity, String city, String channel) {
        this.activity = activity;
        this.city = city;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object keyArg, Object originArg, Object positionArg, Object detailArg, Object adIdArg) {
        String eventKey = (String) keyArg;
        String origin = (String) originArg;
        int position = ((Integer) positionArg).intValue();
        String detail = (String) detailArg;
        String adId = (String) adIdArg;
        int i = Top10Activity.INITIAL_INDEX;
        // Throws NullPointerException when the activity is null, before any bundle is built.
        this.activity.getClass();
        Bundle bundle = new Bundle();
        // A null or empty ad id is left out of the bundle, but it is still passed on to
        // EventPageParams.
        if (adId != null && adId.length() != 0) {
            bundle.putString("AdId", adId);
        }
        bundle.putString("City", this.city);
        String channelValue = this.channel;
        bundle.putString("Channel", channelValue);
        // Position is stored as text, so 4 becomes "4".
        bundle.putString("Position", String.valueOf(position));
        bundle.putString("Slot", "top10");
        // Logging runs before startActivity, so the event is recorded even if starting the
        // activity throws.
        this.activity.getTracker().logEvent(eventKey, bundle);
        Intent intent = new Intent(this.activity, EventActivity.class);
        intent.putExtra("PARAMS", new EventPageParams(2, eventKey, null, origin, detail, channelValue, adId));
        Unit unit = Unit.INSTANCE;
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
