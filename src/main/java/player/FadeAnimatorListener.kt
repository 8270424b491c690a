package player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Shows or hides the hint views the player screen fades: kind 0 (fade in) shows the view when the
 * animation starts, kind 1 (fade out) and kind 2 (fade out upwards) hide it when it ends.
 */
class FadeAnimatorListener(private val kind: Int, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (kind == 0) view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind != 0) view.visibility = View.GONE
    }
}
