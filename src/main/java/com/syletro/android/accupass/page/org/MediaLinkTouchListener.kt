/*
 * Gives a touched view a light background while pressed, restores white on release or cancel, and
 * calls the view's click on release.
 */
package com.syletro.android.accupass.page.org

import android.graphics.Color
import android.view.MotionEvent
import android.view.View

internal object MediaLinkTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.setBackgroundColor(Color.parseColor("#f2f9fd"))
            }
            MotionEvent.ACTION_UP -> {
                view.performClick()
                view.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            MotionEvent.ACTION_CANCEL -> {
                view.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        // Returning true consumes every event, so the view's own touch handling never runs and the
        // performClick above is what delivers the click.
        return true
    }
}
