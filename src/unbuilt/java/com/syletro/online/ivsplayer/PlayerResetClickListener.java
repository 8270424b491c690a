/*
 * Restarts playback of a fixed URL when a view is clicked. The click returns the activity to
 * portrait if it is in landscape, then plays the URL in the player view. It also fades out the
 * overlay and cancels any pending overlay task.
 */
package com.syletro.online.ivsplayer;

import android.view.View;

import coroutine.CancellableTask;

public final class PlayerResetClickListener implements View.OnClickListener {
    public final IVSPlayerActivity activity;
    public final String url;
    public final int type;

    public PlayerResetClickListener(IVSPlayerActivity iVSPlayerActivity, String str, int i) {
        this.type = i;
        this.activity = iVSPlayerActivity;
        this.url = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String url = this.url;
        IVSPlayerActivity activity = this.activity;
        // Both type branches run the same steps, so type does not change behavior.
        switch (this.type) {
            case 0:
                int i = IVSPlayerActivity.DEFAULT_FLAG;
                if (activity.isLandscape()) {
                    // 1 is the portrait screen-orientation constant.
                    activity.setRequestedOrientation(1);
                }
                activity.getBinding().playerView.playUrl(url);
                activity.fadeOutView(activity.getBinding().overlayView);
                // overlayTask may be null when no overlay task is pending; cancel is then skipped.
                CancellableTask cancellableTask = activity.overlayTask;
                if (cancellableTask != null) {
                    cancellableTask.cancel(null);
                    return;
                }
                return;
            default:
                int i2 = IVSPlayerActivity.DEFAULT_FLAG;
                if (activity.isLandscape()) {
                    activity.setRequestedOrientation(1);
                }
                activity.getBinding().playerView.playUrl(url);
                activity.fadeOutView(activity.getBinding().overlayView);
                CancellableTask cancellableTask2 = activity.overlayTask;
                if (cancellableTask2 != null) {
                    cancellableTask2.cancel(null);
                    return;
                }
                return;
        }
    }
}
