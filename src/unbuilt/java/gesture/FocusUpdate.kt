/*
 * Applies a forced zoom to a GestureState, with the zoom target and pivot taken from one of two
 * argument layouts chosen by mode. Mode 0 expects a Target and a PointF and turns offset scaling
 * off; any other mode expects a NavigationAction and a ScaleGestureDetector and turns it on.
 */
package gesture

import android.graphics.PointF
import android.view.ScaleGestureDetector
import state.GestureState
import zoom.Target

class FocusUpdate(val scale: Float, val target: Any, val detector: Any, val mode: Int) : (GestureState) -> Unit {
  override fun invoke(state: GestureState) {
    when (mode) {
      0 -> {
        val t = target as Target
        val pt = detector as PointF
        with(state) {
          // Setting focusTarget clears focusOffset, so only one focus source is active after this
          // update.
          zoomForced = true; zoomFactor = scale; focusTarget = t; focusOffset = null; focusOffsetScaling = false; zoomRequest = true;
          pivotX = pt.x; pivotY = pt.y
        }
      }
      else -> {
      val t = target as NavigationAction
      with(state) {
        zoomForced = true; zoomFactor = scale; focusTarget = t.target; focusOffset = null; focusOffsetScaling = true; zoomRequest = true
        // The pivot is the detector's current focus point, read when the update is applied.
        pivotX = (detector as ScaleGestureDetector).focusX; pivotY = detector.focusY
      }
    }
    }
  }
}
