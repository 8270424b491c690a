/*
 * Holds the arguments of one renderCityItem call: the activity, a Pair, its index, the selected
 * index and the change flags. Invoking it with a Composer replays that call and returns Unit.
 */
package com.syletro.android.accupass.page.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CitySelectionContentLambda implements Function2 {
    public final CitySelectionActivity activity;
    public final Pair pair;
    public final int index;
    public final int selectedIndex;
    public final int changed;

    public CitySelectionContentLambda(CitySelectionActivity citySelectionActivity, Pair pair, int i, int i2, int i3) {
        this.activity = citySelectionActivity;
        this.pair = pair;
        this.index = i;
        this.selectedIndex = i2;
        this.changed = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        CitySelectionActivity citySelectionActivity = this.activity;
        Pair pair = this.pair;
        int i2 = this.index;
        // The integer argument is read and then dropped. The stored flags get 1 ORed in before
        // updateChangedFlags, so flags of 4 reach renderCityItem as the update of 5, the same on
        // every replay.
        citySelectionActivity.renderCityItem(pair, i2, this.selectedIndex, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
