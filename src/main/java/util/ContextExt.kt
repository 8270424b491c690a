package util

import android.content.Context
import android.content.Intent
import android.view.View
import app.ui.util.ContextUtils
import app.ui.util.ViewHelper

// The Context helpers of ContextUtils under the names the organizer page imports.
fun Context.isNetworkAvailable(): Boolean = ContextUtils.isNetworkAvailable(this)
fun Context.shareText(text: String) = ContextUtils.shareText(this, text)
fun Context.startActivityWith(cls: Class<*>, configure: (Intent) -> Any?) = ContextUtils.startActivityWith(this, cls, configure)
fun View.setOnClick(onClick: (View) -> Any?) = ViewHelper.setDebouncedClickListener(this, onClick)
