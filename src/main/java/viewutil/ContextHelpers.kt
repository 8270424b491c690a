package viewutil

import android.widget.ImageView
import app.ui.util.ImageLoader

// Context and image helpers under the names this package's callers use; each is ContextUtils' or ImageLoader's.
fun ImageView.loadImage(url: String?) = ImageLoader.loadImage(this, url)
fun ImageView.loadRoundedImage(url: String?) = ImageLoader.loadRoundedImage(this, url)
