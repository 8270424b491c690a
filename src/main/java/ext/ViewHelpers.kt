package ext

import android.view.View
import android.widget.TextView
import app.ui.util.ViewHelper

// View helpers under the names this package's callers use; each is ViewHelper's.
fun View.hide() = ViewHelper.hide(this)
fun View.show(visible: Boolean) = ViewHelper.setVisibleOrInvisible(this, visible)
fun View.showOrInVisible(show: Boolean) = ViewHelper.setVisibleOrInvisible(this, show)
fun TextView.linkifyUrls(text: String, onClick: (String) -> Unit) = ViewHelper.linkifyUrls(this, text, onClick)
