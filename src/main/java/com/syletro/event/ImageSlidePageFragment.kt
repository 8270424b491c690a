/*
 * Page of the image slider that shows one image in a zoomable view, loaded from the IMAGE_URL
 * argument. Touches on the image go to a gesture detector built with a double-tap listener that
 * receives this fragment. The layout's root view serves as the image view.
 */
package com.syletro.event

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.util.ImageLoader
import com.syletro.common.base.NewBaseFragment
import com.syletro.event.databinding.FragmentImageSlidePageBinding
import com.otaliastudios.zoom.ZoomImageView

class ImageSlidePageFragment : NewBaseFragment<FragmentImageSlidePageBinding>(){

    var isZoomed: Boolean = false

    @JvmField
    val gestureDetector = GestureDetector(context, ImageDoubleTapListener(this))

    override fun getScreenName(): String {
        return "ImageSlidePageFragment"
    }

    override fun getEventName(): String {
        return "ImageSlidePageFragment"
    }

    override fun initViews(binding: FragmentImageSlidePageBinding) {
        binding as FragmentImageSlidePageBinding
        // A missing argument becomes an empty URL rather than an error.
        val imageUrl = requireArguments().getString("IMAGE_URL") ?: ""
        ImageLoader.loadPlaceholderImage(
            binding.thumbnailImage,
            imageUrl
        )
        // The listener returns the detector's result, so a touch is consumed only when the
        // detector reports that it handled it.
        binding.thumbnailImage.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentImageSlidePageBinding {
        val view = inflater.inflate(R.layout.fragment_image_slide_page, container, false)
            ?: throw NullPointerException("rootView")
        // The layout's root is itself the zoom view, so it is passed both as the root and as the
        // image view.
        val zoomImageView = view as ZoomImageView
        return FragmentImageSlidePageBinding(zoomImageView, zoomImageView)
    }
}
