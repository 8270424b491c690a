/*
 * Debounces clicks: a tap within 600 ms of the previous tap is dropped, and an accepted tap
 * reaches onSClick 200 ms later.
 */
package com.syletro.android.accupass.widget;

import android.os.SystemClock;
import android.view.View;

public abstract class OnOneOffClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL=600;
    private long mLastClickTime;

    public abstract void onSClick(View v);

    @Override
    public final void onClick(View v) {
        long currentClickTime= SystemClock.uptimeMillis();
        long elapsedTime=currentClickTime-mLastClickTime;
        // The time is stored even for dropped taps, so taps 500 ms apart keep being dropped
        // because each gap is at most 600. The first tap compares against 0, so it passes.
        mLastClickTime=currentClickTime;
        if(elapsedTime<=MIN_CLICK_INTERVAL)
            return;
        // Delays onSClick by 200 ms without holding the main thread.
        v.postDelayed(() -> onSClick(v), 200);

    }
}
