package viewutils

import android.view.View
import android.widget.ImageView
import app.ui.util.ImageLoader
import app.ui.util.ViewHelper
import com.google.android.material.imageview.ShapeableImageView

/** Click binding under the name some adapters call: the debounced click of ViewHelper. */
object ViewClicks {
    @JvmStatic
    fun bindClick(view: View, onClick: (View) -> Any?) = ViewHelper.setDebouncedClickListener(view, onClick)
}

/** Image loading under the name some adapters call (see ImageLoader). */
object ImageBinder {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = ImageLoader.loadImage(view, url)

    @JvmStatic
    fun loadGradeImage(view: ImageView, url: String?) = ImageLoader.loadImage(view, url)

    @JvmStatic
    fun setCornerRadius(view: ShapeableImageView, dimenRes: Int) = ImageLoader.setAllCornerRadius(view, dimenRes)
}
