package app.event.filter

import android.os.SystemClock
import android.view.View

/** Click listener that passes a click on only if the previous one is at least [intervalMs] old. */
class DebouncedClickListener(
    private val onClick: (View) -> Any?,
    private val intervalMs: Long = 500L,
) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < intervalMs) return
        lastClick = now
        onClick.invoke(v)
    }
}
