/*
 * Returns true for every touch, marking it consumed so the view's own touch handling does not run.
 */
package com.syletro.android.accupass.page.channel.top10;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
