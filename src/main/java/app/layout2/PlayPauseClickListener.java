/*
 * Click handler for the player screen with two behaviours, chosen by which constructor builds it.
 * In mode 0 it toggles between playing and paused, driving both the view model's playing-state
 * LiveData and the IVS Player, then restarts the controller's auto-hide. In mode 1 it toggles the
 * control overlay. It does not change views itself: it posts ControlsShow or ControlsHide to the
 * view model's sheet LiveData.
 */
package app.layout2;

import android.view.View;

import com.syletro.online.ivsplayer.IVSPlayerActivity;
import com.syletro.online.ivsplayer.PlayerActivityViewModel;
import com.syletro.online.ivsplayer.PlayingState;
import com.syletro.online.ivsplayer.layoutManager.ControlViewStatus;
import com.amazonaws.ivs.player.Player;

public final class PlayPauseClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor: (activity, controller) gives 1, (controller, activity) gives 0.
     * onClick switches on it, and any value other than 0 takes the overlay branch.
     */
    public final int mode;
    public final IVSPlayerActivity activity;
    public final PlayerControlsController controller;

    public PlayPauseClickListener(IVSPlayerActivity iVSPlayerActivity, PlayerControlsController playerControlsController) {
        this.mode = 1;
        this.activity = iVSPlayerActivity;
        this.controller = playerControlsController;
    }

    @Override
    public final void onClick(View view) {
        ControlViewStatus controlViewStatus = ControlViewStatus.ControlsHide;
        ControlViewStatus controlViewStatus2 = ControlViewStatus.ControlsShow;
        switch (this.mode) {
            case 0:
                PlayerActivityViewModel viewModel = this.controller.viewModel;
                // Only PLAYING and PAUSED react. A null or any other state leaves playback alone
                // and does not reschedule auto-hide.
                PlayingState playingState = (PlayingState) viewModel.getPlayingStateLiveData().getValue();
                if (playingState == PlayingState.PLAYING) {
                    // The LiveData state is set whether or not a player exists; pause is skipped
                    // only when getPlayer returns null.
                    viewModel.getPlayingStateLiveData().setValue(PlayingState.PAUSED);
                    Player player2 = viewModel.getPlayer();
                    if (player2 != null) {
                        player2.pause();
                    }
                    this.controller.scheduleAutoHide(this.activity);
                } else if (playingState == PlayingState.PAUSED) {
                    // Resuming calls scheduleReplayRestart before marking the state PLAYING and
                    // calling play.
                    viewModel.scheduleReplayRestart();
                    viewModel.getPlayingStateLiveData().setValue(PlayingState.PLAYING);
                    Player player3 = viewModel.getPlayer();
                    if (player3 != null) {
                        player3.play();
                    }
                    this.controller.scheduleAutoHide(this.activity);
                }
                return;
            default:
                // 0 is VISIBLE, so a shown overlay posts ControlsHide. 8 is GONE, so a hidden one
                // posts ControlsShow. INVISIBLE (4) posts nothing.
                int visibility = this.activity.getBinding().layoutOverlay.getVisibility();
                if (visibility != 0) {
                    if (visibility == 8) {
                        this.controller.viewModel.getSheetLiveData().setValue(controlViewStatus2);
                    }
                } else {
                    this.controller.viewModel.getSheetLiveData().setValue(controlViewStatus);
                }
                return;
        }
    }

    /**
     * The same argument types in swapped order select the play/pause mode 0.
     */
    public PlayPauseClickListener(PlayerControlsController playerControlsController, IVSPlayerActivity iVSPlayerActivity) {
        this.mode = 0;
        this.controller = playerControlsController;
        this.activity = iVSPlayerActivity;
    }
}
