package extensions

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.ui.util.ContextUtils
import app.ui.util.ImageLoader
import com.syletro.common.base.BaseDialogFragment

// Context and image helpers under the names this package's callers use; each is ContextUtils' or ImageLoader's.
fun AppCompatActivity.showDialogOnce(dialog: BaseDialogFragment<*>, tag: String) = ContextUtils.showDialogOnce(this, dialog, tag)
fun Context.shareText(text: String) = ContextUtils.shareText(this, text)
fun Context.openUri(uri: String) = ContextUtils.openUri(this, uri)
fun Context.isNetworkAvailable(): Boolean = ContextUtils.isNetworkAvailable(this)
fun ImageView.loadPlaceholderImage(url: String?) = ImageLoader.loadPlaceholderImage(this, url)
