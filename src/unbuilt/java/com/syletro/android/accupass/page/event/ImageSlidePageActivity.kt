/*
 * Shows a list of image strings from the launching intent as swipeable pages, one fragment per
 * image, opening at a chosen index with a position label and a total count. The adapter builds
 * each page's fragment on demand from its string. The page listener and the last lines of onCreate
 * keep the label's one-based number in step with the pager.
 */
package com.syletro.android.accupass.page.event

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.syletro.android.accupass.BaseActivity
import com.syletro.android.accupass.R

class ImageSlidePageActivity : BaseActivity() {

    /**
     * Off-screen fragments may be destroyed and rebuilt through getItem, and only the current one
     * is resumed.
     */
    private class ImageSlidePagerAdapter(fm: FragmentManager, val images: List<String>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return this.images.size
        }

        override fun getItem(position: Int): Fragment {
            return ImageSlidePageFragment.newInstance(this.images[position])
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_slide_page)

        // A missing extra gives an empty pager and a total of 0.
        val images = intent.getStringArrayListExtra("slide_images") ?: arrayListOf()
        val selectedIndex = intent.getIntExtra("selected_index", 0)

        findViewById<ViewPager>(R.id.slide_pager).setAdapter(ImageSlidePagerAdapter(getSupportFragmentManager(), images))
        findViewById<ViewPager>(R.id.slide_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // This runs on every scroll callback, so the label tracks the leftmost visible
                // page while dragging, not only once a page is selected.
                findViewById<TextView>(R.id.current_index).text = (position + 1).toString()
            }

            override fun onPageSelected(position: Int) {
            }

        })

        findViewById<ViewPager>(R.id.slide_pager).setCurrentItem(selectedIndex)
        findViewById<TextView>(R.id.total).setText(images.size.toString())
        // The label is read back from the pager rather than from selectedIndex, because
        // setCurrentItem clamps an out-of-range index. For example, index 7 with 3 images shows 3.
        findViewById<TextView>(R.id.current_index).text = (findViewById<ViewPager>(R.id.slide_pager).getCurrentItem() + 1).toString()
    }

    override fun setScreenName(): String {
        return "ImageSlide"
    }
}
