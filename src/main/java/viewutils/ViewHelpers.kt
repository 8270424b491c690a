package viewutils

import android.view.View
import app.ui.util.ViewHelper

// View helpers under the names this package's callers use; each is ViewHelper's.
fun View.setVisibilityOnly(visible: Boolean) = ViewHelper.setVisibleOrInvisible(this, visible)
