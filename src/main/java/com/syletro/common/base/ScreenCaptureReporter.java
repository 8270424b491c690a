/*
 * On each screen capture, reads the activity's visible dialog, resumed fragment and resumed
 * activity, picks the first of them that can give a name, and logs a "screenshot" event through
 * the activity's tracker. The chosen name goes in the bundle under the key "Where". Both
 * resumedActivity and resumedFragment are set elsewhere, so the result depends on the lifecycle
 * state at capture time.
 */
package com.syletro.common.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;

import kotlin.Unit;

/* Logs a screenshot event naming the dialog, fragment or activity on screen. */
public final class ScreenCaptureReporter implements Activity.ScreenCaptureCallback {
    public final NewBaseActivity activity;

    public ScreenCaptureReporter(NewBaseActivity newBaseActivity) {
        this.activity = newBaseActivity;
    }

    @Override
    public final void onScreenCaptured() {
        String screenName;
        String screenName2;
        NewBaseActivity newBaseActivity = this.activity;
        DialogFragment dialogFragment = newBaseActivity.visibleDialog;
        Fragment fragment = newBaseActivity.resumedFragment;
        NewBaseActivity newBaseActivity2 = newBaseActivity.resumedActivity;
        // A dialog wins only if it is a BaseDialogFragment, and any other dialog falls through to
        // the fragment check.
        if (dialogFragment != null && (dialogFragment instanceof BaseDialogFragment)) {
            screenName = ((BaseDialogFragment) dialogFragment).getScreenName();
        } else if (fragment == null || !(fragment instanceof NewBaseFragment)) {
            // resumedActivity is non-null only between resume and pause, and outside that window
            // the event is logged with an empty name.
            if (newBaseActivity2 != null) {
                screenName2 = newBaseActivity2.getScreenName();
                screenName = screenName2;
            } else {
                screenName = "";
            }
        } else {
            // Fragments give their event name, not a screen name.
            screenName = ((NewBaseFragment) fragment).getEventName();
        }
        AnalyticsTracker tracker = newBaseActivity.getTracker();
        Bundle bundle = new Bundle();
        bundle.putString("Where", screenName);
        Unit unit = Unit.INSTANCE;
        tracker.logEvent("screenshot", bundle);
    }
}
