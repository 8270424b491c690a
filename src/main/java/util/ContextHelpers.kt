package util

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.ui.util.ContextUtils
import app.ui.util.ImageLoader
import com.syletro.common.base.NewBaseFragment

// Context and image helpers under the names this package's callers use; each is ContextUtils' or ImageLoader's.
fun Context.openUri(uri: String) = ContextUtils.openUri(this, uri)
fun AppCompatActivity.commitFragment(containerId: Int, fragment: NewBaseFragment<*>, tag: String?, backStackName: String?) =
    ContextUtils.commitFragment(this, containerId, fragment, tag, backStackName)
fun ImageView.loadImageUrl(url: String?) = ImageLoader.loadImage(this, url)
fun Context.checkNETWORK_STATUS(): Boolean = ContextUtils.isNetworkAvailable(this)
