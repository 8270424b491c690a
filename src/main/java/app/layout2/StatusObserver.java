/*
 * One Function1 callback whose mode picks one of four jobs. Mode 0 shows or hides the controller's
 * skip buttons from a Boolean. Mode 1 rearranges the control views for a ControlViewStatus. Mode 2
 * writes the string after " / " into textCurrentTime. Any other mode writes the string into
 * textTitle. Modes 2 and above drop a leading "00:", so "00:12:34" becomes "12:34" while
 * "01:02:03" stays whole. Every branch returns Unit.INSTANCE.
 */
package app.layout2;

import android.widget.TextView;

import app.ui.util.ViewHelper;
import com.syletro.online.ivsplayer.IVSPlayerActivity;
import com.syletro.online.ivsplayer.layoutManager.ControlViewStatus;

import kotlinx.coroutines.Job;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StatusObserver implements Function1 {
    /**
     * Selects the branch in invoke. Both constructors take it explicitly, so argument order does
     * not change it.
     */
    public final int mode;
    public final IVSPlayerActivity activity;
    public final PlayerControlsController controller;

    public StatusObserver(IVSPlayerActivity iVSPlayerActivity, PlayerControlsController playerControlsController, int mode) {
        this.mode = mode;
        this.activity = iVSPlayerActivity;
        this.controller = playerControlsController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                this.controller.getClass();
                this.controller.setSkipButtonsVisible(this.activity, booleanValue);
                return Unit.INSTANCE;
            case 1:
                ControlViewStatus controlViewStatus = (ControlViewStatus) obj;
                PlayerControlsController playerControlsController = this.controller;
                IVSPlayerActivity iVSPlayerActivity = this.activity;
                // A null status changes nothing and still returns Unit.
                if (controlViewStatus != null) {
                    switch (controlViewStatus) {
                        // Back shows only the back-seek layout, hiding the forward one, and hides
                        // the seek text. It rebinds buttonBack to backTapAction and resets the
                        // controls' top margin to 0.
                        case Back:
                            iVSPlayerActivity.getVideoControlBinding().layoutForwardSeek.setVisibility(8);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getVideoControlBinding().layoutBackSeek, true);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().seekBar, true);
                            playerControlsController.getClass();
                            playerControlsController.setSideControlsVisible(iVSPlayerActivity, true);
                            iVSPlayerActivity.getBinding().progressBar.setVisibility(8);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().viewCover, true);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().viewOverlay, true);
                            playerControlsController.setSeekThumbVisible(iVSPlayerActivity, false);
                            playerControlsController.showSeekText(iVSPlayerActivity, false);
                            iVSPlayerActivity.getVideoControlBinding().buttonBack.setOnClickListener(playerControlsController.backTapAction);
                            playerControlsController.setControlsTopMargin(iVSPlayerActivity, 0);
                            break;
                        case BackWithControl:
                            // The pending controls job is cancelled before hiding the main
                            // controls, so an earlier scheduled job cannot act after this point.
                            // Unlike Back, this case leaves layoutForwardSeek, the button listener
                            // and the margin unchanged.
                            Job cancellableTask = playerControlsController.controlsJob;
                            if (cancellableTask != null) {
                                cancellableTask.cancel(null);
                            }
                            playerControlsController.setControlsVisible(false);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getVideoControlBinding().layoutBackSeek, true);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().seekBar, true);
                            playerControlsController.setSideControlsVisible(iVSPlayerActivity, true);
                            iVSPlayerActivity.getBinding().progressBar.setVisibility(8);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().viewCover, true);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().viewOverlay, true);
                            playerControlsController.setSeekThumbVisible(iVSPlayerActivity, false);
                            playerControlsController.showSeekText(iVSPlayerActivity, false);
                            break;
                        case ForwardWithControl:
                            // Mirror of BackWithControl for the forward side, except that the seek
                            // text is shown.
                            Job cancellableTask2 = playerControlsController.controlsJob;
                            if (cancellableTask2 != null) {
                                cancellableTask2.cancel(null);
                            }
                            playerControlsController.setControlsVisible(false);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getVideoControlBinding().layoutForwardSeek, true);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().seekBar, true);
                            playerControlsController.setSideControlsVisible(iVSPlayerActivity, true);
                            iVSPlayerActivity.getBinding().progressBar.setVisibility(8);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().viewCover, true);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().viewOverlay, true);
                            playerControlsController.setSeekThumbVisible(iVSPlayerActivity, false);
                            playerControlsController.showSeekText(iVSPlayerActivity, true);
                            break;
                        case Forward:
                            // Mirror of Back: the forward layout is shown and the back one hidden.
                            // The seek text is shown and buttonForward is rebound to
                            // forwardTapAction.
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getVideoControlBinding().layoutForwardSeek, true);
                            iVSPlayerActivity.getVideoControlBinding().layoutBackSeek.setVisibility(8);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().seekBar, true);
                            playerControlsController.getClass();
                            playerControlsController.setSideControlsVisible(iVSPlayerActivity, true);
                            iVSPlayerActivity.getBinding().progressBar.setVisibility(8);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().viewCover, true);
                            ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().viewOverlay, true);
                            playerControlsController.setSeekThumbVisible(iVSPlayerActivity, false);
                            playerControlsController.showSeekText(iVSPlayerActivity, true);
                            iVSPlayerActivity.getVideoControlBinding().buttonForward.setOnClickListener(playerControlsController.forwardTapAction);
                            playerControlsController.setControlsTopMargin(iVSPlayerActivity, 0);
                            break;
                        case ControlsShow:
                            // Showing also schedules auto-hide, so the controls disappear again
                            // without another status.
                            playerControlsController.setControlsVisible(true);
                            playerControlsController.scheduleAutoHide(iVSPlayerActivity);
                            break;
                        case ControlsHide:
                            // Cancels the job before hiding, so no pending job outlives the hide.
                            Job cancellableTask3 = playerControlsController.controlsJob;
                            if (cancellableTask3 != null) {
                                cancellableTask3.cancel(null);
                            }
                            playerControlsController.setControlsVisible(false);
                            break;
                        default:
                            // Reached only by a ControlViewStatus constant not listed above.
                            throw new NoWhenBranchMatchedException();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                String str = (String) obj;
                TextView textView = this.activity.getBinding().textCurrentTime;
                this.controller.viewModel.getClass();
                // For "00:05:10" this shows " / 05:10".
                textView.setText(" / " + (str.startsWith("00:") ? str.substring(3) : str));
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                TextView textView2 = this.activity.getBinding().textTitle;
                this.controller.viewModel.getClass();
                textView2.setText(str2.startsWith("00:") ? str2.substring(3) : str2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Same fields as the other constructor, with parameters in the opposite order.
     */
    public StatusObserver(PlayerControlsController playerControlsController, IVSPlayerActivity iVSPlayerActivity, int mode) {
        this.mode = mode;
        this.controller = playerControlsController;
        this.activity = iVSPlayerActivity;
    }
}
