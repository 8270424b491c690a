package viewutil

import android.view.View
import app.ui.util.ViewHelper

// View helpers under the names this package's callers use; each is ViewHelper's.
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) = ViewHelper.setMargins(this, left, top, right, bottom)
fun View.hide() = ViewHelper.hide(this)
fun View.debouncedClick(onClick: (View) -> Any?) = ViewHelper.setDebouncedClickListener(this, onClick)
