/*
 * Exercises LoginActivity and its LoginFragment against a StandIn backend. Each test types into
 * the bound fields, waits through StandIn.waitFor for the button to react, and then follows the
 * outcome. A good e-mail login finishes the activity, starts UserBrowserActivity and stores the
 * e-mail in AppPreferences. Wrong credentials leave the activity open with a two-action dialog.
 * The button's enabled state tracks both fields. A Facebook result fed back through Robolectric's
 * activity shadow logs in the member linked to that Facebook user.
 */
package com.syletro.login

import android.app.Activity
import android.content.Intent
import app.session2.SessionHeaders
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.DialogFragment
import app.datetime.AppPreferences
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.login.StandIn.Companion.waitFor
import com.syletro.login.login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * A new StandIn for each test instance, so every test gets its own backend and store, and the
     * method below stops it.
     */
    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    private fun openLogin(): Pair<LoginActivity, LoginFragment> {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        // setup runs the activity to resumed, and by then the login fragment is in place under its
        // tag.
        return activity to activity.supportFragmentManager.findFragmentByTag("LoginFragment") as LoginFragment
    }

    private fun LoginFragment.typeAndLogIn(account: String, password: String) {
        binding.etLoginEmail.setText(account)
        binding.etTypePassword.setText(password)
        // The button is enabled only after the text changes have been handled on the main looper,
        // so the click waits for it.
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
        // The login stored the account's e-mail in AppPreferences, which is read back through
        // Koin.
        assertEquals("amy@example.test", GlobalContext.get().get<AppPreferences>().getUserEmail())
    }

    @Test
    fun aWrongPasswordOrUnknownAccountIsRefusedWithTheLoginErrorDialog() {
        // A known account with the wrong password and an unknown account must both give the same
        // title. Each pair gets a fresh activity.
        for ((account, password) in listOf("amy@example.test" to "wrong-one", "nobody@example.test" to "secret123")) {
            val (activity, fragment) = openLogin()

            fragment.typeAndLogIn(account, password)

            waitFor { fragment.childFragmentManager.findFragmentByTag("TwoActionDialog") != null }
            val dialog = fragment.childFragmentManager.findFragmentByTag("TwoActionDialog") as DialogFragment
            assertEquals(activity.getString(com.syletro.strings.R.string.account_or_pwd_error), dialog.requireArguments().getString("title"))
            // The dialog's description must be its own text and not a copy of the title.
            assertNotEquals(dialog.requireArguments().getString("title"), dialog.requireArguments().getString("description"))
            assertFalse(activity.isFinishing)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLoginButtonWaitsForBothFields() {
        val (_, fragment) = openLogin()

        fragment.binding.etLoginEmail.setText("amy@example.test")
        // waitFor { true } runs a single 100 ms idle pass, which lets the text change reach the
        // button.
        waitFor { true }
        assertFalse(fragment.binding.tvLoginBtn.isEnabled)
        // the waiting button's word reads on its ground
        val btn = fragment.binding.tvLoginBtn
        // The background is drawn into a 4 by 4 bitmap, and its middle pixel (2, 2) is compared
        // with the text colour. A ratio of 4.5 or more passes.
        assertTrue(ColorUtils.calculateContrast(btn.currentTextColor, btn.background.toBitmap(4, 4).getPixel(2, 2)) >= 4.5)
        fragment.binding.etTypePassword.setText("x")
        waitFor { fragment.binding.tvLoginBtn.isEnabled }
        // Two spaces count as empty, so the button turns off. The next line checks that the field
        // keeps the blank text as typed.
        fragment.binding.etLoginEmail.setText("  ")
        waitFor { !fragment.binding.tvLoginBtn.isEnabled }
        assertTrue(fragment.binding.etLoginEmail.text!!.isBlank())
    }

    @Test
    fun facebookSignInLogsInTheMemberLinkedToThatFacebookUser() {
        val (activity, fragment) = openLogin()
        fragment.binding.clFbLogin.performClick()
        // One idle pass lets the click start Facebook's sign-in activity for a result.
        waitFor { true }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component?.className)

        // What Facebook's sign-in page hands back for its user fb-2002, linked to Ben (u2) in the stand-in.
        @Suppress("DEPRECATION")
        val request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
        // The backend links the token's user id fb-2002 to a member. The permissions are copied
        // from the request.
        val token = AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-2002", request.permissions, null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // A RESULT_OK carrying a token result goes back to the activity in place of what
        // Facebook's sign-in page returns.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))

        waitFor { activity.isFinishing }
        // The session now belongs to u2, the member that the backend links to fb-2002.
        assertEquals("u2", GlobalContext.get().get<SessionHeaders>().userId)
    }
}
