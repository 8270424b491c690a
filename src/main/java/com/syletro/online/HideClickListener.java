/*
 * Click handler that fades out a given LinearLayout through the owning BasePlayerActivity, then
 * cancels that activity's launched coroutine Job when there is one.
 */
package com.syletro.online;

import android.view.View;
import android.widget.LinearLayout;

import kotlinx.coroutines.Job;

public final class HideClickListener implements View.OnClickListener {
    public final int task;
    public final BasePlayerActivity activity;
    public final LinearLayout layout;

    public HideClickListener(BasePlayerActivity basePlayerActivity, LinearLayout linearLayout, int task) {
        this.task = task;
        this.activity = basePlayerActivity;
        this.layout = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        int task = this.task;
        LinearLayout linearLayout = this.layout;
        BasePlayerActivity basePlayerActivity = this.activity;
        // Case 0 and every other task value run the same two steps, so the task number does not
        // change the outcome.
        switch (task) {
            case 0:
                basePlayerActivity.fadeOutView(linearLayout);
                // A null Job is skipped; otherwise cancel(null) stops it without passing a cause.
                // In both branches the fade starts before the cancel.
                Job cancellableTask = basePlayerActivity.getLaunchedJob();
                if (cancellableTask != null) {
                    cancellableTask.cancel(null);
                    return;
                }
                return;
            default:
                basePlayerActivity.fadeOutView(linearLayout);
                Job cancellableTask2 = basePlayerActivity.getLaunchedJob();
                if (cancellableTask2 != null) {
                    cancellableTask2.cancel(null);
                    return;
                }
                return;
        }
    }
}
