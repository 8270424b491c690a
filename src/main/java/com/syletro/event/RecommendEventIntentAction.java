/*
 * Fills an Intent with a "PARAMS" extra for a recommendation target. Type 0 builds event page
 * params that include a tracking query, and any other type builds home page params. The id and
 * source given to the constructor go into either params object.
 */
package com.syletro.event;

import android.content.Intent;

import com.syletro.android.accupass.page.channel.viewholder.Top10BottomShoppingViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import page.params.EventPageParams;
import page.params.HomePageParams;

public final class RecommendEventIntentAction implements Function1 {

    public final int type;

    public final String id;

    public final String source;

    public RecommendEventIntentAction(String str, String str2, int i10) {
        this.type = i10;
        this.id = str;
        this.source = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        Intent intent = (Intent) obj;
        switch (this.type) {
            case 0: {
                // Source must be non-null because length() is called on it. Example: source "home"
                // gives utm_campaign=demo_e_home, and an empty source gives demo_e_organic.
                String source = this.source;
                // an empty source counts as organic traffic
                String query = ("utm_source=android_demoapp&utm_medium=event_page_recommend&utm_campaign=" +
                        (source.length() == 0 ? "demo_e_organic" : "demo_e_".concat(source)));
                String id = this.id;
                // The raw source is passed along with the query built from it.
                intent.putExtra("PARAMS", new EventPageParams(18, id, null, "RecommendEvent", query, null, source));
                return Unit.INSTANCE;
            }
            default: {
                String id = this.id;
                String source = this.source;
                intent.putExtra("PARAMS", new HomePageParams(null, id, source, null, null, null, null, null, null, false, 1017));
                return Unit.INSTANCE;
            }
        }
    }
}
