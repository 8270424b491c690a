/*
 * Handles clicks on the IVS player screen, and clickKind picks the action. Kind 0 shares, kind 1
 * toggles sound on the clicked view, which must be an ImageView, and kind 2 flips the orientation.
 * Kind 3 opens the quality picker, and any other kind hides the inline quality panel. The picker
 * is an inline panel in landscape and a bottom sheet in portrait. Both are filled from the same
 * player qualities and report choices to the activity's viewModelObserver.
 */
package com.syletro.online.ivsplayer

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.syletro.online.QualityBS
import app.ui.util.ViewHelper

class PlayerClickHandler(
    val activity: IVSPlayerActivity,
    val clickKind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val c = activity
        when (clickKind) {
            0 -> {
                c.shareEvent()
            }
            1 -> {
                c.toggleSound(view as ImageView)
            }
            2 -> {
                if (c.isLandscape) {
                    c.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    c.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
            3 -> {
                // The controls are hidden so the inline panel takes their place; the panel is
                // still shown without a player, just with no qualities filled in.
                if (c.isLandscape) {
                    ViewHelper.setVisibleOrInvisible(c.binding.layoutQuality, true)
                    c.layoutManager.setControlsVisible(false)
                    val player = c.viewModel.player
                    if (player != null) {
                        c.binding.qualitySelection.populateQualities(
                            player.quality,
                            c.viewModel.selectedQuality,
                            IVSPlayerActivity.buildQualityOptions(player)
                        )
                    }
                    c.binding.qualitySelection.onQualitySelected = c.viewModelObserver
                } else {
                    // The value from getLayoutResId serves as both the sheet height and its peek
                    // height, so the collapsed sheet shows its full height.
                    val videoHeight = c.getLayoutResId()
                    // Without a player no sheet is built.
                    val player = c.viewModel.player ?: return
                    val bs = QualityBS(c)
                    bs.binding.qualitySelection.populateQualities(
                        player.quality,
                        c.viewModel.selectedQuality,
                        IVSPlayerActivity.buildQualityOptions(player)
                    )
                    bs.binding.qualitySelection.onQualitySelected = c.viewModelObserver
                    bs.binding.rootLayout.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        videoHeight
                    )
                    val behavior = bs.getBehavior()
                    behavior.peekHeight = videoHeight
                    bs.show()
                    c.qualityDialog = bs
                }
            }
            else -> {
                if (c.binding.layoutQuality.visibility == View.VISIBLE) {
                    c.binding.layoutQuality.visibility = View.GONE
                }
            }
        }
    }
}
