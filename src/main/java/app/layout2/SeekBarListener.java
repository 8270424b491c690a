/*
 * Keeps two seek-bar indicator views in step with the bar and forwards user drags to the view
 * model. On each progress change it colours or hides viewTouchArea and viewDivider. When the user
 * moved the thumb, it shows the thumb, restarts the controller's auto-hide and sends a clamped
 * position to the view model. Both indicator views stay GONE in landscape. Touch start and stop
 * are ignored.
 */
package app.layout2;

import android.graphics.drawable.ColorDrawable;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import app.ui.util.ViewHelper;
import com.syletro.common.R;
import com.syletro.online.ivsplayer.IVSPlayerActivity;
import com.syletro.online.ivsplayer.PlayerActivityViewModel;

/**
 * Listens for changes in the media player's seekbar
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayerControlsController controller;
    public final IVSPlayerActivity activity;

    public SeekBarListener(PlayerControlsController playerControlsController, IVSPlayerActivity iVSPlayerActivity) {
        this.controller = playerControlsController;
        this.activity = iVSPlayerActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        // show if the progress is greater than 0
        // show if the secondary progress is greater than 0
        // hide otherwise
        IVSPlayerActivity iVSPlayerActivity = this.activity;
        // In landscape the touch area is hidden whatever the progress. Otherwise progress wins
        // over buffering: blue once the thumb has moved, half-white when only secondary progress
        // is above 0.
        if (iVSPlayerActivity.isLandscape()) {
            iVSPlayerActivity.getBinding().viewTouchArea.setVisibility(8);
        } else {
            if (value > 0) {
                iVSPlayerActivity.getBinding().viewTouchArea.setBackground(new ColorDrawable(ContextCompat.getColor(iVSPlayerActivity, R.color.blue5)));
                ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().viewTouchArea, true);
            } else if (iVSPlayerActivity.getBinding().seekBar.getSecondaryProgress() > 0) {
                iVSPlayerActivity.getBinding().viewTouchArea.setBackground(new ColorDrawable(ContextCompat.getColor(iVSPlayerActivity, R.color.white_percentage_50)));
                ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().viewTouchArea, true);
            } else {
                iVSPlayerActivity.getBinding().viewTouchArea.setVisibility(8);
            }
        }
        int max = iVSPlayerActivity.getBinding().seekBar.getMax();
        int progress = iVSPlayerActivity.getBinding().seekBar.getProgress();
        int secondaryProgress = iVSPlayerActivity.getBinding().seekBar.getSecondaryProgress();
        float maxValue = max;
        // Float division. With max 0 these become NaN or infinity, which is why max == 0 is tested
        // first and the ratios go unused in that case.
        float progressRatio = progress / maxValue;
        float secondaryRatio = secondaryProgress / maxValue;
        if (max == 0) {
            iVSPlayerActivity.getBinding().viewDivider.setVisibility(8);
        } else if (iVSPlayerActivity.isLandscape()) {
            iVSPlayerActivity.getBinding().viewDivider.setVisibility(8);
        } else {
            // Above 0.995 of max the divider shows. For example, max 10000 and secondary 9960 give
            // 0.996, so the divider is half-white. Progress is tested second, so when both pass,
            // the blue background overwrites the half-white one.
            if (secondaryRatio > 0.995d) {
                iVSPlayerActivity.getBinding().viewDivider.setBackground(new ColorDrawable(ContextCompat.getColor(iVSPlayerActivity, R.color.white_percentage_50)));
                ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().viewDivider, true);
            } else {
                iVSPlayerActivity.getBinding().viewDivider.setVisibility(8);
            }
            if (progressRatio > 0.995d) {
                iVSPlayerActivity.getBinding().viewDivider.setBackground(new ColorDrawable(ContextCompat.getColor(iVSPlayerActivity, R.color.blue5)));
                ViewHelper.setVisibleOrInvisible(iVSPlayerActivity.getBinding().viewDivider, true);
            }
        }
        // Only user drags seek. Progress set from code arrives with fromUser false and updates
        // only the indicators.
        if (fromUser) {
            PlayerControlsController playerControlsController = this.controller;
            playerControlsController.getClass();
            playerControlsController.setSeekThumbVisible(iVSPlayerActivity, true);
            playerControlsController.scheduleAutoHide(iVSPlayerActivity);
            PlayerActivityViewModel playerActivityViewModel = playerControlsController.viewModel;
            Integer num = (Integer) playerActivityViewModel.getDurationLiveData().getValue();
            // A null duration counts as 0, which skips the clamp and sends the raw value.
            int intValue = num != null ? num.intValue() : 0;
            if (intValue != 0) {
                // keep the seek position a little before the end
                long maxPosition = intValue - 3333L;
                // For a 60000 duration the limit is 56667. A drag to 59000 sends 56667, while a
                // drag to 40000 falls through and sends 40000.
                if (value > maxPosition) {
                    playerActivityViewModel.updatePlayerPosition(maxPosition);
                    return;
                }
            }
            playerActivityViewModel.updatePlayerPosition(value);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
