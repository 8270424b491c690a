/*
 * Sets the zoom factor on a GestureState; mode 0 forces the zoom and any other mode turns forcing
 * off.
 */
package gesture

import state.GestureState

class ScaleUpdate(val scale: Float, val mode: Int) : (GestureState) -> Unit {
  override fun invoke(state: GestureState) {
    when (mode) {
      0 -> {
        with(state) { zoomForced = true; zoomFactor = scale }
      }
      else -> {
      with(state) { zoomForced = false; zoomFactor = scale }
    }
    }
  }
}
