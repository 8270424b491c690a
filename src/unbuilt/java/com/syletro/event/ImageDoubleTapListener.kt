package com.syletro.event

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import com.syletro.event.databinding.FragmentImageSlidePageBinding

class ImageDoubleTapListener(
    private val fragment: ImageSlidePageFragment,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        (fragment.binding as FragmentImageSlidePageBinding).run {
            // At zoom 1 a double tap zooms in; at any other zoom it resets.
            if (thumbnailImage.zoom == 1f) {
                // Zoom in
                if (!fragment.isZoomed && fragment.activity != null) {
                    val activity = fragment.activity as ImageSlidePageActivity
                    val bundle = Bundle()
                    bundle.putString("Element", "imageEnlargement")
                    if (activity.params.org.isNotEmpty()) {
                        bundle.putString("Org", activity.params.org)
                    }
                    bundle.putString("Where", "EventContent")
                    activity.analytics().logEvent(bundle, activity.params.eventId)
                    fragment.isZoomed = true
                }
                val x = e.x
                val y = e.y
                // Taps in the left or top half divide the offset by 4, otherwise by 1.5; x=100 in
                // a 400-wide view gives -25.
                val a = if (x < thumbnailImage.width/2) 4f else 1.5f
                val b = if (y < thumbnailImage.height/2) 4f else 1.5f
                val engine = thumbnailImage.a
                val zoom = 2f * engine.h.g
                val update = com.bumptech.glide.e.B(zc.f(zoom, (-x) / a, (-y) / b))
                engine.i.a(update)
            } else {
                val engine = thumbnailImage.a
                engine.h(1f * engine.h.g)
            }
            // The double tap is always consumed.
            return true
        }

    }

}
