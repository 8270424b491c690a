/*
 * Runs the forgotten-password flow under Robolectric with a StandIn backend: enter the e-mail,
 * verify a mailed code, then set a new password. openAtVerifyCode brings every test to the code
 * screen, since the e-mail extra prefills the first step and Next sends the code. Tests read the
 * code the backend stored for the address, so they can submit both the right code and a wrong one.
 * They check the stored account and the activity's result.
 */
package com.syletro.accountmanage

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.syletro.accountmanage.databinding.FragmentResetPwdBinding
import com.syletro.accountmanage.databinding.FragmentTypeEmailBinding
import com.syletro.accountmanage.databinding.FragmentVerifyCodeBinding
import com.syletro.accountmanage.forgetpwd.ForgetPwdActivity
import com.syletro.accountmanage.forgetpwd.TypeEmailFragment
import com.syletro.accountmanage.forgetpwd.VerifyCodeFragment
import com.syletro.accountmanage.resetpassword.ResetPwdFragment
import com.syletro.login.StandIn
import com.syletro.common.NextTextView
import com.syletro.login.StandIn.Companion.tap
import com.syletro.login.StandIn.Companion.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForgetPwdActivityTest {
    /**
     * A new test instance is built for each test, so each test gets its own StandIn, which stop
     * releases.
     */
    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    /** Opened from the login screen's forgotten-password link, which passes the typed e-mail. */
    private fun openAtVerifyCode(): Pair<ForgetPwdActivity, VerifyCodeFragment> {
        // The EMAIL extra prefills the address, so Next enables without typing anything.
        val intent = Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity::class.java).putExtra("EMAIL", "amy@example.test")
        val activity = Robolectric.buildActivity(ForgetPwdActivity::class.java, intent).setup().get()
        // The e-mail step is registered under the tag AccountManageFragment, so that tag, not its
        // class name, finds it.
        val typeEmail = activity.waitForFragment<TypeEmailFragment>("AccountManageFragment").binding as FragmentTypeEmailBinding
        waitFor { typeEmail.nextText.isEnabled }
        typeEmail.nextText.tap()
        val verify = activity.waitForFragment<VerifyCodeFragment>("VerifyCodeFragment")
        // The screen empties the code field when the mail has gone out (its resend countdown starts).
        waitFor { !(verify.binding as FragmentVerifyCodeBinding).tvNotReceiveMailYet.isEnabled }
        return activity to verify
    }

    /**
     * Polls until a fragment with this tag is resumed, then casts it to the type the caller names.
     */
    private inline fun <reified F : Fragment> ForgetPwdActivity.waitForFragment(tag: String): F {
        waitFor { supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        return supportFragmentManager.findFragmentByTag(tag) as F
    }

    /**
     * Next enables only once the field holds a code the screen accepts, so the tap waits for that.
     */
    private fun VerifyCodeFragment.submit(code: String) {
        val vb = binding as FragmentVerifyCodeBinding
        vb.etVerify.setText(code)
        waitFor { vb.nextText.isEnabled }
        vb.nextText.tap()
    }

    @Test
    fun sendsACodeChecksItAndSetsANewPassword() {
        val (activity, verify) = openAtVerifyCode()
        // The code is read from the store only after it has been recorded for this address.
        waitFor { standIn.backend.store().verifyCodes["amy@example.test"] != null }

        verify.submit(standIn.backend.store().verifyCodes["amy@example.test"]!!)
        val reset = activity.waitForFragment<ResetPwdFragment>("ResetPwdFragment").binding as FragmentResetPwdBinding
        // The greyed Confirm still takes a tap: a differing confirmation, or a password out of the
        // screen's rule, sends nothing (the one reset the code allows is left for the right one).
        for ((pwd, again) in listOf("Marsh2025new" to "Marsh2025nex", "abcdefg" to "abcdefg")) {
            reset.etTypeNewPassword.setText(pwd)
            reset.etTypeNewPasswordAgain.setText(again)
            // Each pair is touched on the greyed Confirm, and the stored password must still
            // change to the valid one set afterwards.
            StandIn.touch(reset.nextText)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // past the button's debounce
        }
        reset.etTypeNewPassword.setText("again2024")
        reset.etTypeNewPasswordAgain.setText("again2024")
        waitFor { reset.nextText.isEnabled }
        reset.nextText.tap()

        // The flow ends by finishing with RESULT_OK. The stored password is read while holding the
        // store's monitor.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("again2024", synchronized(standIn.backend.store()) { standIn.account("amy@example.test")!!.password })
    }

    @Test
    fun aWrongCodeShowsTheCodeError() {
        val (activity, verify) = openAtVerifyCode()
        waitFor { standIn.backend.store().verifyCodes["amy@example.test"] != null }
        val error = (verify.binding as FragmentVerifyCodeBinding).tvVerifyError
        assertFalse(error.isShown)
        val sent = standIn.backend.store().verifyCodes["amy@example.test"]!!

        // Picks a six-digit code that always differs from the one sent: 111111 when the real one
        // is 000000, otherwise 000000.
        verify.submit(if (sent == "000000") "111111" else "000000")

        waitFor { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(com.syletro.strings.R.string.verify_code_error), error.text.toString())
        // A rejected code causes no navigation: the reset step was never added.
        assertNull(activity.supportFragmentManager.findFragmentByTag("ResetPwdFragment"))
    }

    @Test
    fun goingBackDuringTheResendCountdownLeavesTheEmailPage() {
        val (activity, _) = openAtVerifyCode()
        // Back leaves the code screen for the e-mail step. Running the clock past the countdown's
        // end checks that its expiry neither brings the code screen back nor pauses the e-mail
        // page.
        activity.onBackPressed()
        val typeEmail = activity.waitForFragment<TypeEmailFragment>("AccountManageFragment")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)) // past the countdown's end
        assertNull(activity.supportFragmentManager.findFragmentByTag("VerifyCodeFragment"))
        assertTrue(typeEmail.isResumed)
    }
}
