/*
 * Serves as a no-argument callback that ends the tag search activity with a result: it picks a new
 * mapping built from the typed title or the mapping it was given, puts it in the result Intent
 * under ACTIVITY_RESULT, and finishes. The State is read when invoke runs, so the latest UI state
 * decides.
 */
package com.syletro.profile.titlesearch;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.runtime.State;

import com.syletro.core.model.LifeStageUserTagMapping;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultSubmitter implements Function0 {
    public final SearchUserTagActivity activity;
    public final int mode;
    public final LifeStageUserTagMapping mapping;
    public final State stateHolder;

    public ResultSubmitter(SearchUserTagActivity activity, int mode, LifeStageUserTagMapping mapping, State stateHolder) {
        this.activity = activity;
        this.mode = mode;
        this.mapping = mapping;
        this.stateHolder = stateHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LifeStageUserTagMapping lifeStageUserTagMapping;
        int defaultValue = SearchUserTagActivity.DEFAULT_VALUE;
        State state = this.stateHolder;
        // A newly typed title in mode 0 is returned as a fresh mapping with id "0"
        if (((TitleSearchUiState) state.getValue()).isNewTitle() && this.mode == 0) {
            lifeStageUserTagMapping = new LifeStageUserTagMapping("0", ((TitleSearchUiState) state.getValue()).getTitle());
        } else {
            // Any mode other than 0 keeps the given mapping even for a new title; e.g. mode 1 with
            // a typed title still returns this.mapping.
            lifeStageUserTagMapping = this.mapping;
        }
        Activity resultActivity = this.activity;
        // Throws NullPointerException before any result is set if activity is null.
        resultActivity.getClass();
        Intent intent = new Intent();
        intent.putExtra("ACTIVITY_RESULT", lifeStageUserTagMapping);
        // -1 is Activity.RESULT_OK; the result is set before finish so it goes back with the
        // closing activity.
        resultActivity.setResult(-1, intent);
        resultActivity.finish();
        return Unit.INSTANCE;
    }
}
