/*
 * Fills an Intent for the event page when it is opened from a push notification or a universal
 * link. invoke casts its argument to an Intent, stores an EventPageParams under the "PARAMS" extra
 * built from the captured event key and source, and returns Unit.
 */
package com.syletro.android.accupass.main;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import page.params.EventPageParams;

public final class PushLinkIntentSetter implements Function1 {
    public final String eventKey;
    public final MainActivity activity;
    public final boolean pushNotification;
    public final String source;

    public PushLinkIntentSetter(String eventKey, MainActivity activity, boolean pushNotification, String source) {
        this.eventKey = eventKey;
        this.activity = activity;
        this.pushNotification = pushNotification;
        this.source = source;
    }

    @Override
    public final Object invoke(Object value) {
        Intent intent = (Intent) value;
        int defaultIndex = MainActivity.defaultIndex;
        // Throws NullPointerException here when the activity is null, before the intent is
        // touched.
        this.activity.getClass();
        // The flag picks the origin label: true gives PushNotification and false gives
        // UniversalLink.
        String origin = this.pushNotification ? "PushNotification" : "UniversalLink";
        String key = this.eventKey;
        String sourceValue = this.source;
        intent.putExtra("PARAMS", new EventPageParams(50, key, null, origin, sourceValue, null, null));
        return Unit.INSTANCE;
    }
}
