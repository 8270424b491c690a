/*
 * Captures the title's colours and the icon's tint once, swaps in the pressed colours on
 * ACTION_DOWN, and restores the captured ones on ACTION_UP or ACTION_CANCEL.
 */
package app.ui.handlers

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/** Highlights a row while it is pressed: pressed background and hold colour on the icon and title, restored on release. */
class TouchHighlightListener(
    private val img: ImageView,
    private val pressedBg: Int,
    private val title: TextView,
    private val layout: ViewGroup,
    private val normalBg: Int,
    private val imgHoldColor: Int,
) : View.OnTouchListener {
    /**
     * Read once here; a release restores these values, not any set in between.
     */
    private val titleColors = title.textColors
    private val imgTint = img.imageTintList

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                layout.setBackgroundColor(pressedBg)
                img.imageTintList = ColorStateList.valueOf(imgHoldColor)
                title.setTextColor(imgHoldColor)
            }
            // CANCEL counts too, so a press that a parent takes over still restores the row.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                layout.setBackgroundColor(normalBg)
                img.imageTintList = imgTint
                title.setTextColor(titleColors)
            }
        }
        // False leaves the event to the view's own handling, so clicks still fire.
        return false
    }
}
