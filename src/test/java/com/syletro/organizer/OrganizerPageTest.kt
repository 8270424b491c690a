/*
 * Drives the organizer page and its contact form under Robolectric against a local backend,
 * signing in as u1 by writing an issued token into SessionHeaders from Koin. openOrganizer starts
 * OrganizerActivity with an OrgPageParams. The tests wait on the adapter or on fragments, then
 * read rows, headers and the follow state. openContactForm taps the page's contact button and
 * launches the captured intent by hand. The contact tests then fill the form, press confirm, and
 * check the backend's log and the latest toast. The backend lives for one test instance and is
 * stopped in stop.
 */
package com.syletro.organizer

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.session2.SessionHeaders
import com.syletro.common.NextTextView
import com.syletro.core.model.NowEventItem
import com.syletro.core.model.OldEventItem
import com.syletro.login.StandIn
import com.syletro.organizer.contact.OrganizerContactActivity
import com.syletro.organizer.orgpage.OrgEventAdapter
import com.syletro.organizer.orgpage.OrganizerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import page.params.OrgPageParams
import standin.Backend

/** The organizer page and its contact form, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrganizerPageTest {
    /**
     * Port 0 picks a free port, and the property carries the base URL for the app's API calls
     * during this test.
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    /**
     * Unlike a bounded retry, this throws "timed out" once ten seconds pass, idling the main
     * looper between checks.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The token must be set before the activity is built so that its first requests are made as
     * u1.
     */
    private fun openOrganizer(orgId: String): OrganizerActivity {
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken("u1")
        val intent = Intent(RuntimeEnvironment.getApplication(), OrganizerActivity::class.java)
            .putExtra("PARAMS", OrgPageParams(orgId, "EventContent", "e1001", null))
        return Robolectric.buildActivity(OrganizerActivity::class.java, intent).setup().get()
    }

    /**
     * The cast fails the test if the list uses any other adapter.
     */
    private fun OrganizerActivity.adapter() = binding.rvEvent.adapter as OrgEventAdapter

    @Test
    fun showsTheOrganizerWithItsCurrentAndPastEventsAndUnfollowsIt() {
        val activity = openOrganizer("o1")
        waitUntil { activity.adapter().orgInfo != null && activity.adapter().items.isNotEmpty() }

        assertEquals("Blue Note Live", activity.binding.tvTitle.text.toString())
        val rows = activity.adapter().items
        // Current events are expected in this exact order, and e0901 only in the past section.
        assertEquals(listOf("e1005", "e1001", "e1004"), rows.filter { it.viewType == NowEventItem }.map { it.item!!.eventIdNumber })
        assertEquals(listOf("e0901"), rows.filter { it.viewType == OldEventItem }.map { it.item!!.eventIdNumber })
        // e1005 starts 2030-06-10 20:00 in Taipei (GMT+8): its row shows that time
        val list = activity.binding.rvEvent
        // Exact measure specs give the list a real size, so layout creates view holders for the
        // rows checked below.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Adapter positions sit one past the item index, so the +1 picks e1005's row.
        val row = list.findViewHolderForAdapterPosition(rows.indexOfFirst { it.item?.eventIdNumber == "e1005" } + 1)!!.itemView
        val date = row.findViewById<android.widget.TextView>(com.syletro.common.R.id.tvEventDate).text.toString()
        assertTrue(date, date.startsWith("2030.06.10(") && date.endsWith(") 20:00"))
        // the section headers (upcoming, past, the year) stand in from the edge as far as the rows' pictures
        val inset = row.findViewById<android.view.View>(com.syletro.common.R.id.ivImg).left
        // Both section headers must start at the same x as the row picture.
        assertEquals(listOf(inset, inset), listOf(R.id.tvTitle, R.id.tvYearTitle).map { list.findViewById<android.view.View>(it).left })

        activity.viewModel.loadState.value!!.isFollow.let { assertTrue(it) }
        assertEquals("Following", activity.findViewById<TextView>(R.id.tvOrgFollow).text.toString())
        activity.findViewById<android.view.View>(R.id.btnOrgFollow).performClick()
        // Waits on the store, not the UI, so the unfollow is confirmed on the backend.
        waitUntil { !backend.store().followsOf("u1").contains("o1") }
        assertFalse(activity.viewModel.loadState.value!!.isFollow)
    }

    @Test
    fun anOrganizerThatDoesNotExistShowsTheNotFoundDialog() {
        // o404 is an id the backend does not know, which leads to the error dialog tagged
        // orgNotExistError.
        val activity = openOrganizer("o404")

        waitUntil { activity.supportFragmentManager.findFragmentByTag("orgNotExistError") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("orgNotExistError") is DialogFragment)
    }

    private fun openContactForm(): OrganizerContactActivity {
        val page = openOrganizer("o1")
        waitUntil { page.adapter().orgInfo != null }
        // Robolectric records the started intent instead of launching it, so the form is built
        // from that intent.
        StandIn.touch(page.findViewById(R.id.btnContact))
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(OrganizerContactActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(OrganizerContactActivity::class.java, intent).setup().get()
    }

    /**
     * Sets all four fields, then presses the confirm text inside the NextTextView send button.
     */
    private fun OrganizerContactActivity.send(name: String, mail: String, phone: String, content: String) {
        binding.etName.setText(name)
        binding.etMail.setText(mail)
        binding.etPhone.setText(phone)
        binding.etContent.setText(content)
        (binding.ntvSend as NextTextView).findViewById<TextView>(com.syletro.common.R.id.tvConfirm).performClick()
    }

    @Test
    fun theContactFormSendsTheMessageToTheOrganizer() {
        val form = openContactForm()
        assertEquals("Blue Note Live", form.binding.tvOrgName.text.toString())

        form.send("Amy Lin", "amy@example.test", "0912345678", "Is there a student price?")

        // Log entries are maps; the mail is found by its kind and checked for its recipient and
        // content.
        waitUntil { backend.store().log.any { it["kind"] == "mailToOrganizer" } }
        val mail = backend.store().log.first { it["kind"] == "mailToOrganizer" }
        assertEquals("hello@bluenote.example.test", mail["to"])
        assertEquals("Is there a student price?", mail["content"])
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(form.getString(com.syletro.strings.R.string.success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theContactFormFillsInTheSignedInUsersName() {
        val form = openContactForm()
        // The name field is filled from the signed-in user u1 without any input.
        waitUntil { form.binding.etName.text.toString() == "Amy Lin" }
    }

    @Test
    fun emptyFieldsAreRefusedAndNothingIsSent() {
        val form = openContactForm()

        // The content is whitespace only, so all four fields count as empty.
        form.send("", "", "", "   ")

        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // The refusal is reported with the error_network string.
        assertEquals(form.getString(com.syletro.strings.R.string.error_network), ShadowToast.getTextOfLatestToast())
        assertNotNull(backend.store().log)
        assertFalse(backend.store().log.any { it["kind"] == "mailToOrganizer" })
    }
}
