/*
 * Walks the e-mail sign-up path of LoginActivity: the login fragment's register link leads to
 * RegisterMethodFragment, and that leads to RegisterFragment, whose fields are filled through its
 * view binding. The helpers run in order. openRegister reaches the form and checks the method
 * rows' labels. fill sets every field and picks a country through pickCountry's bottom sheet. Taps
 * go through StandIn where they must pass the real hit test. The tests check that a finished
 * sign-up stores the account under the phone with its calling code and that a taken e-mail brings
 * a one-button dialog. They also check that a malformed phone or a badly formed e-mail or password
 * disables or marks fields and sends nothing, and that a password changed after confirming is
 * checked again.
 */
package com.syletro.login

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.login.StandIn.Companion.tap
import com.syletro.login.StandIn.Companion.waitFor
import com.syletro.login.databinding.FragmentRegisterBinding
import com.syletro.login.databinding.FragmentRegisterMethodBinding
import com.syletro.login.login.CountryCodeBottomSheet
import com.syletro.login.login.LoginFragment
import com.syletro.login.register.RegisterFragment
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
class RegisterFragmentTest {
    /**
     * A new StandIn for each test instance, so accounts created here do not outlive the test.
     */
    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    /** Login screen, "register now", then the e-mail way on the register method screen. */
    private fun openRegister(): Triple<LoginActivity, RegisterFragment, FragmentRegisterBinding> {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        (activity.supportFragmentManager.findFragmentByTag("LoginFragment") as LoginFragment).binding.tvRegisterRightNow.performClick()
        // The method fragment's binding is reached through its NewBaseFragment base and cast to
        // the method screen's binding type.
        val method = activity.waitForFragment<Fragment>("RegisterMethodFragment").let { (it as com.syletro.common.base.NewBaseFragment<*>).binding }
            as FragmentRegisterMethodBinding
        // each row is named by its way of signing up
        assertEquals(listOf(com.syletro.strings.R.string.sign_up_with_facebook, com.syletro.strings.R.string.sign_up_with_email).map { activity.getString(it) },
            listOf(method.clFbLogin, method.clEmailRegister).map { (it.getChildAt(0) as TextView).text.toString() })
        // A real touch rather than performClick, so the row must be visible, laid out and
        // uncovered to be hit.
        StandIn.touch(method.clEmailRegister)
        val fragment = activity.waitForFragment<RegisterFragment>("RegisterFragment")
        return Triple(activity, fragment, fragment.binding as FragmentRegisterBinding)
    }

