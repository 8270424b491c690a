/*
 * Tests FeedbackActivity sending to a Backend and reads back what arrived from the Store's log
 * entries of kind "feedback". send types a description, clicks tvConfirm and polls until the
 * activity finishes or a toast appears, so both a successful send and a refusal end the wait. The
 * tests cover the typed fields and type code, an image attached through an ACTION_GET_CONTENT
 * result, refusal of a blank description, the delete-account variant opened with the TYPE extra,
 * and, under native graphics, the contrast of the type options when the form is reached from the
 * member tab.
 */
package com.syletro.android.accupass.page.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.syletro.android.accupass.R
import com.syletro.android.accupass.databinding.FragmentProfileBinding
import com.syletro.android.accupass.page.member.MemberFragment
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.common.R as CommonR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.syletro.login.StandIn
import standin.Backend
import java.io.File

/** The feedback form as the member settings open it, sending to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    /**
     * Fresh backend per test instance, its URL handed to the app before any activity is built.
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        // Clearing the property keeps the next test from reaching this stopped backend.
        System.clearProperty("app.api.baseUrl")
    }

    /**
     * TYPE is only put on the intent when given, so open() starts the plain form.
     */
    private fun open(type: String? = null) = Robolectric.buildActivity(
        FeedbackActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java).apply { type?.let { putExtra("TYPE", it) } }
    ).setup().get()

    /**
     * Log entries are maps; only the feedback ones count as sent.
     */
    private fun sent() = backend.store().log.filter { it["kind"] == "feedback" }

    /** Types the description, taps send and waits until the upload's answer reached the screen. */
    private fun FeedbackActivity.send(description: String) {
        binding.etDescription.setText(description)
        binding.nextText.findViewById<View>(R.id.tvConfirm).performClick()
        // At most 200 rounds, about 4 s of real sleep; on timeout it returns quietly and the
        // caller's assertions report the failure.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (isFinishing || ShadowToast.getLatestToast() != null) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theTypedFeedbackReachesTheBackendAndTheDoneScreenFollows() {
        val activity = open()
        assertFalse(activity.binding.etDescription.hint.isNullOrBlank())   // says what to type
        // Options and spacers alternate: the second option (code 2) is child 2.
        activity.binding.fyQuestionType.getChildAt(2).findViewById<TextView>(R.id.tvFeedbackType).performClick()
        activity.binding.edEmail.setText("amy@example.test")

        activity.send("Someone keeps reselling tickets")

        // single requires exactly one submission.
        val entry = sent().single()
        assertEquals("Someone keeps reselling tickets", entry["description"])
        assertEquals("amy@example.test", entry["email"])
        // The value is read as Number and converted, so the check holds whatever numeric class the
        // log stores.
        assertEquals(2, (entry["type"] as Number).toInt())
        assertTrue(activity.isFinishing)
        // After finishing, the form starts the done screen.
        assertEquals(FeedbackDoneActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPickedImageTravelsWithTheFeedback() {
        val activity = open()
        // A real 40 by 30 PNG in the cache, so the picker result points at a readable image file.
        val picked = File(activity.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The first child of the upload list is the add slot that opens the picker.
        activity.binding.rvUploadImage.getChildAt(0).performClick()
        // nextStartedActivityForResult removes the recorded picker request; receiveResult answers
        // it with the file's URI as if the user had chosen it.
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The picked image takes the first slot and a new add slot follows it.
        assertEquals(2, activity.binding.rvUploadImage.adapter!!.itemCount)

        activity.send("The seat map does not load")

        val images = sent().single()["images"] as List<*>
        // Exactly one image, named "image0", travels with the feedback.
        assertEquals("image0", (images.single() as Map<*, *>)["name"])
    }

    @Test
    fun anEmptyDescriptionKeepsTheSendAreaOffAndIsRefused() {
        val activity = open()
        // Whitespace only keeps the send area disabled; a single character enables it.
        activity.binding.etDescription.setText("   ")
        assertFalse(activity.binding.lySendInfo.isEnabled)
        activity.binding.etDescription.setText("x")
        assertTrue(activity.binding.lySendInfo.isEnabled)

        // Confirm is still clicked with a blank text; the wait ends on the toast.
        activity.send("   ")

        assertTrue(sent().isEmpty())
        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(com.syletro.strings.R.string.toast_something_wrong_please_try_again), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDeleteAccountRequestOffersOneTypeAndPrefillsTheText() {
        val activity = open("TYPE_DELETE_ACCOUNT")

        // One option followed by its spacer, since options and spacers alternate.
        assertEquals(2, activity.binding.fyQuestionType.childCount)
        assertEquals(activity.getString(com.syletro.strings.R.string.feedback_help_delete_account_description), activity.binding.etDescription.text.toString())
        // The send-info area is hidden but keeps its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, activity.binding.lySendInfo.visibility)

        // The prefilled text is sent unchanged.
        activity.send(activity.binding.etDescription.text.toString())

        assertEquals(101, (sent().single()["type"] as Number).toInt())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMeTabsFeedbackRowOpensTheFormWhoseTypeLabelsReadAndTheChosenOneStandsOut() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(UserBrowserActivity::class.java, Intent(app, UserBrowserActivity::class.java)).setup().get()
        // Tapping the profile item of the bottom navigation switches frame_layout to
        // MemberFragment.
        home.binding.navigation.findViewById<View>(CommonR.id.navigation_profile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val member = { home.supportFragmentManager.findFragmentById(R.id.frame_layout) as MemberFragment }
        val title = home.getString(com.syletro.strings.R.string.feedback_title)
        // the list is laid out as a frame would before it is read
        val nodes = { ((member().binding as FragmentProfileBinding).composeView.getChildAt(0) as RootForTest).apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true) }
        // The feedback row is a clickable node whose text includes the feedback title.
        val row = { nodes().firstOrNull { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } } }
        // the menu comes with the browsing history; the user scrolls down to the row
        StandIn.waitFor {
            // While the row is missing, the first scrollable node is scrolled 100 px down each
            // round; the wait ends once the row exists.
            if (row() == null) nodes().firstOrNull { SemanticsActions.ScrollBy in it.config }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 100f)
            row() != null
        }
        row()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The intent the row recorded is used to build the form.
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // Stepping by 2 skips the spacers, so three options sit at children 0, 2 and 4.
        fun options() = (0 until activity.binding.fyQuestionType.childCount step 2).map { activity.binding.fyQuestionType.getChildAt(it) }
        // The option background must be a BitmapDrawable; its centre pixel stands for the colour.
        fun background(option: View) = (option.background as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }
        fun readable(option: View) = option.findViewById<TextView>(R.id.tvFeedbackType).let { label ->
            val (a, b) = listOf(Color.luminance(background(option)), Color.luminance(label.currentTextColor)).sorted()
            // Contrast ratio (lighter + 0.05) / (darker + 0.05) must be at least 3; luminances 0.2
            // and 1.0 give 1.05 / 0.25 = 4.2.
            label.text.isNotEmpty() && (b + 0.05) / (a + 0.05) >= 3
        }
        assertEquals(3, options().size)
        assertTrue(options().all { readable(it) })
        // Choosing the second option must keep every label readable and give it a background of
        // its own.
        options()[1].findViewById<TextView>(R.id.tvFeedbackType).performClick()
        // options() returns the same child views on each call, so the partition isolates the
        // clicked one.
        val (chosen, others) = options().partition { it == options()[1] }
        assertTrue(options().all { readable(it) })
        assertTrue(others.all { background(it) != background(chosen.single()) })
    }
}
