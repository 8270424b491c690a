package ui

import android.app.Activity
import app.ui.util.ContextUtils

// Context and image helpers under the names this package's callers use; each is ContextUtils' or ImageLoader's.
fun restartToMain(activity: Activity) = ContextUtils.restartToMain(activity)
