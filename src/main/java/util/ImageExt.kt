package util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.annotation.DimenRes
import com.bumptech.glide.Glide

/** Loads the image at [url] into this view. */
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}

/** Rounds this view's corners by the dimension [radiusRes]. */
fun ImageView.setCornerRadius(@DimenRes radiusRes: Int) {
    val radius = resources.getDimension(radiusRes)
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
    clipToOutline = true
}
