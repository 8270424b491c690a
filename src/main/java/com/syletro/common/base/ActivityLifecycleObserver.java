/*
 * Keeps the activity's resumedActivity field pointing at the activity while it is resumed and null
 * after it pauses, so the screenshot reporter can tell whether the activity is in the foreground.
 */
package com.syletro.common.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class ActivityLifecycleObserver implements LifecycleObserver {
    public final NewBaseActivity activity;

    public ActivityLifecycleObserver(NewBaseActivity newBaseActivity) {
        this.activity = newBaseActivity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onEnterBackground() {
        // Cleared on pause, so a screenshot taken later skips this activity's screen name.
        this.activity.resumedActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onEnterForeground() {
        NewBaseActivity newBaseActivity = this.activity;
        newBaseActivity.resumedActivity = newBaseActivity;
    }
}
