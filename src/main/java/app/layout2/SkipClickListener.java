/*
 * Click handler for the video controls' skip buttons. Mode 0 fast-forwards; any other mode
 * rewinds. It acts only while layoutControls is VISIBLE. It calls the controller's fastForward or
 * rewind, then posts Forward or Back to the view model's sheet LiveData.
 */
package app.layout2;

import android.view.View;

import com.syletro.online.ivsplayer.IVSPlayerActivity;
import com.syletro.online.ivsplayer.layoutManager.ControlViewStatus;

public final class SkipClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayerControlsController controller;

    /**
     * 0 selects fast-forward. Every other value reaches the switch's default branch and rewinds.
     */
    public SkipClickListener(PlayerControlsController playerControlsController, int mode) {
        this.mode = mode;
        this.controller = playerControlsController;
    }

    @Override
    public final void onClick(View view) {
        ControlViewStatus controlViewStatus = ControlViewStatus.Forward;
        ControlViewStatus controlViewStatus2 = ControlViewStatus.Back;
        switch (this.mode) {
            case 0:
                {
                    PlayerControlsController playerControlsController = this.controller;
                    IVSPlayerActivity iVSPlayerActivity = playerControlsController.activity;
                    // A tap while the controls are INVISIBLE or GONE does nothing: no skip and no
                    // status post.
                    if (iVSPlayerActivity.getVideoControlBinding().layoutControls.getVisibility() == 0) {
                        playerControlsController.fastForward(iVSPlayerActivity, true);
                        playerControlsController.viewModel.getSheetLiveData().setValue(controlViewStatus);
                    }
                    return;
                }
            default:
                {
                    PlayerControlsController playerControlsController2 = this.controller;
                    IVSPlayerActivity iVSPlayerActivity2 = playerControlsController2.activity;
                    if (iVSPlayerActivity2.getVideoControlBinding().layoutControls.getVisibility() == 0) {
                        // As in mode 0, the skip runs before the status is posted.
                        playerControlsController2.rewind(iVSPlayerActivity2, true);
                        playerControlsController2.viewModel.getSheetLiveData().setValue(controlViewStatus2);
                    }
                    return;
                }
        }
    }
}