    /**
     * reified lets the final cast name F. The wait ends only when the fragment under the tag is
     * resumed; otherwise waitFor fails after 15 seconds.
     */
    private inline fun <reified F : Fragment> LoginActivity.waitForFragment(tag: String): F {
        waitFor { supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        return supportFragmentManager.findFragmentByTag(tag) as F
    }

    /** The country-code field takes no typing: a tap opens the sheet, and the user taps the country's row. */
    private fun RegisterFragment.pickCountry(row: String) {
        // binding is not typed as FragmentRegisterBinding here, so it is cast.
        val vb = binding as FragmentRegisterBinding
        // A single ACTION_UP at the field's corner opens the sheet, and no text is typed into the
        // field.
        vb.etRegisterCountryCode.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        waitFor { childFragmentManager.findFragmentByTag("CountryCodeBottomSheet")?.isResumed == true }
        val sheet = childFragmentManager.findFragmentByTag("CountryCodeBottomSheet") as CountryCodeBottomSheet
        // The sheet's rows are the TextView children of llCountryCode, and a row is matched by its
        // whole text.
        val rows = sheet.requireView().findViewById<LinearLayout>(R.id.llCountryCode).children.map { it as TextView }
        rows.first { it.text == row }.also { assertTrue(it.isShown) }.performClick()
        // Waiting until the sheet is gone makes sure the choice has been applied before the next
        // field is set.
        waitFor { childFragmentManager.findFragmentByTag("CountryCodeBottomSheet") == null }
    }

    /**
     * The defaults give an 8-digit phone and an 8-character password entered twice. The country is
     * always Hong Kong +852.
     */
    private fun RegisterFragment.fill(email: String, password: String = "dan12345", phone: String = "91122233") = (binding as FragmentRegisterBinding).run {
        etRegisterName.setText("Dan Wu")
        etRegisterEmail.setText(email)
        pickCountry("Hong Kong +852")
        etRegisterPhone.setText(phone)
        etRegisterPwd.setText(password)
        etRegisterPwdConfirm.setText(password)
    }

    @Test
    fun registersByEmailWithThePickedCountryAndIsLoggedIn() {
        val (activity, fragment, vb) = openRegister()

        fragment.fill("dan@example.test")
        assertEquals("Hong Kong +852", vb.etRegisterCountryCode.text.toString())
        waitFor { vb.ntvRegister.isEnabled }
        // tap clicks the inner tvConfirm when the screen put its listener there, and the button
        // itself otherwise.
        vb.ntvRegister.tap()

        waitFor { activity.isFinishing }
        assertEquals("Dan Wu", standIn.account("dan@example.test")!!.name)
        // The code is sent, not the row's text: the phone with its code finds the account.
        assertEquals("dan@example.test", standIn.account("85291122233")!!.email)
        assertEquals(UserBrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun anEmailInUseIsRefused() {
        val (activity, fragment, vb) = openRegister()

        fragment.fill("amy@example.test")
        waitFor { vb.ntvRegister.isEnabled }
        vb.ntvRegister.tap()

        waitFor { fragment.childFragmentManager.findFragmentByTag("OneBtnDialog") != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("OneBtnDialog") as DialogFragment
        assertEquals(activity.getString(com.syletro.strings.R.string.email_exist), dialog.requireArguments().getString("title"))
    }

    @Test
    fun registerTurnsOffAsSoonAsTheTypedPhoneIsMalformed() {
        val (_, fragment, vb) = openRegister()

        fragment.fill("dan@example.test")
        waitFor { vb.ntvRegister.isEnabled }
        // The phone field is touched first so the edit is made as in a field the user is typing
        // in.
        StandIn.touch(vb.etRegisterPhone)
        // The phone becomes 91122233#, which no longer passes.
        vb.etRegisterPhone.text!!.append("#")
        // One idle pass is enough for the form to check again and turn the button off.
        waitFor { true }
        assertFalse(vb.ntvRegister.isEnabled)
    }

    @Test
    fun fieldsInTheWrongFormAreMarkedAndNothingIsSent() {
        val (activity, fragment, vb) = openRegister()
        val wrong = activity.getString(com.syletro.strings.R.string.sign_up_style_wrong)

        // not-an-email and the five-character password short are both badly formed, while the name
        // Dan Wu and the default phone are not.
        fragment.fill("not-an-email", password = "short")
        waitFor { vb.tilRegisterEmail.error != null && vb.tilRegisterPwd.error != null }
        assertEquals(wrong, vb.tilRegisterEmail.error)
        assertEquals(wrong, vb.tilRegisterPwd.error)
        assertNull(vb.tilRegisterName.error)

        // The button is tapped although the form is wrong. Afterwards no account may exist for
        // that e-mail.
        vb.ntvRegister.tap()
        waitFor { true }
        assertNull(standIn.account("not-an-email"))
    }

    @Test
    fun aPasswordChangedAfterConfirmingIsCheckedAgainAndOnlyTheConfirmationIsMarked() {
        val (activity, fragment, vb) = openRegister()

        // 7 digits, as the app's rule elsewhere (About me) takes
        fragment.fill("dan@example.test", phone = "9112223")
        waitFor { vb.ntvRegister.isEnabled }
        // a password changed after confirming: its confirmation is checked again, and a tap marks only it
        vb.etRegisterPwd.setText("dan123456")
        waitFor { vb.tilRegisterPwdConfirm.error == activity.getString(com.syletro.strings.R.string.sign_up_style_wrong_second) }
        vb.root.scrollTo(0, vb.root.getChildAt(0).height - vb.root.height) // the button lies below the fold
        // A real touch at the button's middle. The next lines check that it marked no other field
        // and turned the button off.
        StandIn.touch(vb.ntvRegister)
        assertEquals(listOf(null, null, null, null), listOf(vb.tilRegisterName, vb.tilRegisterEmail, vb.tilRegisterPhone, vb.tilRegisterPwd).map { it.error })
        assertFalse(vb.ntvRegister.isEnabled)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // past the button's debounce
        // A confirmation that matches the new password clears the mismatch and turns the button
        // back on.
        vb.etRegisterPwdConfirm.setText("dan123456")
        waitFor { vb.ntvRegister.isEnabled }
        vb.root.scrollTo(0, vb.root.getChildAt(0).height - vb.root.height)
        StandIn.touch(vb.ntvRegister)
        waitFor { activity.isFinishing }
        // 852 plus the seven digits 9112223 gives 8529112223. The read holds the store's monitor,
        // and the stored password is the changed one.
        assertEquals("dan123456", synchronized(standIn.backend.store()) { standIn.account("8529112223")!!.password })
    }
}
