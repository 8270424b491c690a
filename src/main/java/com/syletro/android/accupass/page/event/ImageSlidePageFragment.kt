/*
 * Shows one image slide loaded from a URL and lets the user pinch to zoom it. newInstance stores
 * the URL in the arguments bundle, and onViewCreated reads it back, loads it into slide_image with
 * a placeholder, and routes touches on the root view to a ScaleGestureDetector. The inner
 * ScaleListener keeps a running scale factor in the fragment and applies it to both axes of the
 * image on each scale event.
 */
package com.syletro.android.accupass.page.event

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.syletro.android.accupass.R
import com.bumptech.glide.Glide
import kotlin.math.max
import kotlin.math.min

class ImageSlidePageFragment : Fragment() {

    companion object {
        /**
         * Passing the URL through the arguments bundle, not a constructor, lets the fragment get
         * it back when the framework recreates the fragment.
         */
        fun newInstance(url: String): ImageSlidePageFragment {
            val bundle = Bundle()
            bundle.putString("slide_url", url)
            val fragment = ImageSlidePageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Cumulative zoom starts at 1, meaning no zoom. It is not reset between pinches, so each new
     * gesture continues from the last size.
     */
    private var scaleFactor = 1f
    private var scaleGestureDetector: ScaleGestureDetector? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_image_slide_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = arguments?.getString("slide_url") ?: ""

        scaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
        // Returning the detector's result lets it consume the touch stream. Before the detector
        // exists, the listener returns false.
        view.setOnTouchListener { _, event -> scaleGestureDetector?.onTouchEvent(event) ?: false }

        Glide.with(view.context).load(url).placeholder(R.drawable.event).into(requireView().findViewById<ImageView>(R.id.slide_image))
    }

    inner class ScaleListener: ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector?): Boolean {
            Log.e("ting", "before: $scaleFactor")
            // Multiplies by the per-event ratio rather than replacing it. For example, a current
            // 1.5 times a step of 1.2 gives 1.8.
            scaleFactor *= detector?.scaleFactor ?: scaleFactor
            // Keep the zoom within 0.1x to 10x
            scaleFactor = max(0.1f, min(scaleFactor, 10f));
            Log.e("ting", "after: $scaleFactor")

            // The same factor goes to X and Y so the image keeps its aspect ratio while zooming.
            requireView().findViewById<ImageView>(R.id.slide_image).scaleX = scaleFactor
            requireView().findViewById<ImageView>(R.id.slide_image).scaleY = scaleFactor
            return true
        }
    }


}
