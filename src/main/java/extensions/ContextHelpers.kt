package extensions

import android.widget.ImageView
import app.ui.util.ImageLoader

// Context and image helpers under the names this package's callers use; each is ContextUtils' or ImageLoader's.
fun ImageView.loadPlaceholderImage(url: String?) = ImageLoader.loadPlaceholderImage(this, url)
