/*
 * Toggles the page's image between its unzoomed state and a doubled zoom on each double tap. The
 * first zoom-in of a fragment also logs an enlargement click through the hosting activity's
 * tracker.
 */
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
            // The check is exact, so only a fully reset image zooms in, and any other zoom returns
            // to 1.
            if (thumbnailImage.zoom == 1f) {
                // Zoom in
                if (!fragment.isZoomed && fragment.activity != null) {
                    val activity = fragment.activity as ImageSlidePageActivity
                    val bundle = Bundle()
                    bundle.putString("Element", "imageEnlargement")
                    if (activity.params.orgId.isNotEmpty()) {
                        bundle.putString("Org", activity.params.orgId)
                    }
                    bundle.putString("Where", "EventContent")
                    activity.tracker.logClickEvent(bundle, activity.params.eventId)
                    fragment.isZoomed = true
                }
                val x = e.x
                val y = e.y
                // Taps on the near half are divided by 4 and taps on the far half by 1.5. On a
                // 400-wide image, x=100 gives -25 and x=300 gives -200.
                val a = if (x < thumbnailImage.width/2) 4f else 1.5f
                val b = if (y < thumbnailImage.height/2) 4f else 1.5f
                thumbnailImage.moveTo(2f * thumbnailImage.zoom, (-x) / a, (-y) / b, true)
            } else {
                thumbnailImage.zoomTo(1f, true)
            }
            return true
        }

    }

}
