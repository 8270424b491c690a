package util

import android.view.View
import app.ui.util.ViewHelper

/** Sets a click listener that drops repeated clicks (see ViewHelper.setDebouncedClickListener). */
fun View.setDebouncedClickListener(onClick: (View) -> Any?) = ViewHelper.setDebouncedClickListener(this, onClick)

/** VISIBLE when [visible], else INVISIBLE (the space is kept). */
fun View.setVisibleOrInvisible(visible: Boolean) = ViewHelper.setVisibleOrInvisible(this, visible)
