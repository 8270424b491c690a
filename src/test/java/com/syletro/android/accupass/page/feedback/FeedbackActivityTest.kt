package com.syletro.android.accupass.page.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.syletro.android.accupass.R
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
import org.robolectric.shadows.ShadowToast
import standin.Backend
import java.io.File

/** The feedback form as the member settings open it, sending to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun open(type: String? = null) = Robolectric.buildActivity(
        FeedbackActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java).apply { type?.let { putExtra("TYPE", it) } }
    ).setup().get()

    private fun sent() = backend.store().log.filter { it["kind"] == "feedback" }

    /** Types the description, taps send and waits until the upload's answer reached the screen. */
    private fun FeedbackActivity.send(description: String) {
        binding.etDescription.setText(description)
        binding.nextText.findViewById<View>(R.id.tvConfirm).performClick()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (isFinishing || ShadowToast.getLatestToast() != null) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theTypedFeedbackReachesTheBackendAndTheDoneScreenFollows() {
        val activity = open()
        // Options and spacers alternate: the second option (code 2) is child 2.
        activity.binding.fyQuestionType.getChildAt(2).findViewById<TextView>(R.id.tvFeedbackType).performClick()
        activity.binding.edEmail.setText("amy@example.test")

        activity.send("Someone keeps reselling tickets")

        val entry = sent().single()
        assertEquals("Someone keeps reselling tickets", entry["description"])
        assertEquals("amy@example.test", entry["email"])
        assertEquals(2, (entry["type"] as Number).toInt())
        assertTrue(activity.isFinishing)
        assertEquals(FeedbackDoneActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPickedImageTravelsWithTheFeedback() {
        val activity = open()
        val picked = File(activity.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        activity.binding.rvUploadImage.getChildAt(0).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The picked image takes the first slot and a new add slot follows it.
        assertEquals(2, activity.binding.rvUploadImage.adapter!!.itemCount)

        activity.send("The seat map does not load")

        val images = sent().single()["images"] as List<*>
        assertEquals("image0", (images.single() as Map<*, *>)["name"])
    }

    @Test
    fun anEmptyDescriptionKeepsTheSendAreaOffAndIsRefused() {
        val activity = open()
        activity.binding.etDescription.setText("   ")
        assertFalse(activity.binding.lySendInfo.isEnabled)
        activity.binding.etDescription.setText("x")
        assertTrue(activity.binding.lySendInfo.isEnabled)

        activity.send("   ")

        assertTrue(sent().isEmpty())
        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(com.syletro.strings.R.string.toast_something_wrong_please_try_again), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDeleteAccountRequestOffersOneTypeAndPrefillsTheText() {
        val activity = open("TYPE_DELETE_ACCOUNT")

        assertEquals(2, activity.binding.fyQuestionType.childCount)
        assertEquals(activity.getString(com.syletro.strings.R.string.feedback_help_delete_account_description), activity.binding.etDescription.text.toString())
        assertEquals(View.INVISIBLE, activity.binding.lySendInfo.visibility)

        activity.send(activity.binding.etDescription.text.toString())

        assertEquals(101, (sent().single()["type"] as Number).toInt())
    }
}
