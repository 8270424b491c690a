/*
 * Checks that observeOnClick passes on the value a child fragment result carries. A minimal
 * subclass that inflates view_toolbar is added to a bare activity, and then a result is set on its
 * child fragment manager under the ONCLICK key.
 */
package com.syletro.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.syletro.common.R
import com.syletro.common.databinding.ViewToolbarBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewBaseFragmentTest {

    /**
     * Fills in only the abstract members with fixed names and an empty initViews, so the test
     * exercises the base class alone.
     */
    class ToolbarFragment : NewBaseFragment<ViewToolbarBinding>() {
        override fun getScreenName() = "toolbar"
        override fun getEventName() = "toolbar"
        override fun initViews(binding: ViewToolbarBinding) {}
        override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
            ViewToolbarBinding.bind(inflater.inflate(R.layout.view_toolbar, container, false) as ViewGroup)
    }

    @Test
    fun observeOnClickHandsOnTheActionAChildDialogPosts() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ToolbarFragment()
        // commitNow attaches the fragment synchronously, so its child fragment manager can deliver
        // a result right away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val clicks = mutableListOf<String?>()
        fragment.observeOnClick { clicks += it }

        // The value sits under BUNDLE_KEY, and the listener is expected to receive exactly that
        // string, once.
        fragment.childFragmentManager.setFragmentResult("ONCLICK", bundleOf("BUNDLE_KEY" to "CLICK_CS"))

        assertEquals(listOf("CLICK_CS"), clicks)
    }
}
