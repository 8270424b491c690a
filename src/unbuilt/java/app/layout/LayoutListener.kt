/*
 * Reacts to global layout passes for one of three targets chosen by type. Types 0 and 1 remove the
 * listener from their anchor view on the first pass, so they run once. Any other type resizes the
 * map container to its container's current width and height on every pass.
 */
package app.layout

import android.view.ViewTreeObserver
import mapview.MapContainer

class LayoutListener(
    val target: Any,
    val type: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    // type selects which kind of target this listener serves
    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                (target as FirstLayoutTarget).anchorView.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
            1 -> {
                (target as SecondLayoutTarget).anchorView.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
            else -> {
                // Any type other than 0 or 1 requires a MapContainer target, or the cast throws
                // ClassCastException.
                val mapContainer = target as MapContainer
                mapContainer.updateSize(
                    mapContainer.container.width.toFloat(),
                    mapContainer.container.height.toFloat(),
                    false
                )
            }
        }
    }
}
