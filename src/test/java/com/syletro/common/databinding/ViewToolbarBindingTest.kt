/*
 * Binds ViewToolbarBinding to an inflated view_toolbar layout and to an empty FrameLayout. The
 * first case checks the toolbar's id, its title and the binding's root; the second checks the
 * message of the exception naming a missing view.
 */
package com.syletro.common.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.syletro.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewToolbarBindingTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun bindsTheToolbarLayoutThroughThePinnedIds() {
        // Inflating with a parent but without attaching keeps the inflated view as the root, which
        // assertSame relies on.
        val root = LayoutInflater.from(activity).inflate(R.layout.view_toolbar, FrameLayout(activity), false) as ViewGroup

        val binding = ViewToolbarBinding.bind(root)
        binding.toolbar.title = activity.getString(R.string.app_name)

        assertEquals(0x7f0a045e, binding.toolbar.id)
        assertSame(root, binding.root)
        assertEquals("Events", binding.toolbar.title)
    }

    @Test
    fun bindNamesTheMissingView() {
        val root = FrameLayout(activity)

        // runCatching keeps the thrown exception, so its message can be compared; the message is
        // expected to name ablTitle.
        val error = runCatching { ViewToolbarBinding.bind(root) }.exceptionOrNull()

        assertEquals("Missing required view with ID: com.syletro.android.accupass:id/ablTitle", error?.message)
    }
}
