package app.event.filter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.syletro.common.RoundConstraintLayout

/** Outline that RoundConstraintLayout clips to: its bounds with its current corner radius. */
class RoundOutlineProvider(private val kind: Int, private val layout: RoundConstraintLayout) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, layout.cornerRadius)
    }
}
