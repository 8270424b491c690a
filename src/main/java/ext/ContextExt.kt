package ext

import android.content.Context
import android.content.Intent
import app.ui.util.ContextUtils

// Context helpers under the names this package's callers import; each is ContextUtils'.
fun isNetworkAvailable(context: Context) = ContextUtils.isNetworkAvailable(context)
fun startActivityWith(context: Context, cls: Class<*>, configure: Intent.() -> Unit) = ContextUtils.startActivityWith(context, cls, configure)
