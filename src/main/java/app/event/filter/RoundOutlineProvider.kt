package app.event.filter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.syletro.common.RoundConstraintLayout

/** Outline providers the shrinker merged, chosen by [kind]. 0: the rounded rect of a RoundConstraintLayout. */
class RoundOutlineProvider(private val kind: Int, private val target: Any) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        when (kind) {
            0 -> outline.setRoundRect(0, 0, view.width, view.height, (target as RoundConstraintLayout).cornerRadius)
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
