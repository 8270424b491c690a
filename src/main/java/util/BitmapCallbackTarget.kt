/*
 * Glide calls onResourceReady with the loaded drawable. DrawableImageViewTarget then sets it on
 * the view, and the bitmap is passed on afterwards.
 */
package util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

/** Shows the loaded image in [view] and hands its bitmap to [onBitmap]. */
class BitmapCallbackTarget(view: ImageView, private val onBitmap: (Any?) -> Unit) : DrawableImageViewTarget(view) {
    /**
     * If the drawable is not a BitmapDrawable or has no bitmap, onBitmap is not called, so a load
     * can finish without the callback.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The super call puts the drawable into the view before the callback runs.
        super.onResourceReady(resource, transition)
        (resource as? BitmapDrawable)?.bitmap?.let { bitmap: Bitmap -> onBitmap(bitmap) }
    }
}
