/*
 * Drives the player screen's overlay directly through the activity's view binding. It re-anchors
 * the video surface, shows or hides the overlay views, and switches the loading panel between a
 * waiting message and an ended message. observeViewModel ties three view-model LiveData streams to
 * the activity's lifecycle. bindFullscreenClick installs the surface tap handler, which posts an
 * auto-hide on the activity's handler, and onDestroy removes it. Both use the one hideTask field,
 * so posting and removal refer to the same Runnable.
 */
package app.layout2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.util.ViewHelper;
import com.syletro.online.R;
import com.syletro.online.databinding.ActivityIvsPlayerBinding;
import com.syletro.online.ivsplayer.IVSPlayerActivity;
import com.syletro.online.ivsplayer.PlayerActivityViewModel;
import com.syletro.online.ivsplayer.PlayerEventHandler;


import livedata.LiveDataHelper;

public final class PlayerControlsImpl implements PlayerControls {
    public final IVSPlayerActivity activity;
    public final PlayerActivityViewModel viewModel;
    /**
     * A single Runnable instance is required: removeCallbacks matches by identity, so a new lambda
     * per call would never cancel the task posted earlier.
     */
    private final Runnable hideTask = () -> setControlsVisible(false);

    @Override
    public final void setVideoLayoutCentered(boolean centered) {
        IVSPlayerActivity iVSPlayerActivity = this.activity;
        // Start, top and end always follow the container. When centered is true the bottom is
        // pinned as well, so the surface centres vertically. Otherwise -1 (ConstraintLayout's
        // unset value) leaves only the top edge, so the surface sits at the top. requestLayout
        // makes the changed params take effect.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iVSPlayerActivity.getBinding().surfaceView.getLayoutParams();
        layoutParams.startToStart = iVSPlayerActivity.getBinding().layoutContainer.getId();
        layoutParams.topToTop = iVSPlayerActivity.getBinding().layoutContainer.getId();
        layoutParams.endToEnd = iVSPlayerActivity.getBinding().layoutContainer.getId();
        layoutParams.bottomToBottom = centered ? iVSPlayerActivity.getBinding().layoutContainer.getId() : -1;
        iVSPlayerActivity.getBinding().surfaceView.requestLayout();
    }

    @Override
    public final void setControlsVisible(boolean visible) {
        IVSPlayerActivity iVSPlayerActivity = this.activity;
        // Showing goes through ViewHelper for all four views.
        if (visible) {
            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().layoutOverlay, true);
            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().viewCover, true);
            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().imageReplay, true);
            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().imageBack, true);
            return;
        }
        // Hiding uses GONE (8). The surface tap handler tests for GONE, not INVISIBLE, before
        // showing the controls again.
        iVSPlayerActivity.getBinding().layoutOverlay.setVisibility(8);
        iVSPlayerActivity.getBinding().imageReplay.setVisibility(8);
        iVSPlayerActivity.getBinding().imageBack.setVisibility(8);
        iVSPlayerActivity.getBinding().viewCover.setVisibility(8);
    }

    @Override
    public final void showSignalState() {
        // Always shows the loading layout. The last seek position is compared with
        // System.currentTimeMillis. If it is not -1 and now has not passed it (for example, it
        // lies 5000 ms ahead), the waiting icon and "no signal" text appear and the lock is
        // hidden. For -1 or a passed value, the door icon and "live is over" text appear and the
        // lock is shown.
        IVSPlayerActivity iVSPlayerActivity = this.activity;
        ActivityIvsPlayerBinding binding = iVSPlayerActivity.getBinding();
        ViewHelper.setVisibleOrInvisible(binding.layoutLoading, true);
        PlayerActivityViewModel viewModel = this.viewModel;
        long lastSeekPosition = viewModel.getLastSeekPosition();
        TextView textView = binding.textDuration;
        ImageView imageView = binding.imageCloseQuality;
        View lockView = binding.imageLock;
        if (lastSeekPosition != -1 && System.currentTimeMillis() <= viewModel.getLastSeekPosition()) {
            lockView.setVisibility(8);
            imageView.setImageDrawable(iVSPlayerActivity.getDrawable(R.drawable.ic_video_pedding));
            textView.setText(iVSPlayerActivity.getString(R.string.no_signal_please_wait));
        } else {
            ViewHelper.setVisibleOrInvisible(lockView, true);
            imageView.setImageDrawable(iVSPlayerActivity.getDrawable(com.syletro.common.R.drawable.ic_small_door));
            textView.setText(iVSPlayerActivity.getString(R.string.live_is_over_thanks));
        }
        // The bottom bar fades out only when it is VISIBLE (0), so a hidden or invisible bar is
        // not animated again.
        if (iVSPlayerActivity.getBinding().layoutBottom.getVisibility() == 0) {
            iVSPlayerActivity.fadeOutUpView(iVSPlayerActivity.getBinding().layoutBottom);
        }
    }

    public PlayerControlsImpl(IVSPlayerActivity iVSPlayerActivity, PlayerActivityViewModel playerActivityViewModel) {
        this.activity = iVSPlayerActivity;
        this.viewModel = playerActivityViewModel;
    }

    @Override
    public final void observeViewModel() {
        // All three observations use the activity as lifecycle owner, so they stop with it.
        // Buffering and auto-quality go to PlayerEventHandler instances that differ only in their
        // mode argument.
        PlayerActivityViewModel playerActivityViewModel = this.viewModel;
        IVSPlayerActivity lifecycleOwner = this.activity;
        LiveDataHelper.observe(playerActivityViewModel.getBufferingLiveData(), lifecycleOwner, new PlayerEventHandler(lifecycleOwner, 5));
        // A fetched room page is kept unless the channel is not created yet (TicketContentLambda 25).
        LiveDataHelper.observe(playerActivityViewModel.getRoomPageLiveData(), lifecycleOwner, page -> {
            if (!"NotCreated".equals(lifecycleOwner.getOnlineEventData().getLiveChannelStatus())) {
                playerActivityViewModel.setRoomPage(page);
            }
            // Returns kotlin.Unit because LiveDataHelper.observe takes a Kotlin function here.
            return kotlin.Unit.INSTANCE;
        });
        LiveDataHelper.observe(playerActivityViewModel.getAutoQualityLiveData(), lifecycleOwner, new PlayerEventHandler(lifecycleOwner, 6));
    }

    @Override
    public final void bindFullscreenClick() {
        IVSPlayerActivity iVSPlayerActivity = this.activity;
        // A tap hides shown controls; on hidden ones it shows them and hides them again after
        // 2000 ms, restarting that timer (MultiClickListener case 5). INVISIBLE changes nothing.
        iVSPlayerActivity.getBinding().surfaceView.setOnClickListener(v -> {
            int visibility = iVSPlayerActivity.getBinding().layoutOverlay.getVisibility();
            if (visibility == View.VISIBLE) {
                setControlsVisible(false);
            } else if (visibility == View.GONE) {
                setControlsVisible(true);
                iVSPlayerActivity.getHandler().removeCallbacks(hideTask);
                iVSPlayerActivity.getHandler().postDelayed(hideTask, 2000);
            }
        });
    }

    @Override
    public final void onDestroy() {
        // Drops a pending auto-hide so it cannot run after teardown. Only hideTask is removed;
        // other callbacks on the handler stay queued.
        this.activity.getHandler().removeCallbacks(hideTask);
    }
}
