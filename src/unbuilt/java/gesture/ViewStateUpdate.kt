/*
 * Requests a forced zoom with screen anchoring off, either around a PointF pivot in mode 0 or
 * toward a Target in any other mode.
 */
package gesture

import android.graphics.PointF
import state.GestureState
import zoom.Target

class ViewStateUpdate(val scale: Float, val mode: Int, val point: Any) : (GestureState) -> Unit {
  override fun invoke(state: GestureState) {
    when (mode) {
      0 -> {
      // This branch sets only the pivot, so any focusTarget or focusOffset already in the state is
      // left as it was.
      val pt = point as PointF
      val x = pt.x
      val y = pt.y
      with(state) {
        zoomForced = true;
        zoomFactor = scale;
        pivotX = x;
        pivotY = y;
        zoomRequest = true;
        zoomAnchorOnScreen = false
      }
    }
      else -> {
        // Any mode other than 0 expects a Target here and clears focusOffset so the target is the
        // only focus source.
        val target = point as Target
        with(state) {
          zoomForced = true;
          zoomFactor = scale;
          focusTarget = target;
          focusOffset = null;
          focusOffsetScaling = false;
          zoomRequest = true;
          zoomAnchorOnScreen = false
        }
      }
    }
  }
}
