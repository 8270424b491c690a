/*
 * A zero-argument callback with two behaviours, picked by variant. Variant 0 closes a
 * CitySelectionActivity with RESULT_OK (-1) and puts the chosen position in a "POSITION" extra.
 * Any other variant tests whether a LazyListState is scrolled near its end, and returns a Boolean
 * instead of Unit.
 */
package com.syletro.android.accupass.page.dialog;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DialogLambda implements Function0 {
    public final int variant;
    /**
     * Cast according to variant: a CitySelectionActivity for 0, a LazyListState otherwise. The
     * wrong type throws ClassCastException at invoke.
     */
    public final Object target;
    /**
     * The position to return for variant 0. For other variants, how many items from the end still
     * count as near the end.
     */
    public final int value;

    public DialogLambda(Object obj, int i, int i2) {
        this.variant = i2;
        this.target = obj;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int i = this.value;
                Object obj = this.target;
                CitySelectionActivity citySelectionActivity = (CitySelectionActivity) obj;
                // The result is set before finish so that it is attached when the activity closes.
                Intent intent = new Intent();
                intent.putExtra("POSITION", i);
                ((Activity) obj).setResult(-1, intent);
                citySelectionActivity.finish();
                return Unit.INSTANCE;
            default:
                int i3 = this.value;
                LazyListState lazyListState = (LazyListState) this.target;
                // Worked example: with 20 items and a value of 3, the threshold is 19 - 3 = 16. A
                // last visible index of 17 gives true; an index of 15 gives false.
                LazyListItemInfo lazyListItemInfo = (LazyListItemInfo) CollectionsKt.lastOrNull(lazyListState.getLayoutInfo().getVisibleItemsInfo());
                // True when nothing is visible or the last visible item is within the given distance of the end
                return lazyListItemInfo == null || lazyListItemInfo.getIndex() >= (lazyListState.getLayoutInfo().getTotalItemsCount() - 1) - i3;
        }
    }
}
