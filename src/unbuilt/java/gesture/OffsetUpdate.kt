/*
 * Points a GestureState at a screen offset rather than a target: every mode stores the offset and
 * clears focusTarget. Modes differ only in offset scaling and zoomRequest; modes 0 and 2 match,
 * and any mode above 2 turns both off.
 */
package gesture

import state.GestureState
import zoom.OffsetPoint

class OffsetUpdate(val offset: OffsetPoint, val mode: Int) : (GestureState) -> Unit {
  override fun invoke(state: GestureState) {
    when (mode) {
      0 -> {
        val o = offset
        // Clearing focusTarget keeps the offset as the only focus source.
        state.focusOffset = o; state.focusTarget = null; state.focusOffsetScaling = true; state.zoomRequest = true
      }
      1 -> {
      val o = offset
      state.focusOffset = o; state.focusTarget = null; state.focusOffsetScaling = false; state.zoomRequest = true
    }
      2 -> {
      val o = offset
      state.focusOffset = o; state.focusTarget = null; state.focusOffsetScaling = true; state.zoomRequest = true
    }
      else -> {
      val o = offset
      // Unlike the listed modes, this one leaves zoomRequest false, so the offset is stored
      // without a zoom request.
      state.focusOffset = o; state.focusTarget = null; state.focusOffsetScaling = false; state.zoomRequest = false
    }
    }
  }
}
