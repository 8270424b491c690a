/*
 * Opens ImageSlidePageActivity with SlideImagePageParams under the "PARAMS" extra, and
 * GuestsDialog with a Bundle of "INDEX", "GUEST_LIST" and "EVENT_ID". Each test then checks how
 * many pages a pager holds and where it starts. The dialog is shown on a bare AppCompatActivity,
 * and the main looper is idled so that the show transaction, and any dismiss it triggers, has run
 * before the asserts.
 */
package com.syletro.event

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.syletro.core.model.Guest
import com.syletro.event.guestcard.GuestsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import page.params.SlideImagePageParams

/** The event page's image slides and guest cards, opened with the arguments the page gives them. */
@RunWith(RobolectricTestRunner::class)
class EventImagesAndGuestsTest {
    private val images = arrayListOf("https://img.example.test/e1.jpg", "https://img.example.test/e2.jpg", "https://img.example.test/e3.jpg")

    private fun slides(index: Int): ImageSlidePageActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageSlidePageActivity::class.java)
            .putExtra("PARAMS", SlideImagePageParams("e1001", "o1", images, index))
        // setup() drives the activity through create, start and resume, so its binding and pager
        // are filled on return.
        return Robolectric.buildActivity(ImageSlidePageActivity::class.java, intent).setup().get()
    }

    @Test
    fun theSlidesOpenAtTheTappedImageAndCountThem() {
        val activity = slides(1)

        assertEquals(3, activity.binding.imagePager.adapter!!.count)
        // The tapped index is zero-based: index 1 shows position "2", while closeText carries the
        // total of 3.
        assertEquals("2", activity.binding.pageCounterText.text.toString())
        assertEquals("3", activity.binding.closeText.text.toString())
    }

    @Test
    fun anIndexPastTheLastImageShowsTheLastOne() {
        // Index 7 is past the three images and lands on the last one, shown as "3".
        assertEquals("3", slides(7).binding.pageCounterText.text.toString())
    }

    private fun guests(args: Bundle): GuestsDialog {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return GuestsDialog().apply { arguments = args; show(host.supportFragmentManager, "guests") }
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theGuestCardsOpenAtTheTappedGuest() {
        val list = arrayListOf(
            Guest("Blue Note", "Pianist", "Pianist", "Lee", "https://img.example.test/g1.jpg", null),
            Guest(null, "", null, "Kim", "https://img.example.test/g2.jpg", "https://kim.example.test"),
        )
        val dialog = guests(Bundle().apply { putInt("INDEX", 1); putParcelableArrayList("GUEST_LIST", list); putString("EVENT_ID", "e1001") })

        val pager = dialog.requireView().findViewById<ViewPager2>(R.id.vp2)
        assertEquals(2, pager.adapter!!.itemCount)
        // The pager starts at the "INDEX" argument.
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun withoutAGuestIndexTheCardsClose() {
        // There is no "INDEX" or "GUEST_LIST"; once the looper idles, the dialog is no longer
        // added.
        val dialog = guests(Bundle().apply { putString("EVENT_ID", "e1001") })

        assertFalse(dialog.isAdded)
    }
}
