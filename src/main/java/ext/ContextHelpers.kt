package ext

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import app.ui.util.ContextUtils
import app.ui.util.ImageLoader

// Context and image helpers under the names this package's callers use; each is ContextUtils' or ImageLoader's.
fun startActivityWith(context: Context, cls: Class<*>, configure: (Intent) -> Any? = {}) = ContextUtils.startActivityWith(context, cls, configure)
fun Context.isNetworkAvailable(): Boolean = ContextUtils.isNetworkAvailable(this)
fun ImageView.loadImage(url: String?) = ImageLoader.loadImage(this, url)
fun ImageView.loadCenterCropImage(url: String?) = ImageLoader.loadCenterCropImage(this, url)
