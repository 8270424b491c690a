/*
 * Full-screen image viewer that pages through the images in the SlideImagePageParams passed under
 * the PARAMS extra. onCreate builds a pager adapter from the images and jumps to imageIndex. A
 * page-change listener keeps a 1-based page counter in step, and another text shows the image
 * count. createBinding inflates the layout and throws if a required view is absent.
 */
package com.syletro.event

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.syletro.common.base.NewBaseActivity
import com.syletro.event.databinding.ActivityImageSlidePageBinding
import page.params.SlideImagePageParams

class ImageSlidePageActivity: NewBaseActivity<ActivityImageSlidePageBinding>() {

    lateinit var params : SlideImagePageParams

    override fun getTrackingCategory(): String {
        return "ImageSlidePageActivity"
    }

    override fun getScreenName(): String {
        return "ImageSlide"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra must be present, because params.images and params.imageIndex are read straight
        // after with no null check.
        params = intent.getParcelableExtra<SlideImagePageParams>("PARAMS")
        binding.imagePager.adapter = ImageSlidePagerAdapter(
            supportFragmentManager,
            params.images
        )

        binding.imagePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // During a drag, position is the leftmost visible page, so the counter shows that
                // page until the next one settles. Position is 0-based, hence the +1.
                binding.pageCounterText.text = (position + 1).toString()
            }

            override fun onPageSelected(position: Int) {
            }

        })
        // With imageIndex 2 and five images, the pager opens on the third page. The count text
        // then reads 5 and the counter reads 3, set directly below rather than left to a scroll
        // callback.
        binding.imagePager.setCurrentItem(params.imageIndex)
        binding.closeText.text = params.images.size.toString()
        binding.pageCounterText.text = (binding.imagePager.currentItem + 1).toString()
    }

    override fun createBinding(): ActivityImageSlidePageBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_slide_page, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var missingId = R.id.current_index
        // Each lookup updates missingId first, so the exception names the first absent view. The
        // info layout only has to exist and is not kept in the binding.
        val currentIndexText = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (currentIndexText != null) {
            missingId = R.id.info
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                missingId = R.id.slide_pager
                val slidePager = ViewBindings.findChildViewById<ViewPager>(view, missingId)
                if (slidePager != null) {
                    missingId = R.id.total
                    val totalText = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (totalText != null) {
                        return ActivityImageSlidePageBinding(
                            view as ConstraintLayout,
                            currentIndexText,
                            slidePager,
                            totalText
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
