/*
 * Builds a one-argument callback that takes an Intent and stores an EventPageParams under the
 * "PARAMS" extra for the grid event it was created with, returning Unit. The variant given at
 * construction decides how the section and source arguments are filled.
 */
package com.syletro.kingkong;

import android.content.Intent;

import com.syletro.core.model.GridEventData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import page.params.EventPageParams;

public final class EventIntentExtraSetter implements Function1 {
    // 0: opened from a king kong list item, otherwise from the ranking list
    public final int variant;
    public final String sectionName;
    public final GridEventData event;
    public final String categoryKey;

    public EventIntentExtraSetter(GridEventData event, String sectionName, String categoryKey, int variant) {
        this.variant = variant;
        this.event = event;
        this.sectionName = sectionName;
        this.categoryKey = categoryKey;
    }

    @Override
    public final Object invoke(Object obj) {
        String categoryKey = this.categoryKey;
        GridEventData gridEventData = this.event;
        int variant = this.variant;
        // The argument must be an Intent, or the cast throws ClassCastException.
        Intent intent = (Intent) obj;
        switch (variant) {
            case 0:
                intent.putExtra("PARAMS", new EventPageParams(50, gridEventData.getId(), null, this.sectionName, app.base.AppHelpers.organicUtm(categoryKey), null, null));
                return Unit.INSTANCE;
            default:
                String section = this.sectionName;
                // organicUtm is used only when the section name is empty. For example, key "music"
                // with "" gives organicUtm("music_kingkong_bestseller"). length() is called here,
                // so sectionName must be non-null on this path.
                String sectionName = section.length() == 0 ? app.base.AppHelpers.organicUtm(categoryKey + "_kingkong_bestseller") : section;
                intent.putExtra("PARAMS", new EventPageParams(50, gridEventData.getId(), null, "KingKong_Ranking", sectionName, null, null));
                return Unit.INSTANCE;
        }
    }
}
