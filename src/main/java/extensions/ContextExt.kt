package extensions

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.ui.util.ContextUtils
import com.syletro.common.base.BaseDialogFragment

// The Context helpers of ContextUtils under the names the event page imports.
fun Context.isNetworkAvailable(): Boolean = ContextUtils.isNetworkAvailable(this)
fun Context.openUri(uri: String) = ContextUtils.openUri(this, uri)
fun Context.shareText(text: String) = ContextUtils.shareText(this, text)
fun AppCompatActivity.showDialogOnce(dialog: BaseDialogFragment<*>, tag: String) = ContextUtils.showDialogOnce(this, dialog, tag)
