package com.syletro.login

import android.content.Intent
import androidx.fragment.app.DialogFragment
import app.datetime.AppPreferences
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.login.StandIn.Companion.waitFor
import com.syletro.login.login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    private fun openLogin(): Pair<LoginActivity, LoginFragment> {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        return activity to activity.supportFragmentManager.findFragmentByTag("LoginFragment") as LoginFragment
    }

    private fun LoginFragment.typeAndLogIn(account: String, password: String) {
        binding.etLoginEmail.setText(account)
        binding.etTypePassword.setText(password)
        waitFor { binding.tvLoginBtn.isEnabled }
        binding.tvLoginBtn.performClick()
    }

    @Test
    fun logsInWithEmailAndPasswordStoresTheSessionAndGoesOn() {
        val (activity, fragment) = openLogin()

        fragment.typeAndLogIn("amy@example.test", "secret123")

        waitFor { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UserBrowserActivity::class.java.name, next.component?.className)
        assertEquals("amy@example.test", GlobalContext.get().get<AppPreferences>().getUserEmail())
    }

    @Test
    fun aWrongPasswordOrUnknownAccountIsRefusedWithTheLoginErrorDialog() {
        for ((account, password) in listOf("amy@example.test" to "wrong-one", "nobody@example.test" to "secret123")) {
            val (activity, fragment) = openLogin()

            fragment.typeAndLogIn(account, password)

            waitFor { fragment.childFragmentManager.findFragmentByTag("TwoActionDialog") != null }
            val dialog = fragment.childFragmentManager.findFragmentByTag("TwoActionDialog") as DialogFragment
            assertEquals(activity.getString(com.syletro.strings.R.string.account_or_pwd_error), dialog.requireArguments().getString("title"))
            assertFalse(activity.isFinishing)
        }
    }

    @Test
    fun theLoginButtonWaitsForBothFields() {
        val (_, fragment) = openLogin()

        fragment.binding.etLoginEmail.setText("amy@example.test")
        waitFor { true }
        assertFalse(fragment.binding.tvLoginBtn.isEnabled)
        fragment.binding.etTypePassword.setText("x")
        waitFor { fragment.binding.tvLoginBtn.isEnabled }
        fragment.binding.etLoginEmail.setText("  ")
        waitFor { !fragment.binding.tvLoginBtn.isEnabled }
        assertTrue(fragment.binding.etLoginEmail.text!!.isBlank())
    }
}
