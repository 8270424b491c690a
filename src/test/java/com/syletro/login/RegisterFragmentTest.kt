package com.syletro.login

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.login.StandIn.Companion.tap
import com.syletro.login.StandIn.Companion.waitFor
import com.syletro.login.databinding.FragmentRegisterBinding
import com.syletro.login.databinding.FragmentRegisterMethodBinding
import com.syletro.login.login.LoginFragment
import com.syletro.login.register.RegisterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegisterFragmentTest {
    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    /** Login screen, "register now", then the e-mail way on the register method screen. */
    private fun openRegister(): Triple<LoginActivity, RegisterFragment, FragmentRegisterBinding> {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        (activity.supportFragmentManager.findFragmentByTag("LoginFragment") as LoginFragment).binding.tvRegisterRightNow.performClick()
        (activity.waitForFragment<Fragment>("RegisterMethodFragment").let { (it as com.syletro.common.base.NewBaseFragment<*>).binding }
            as FragmentRegisterMethodBinding).clEmailRegister.performClick()
        val fragment = activity.waitForFragment<RegisterFragment>("RegisterFragment")
        return Triple(activity, fragment, fragment.binding as FragmentRegisterBinding)
    }

    private inline fun <reified F : Fragment> LoginActivity.waitForFragment(tag: String): F {
        waitFor { supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        return supportFragmentManager.findFragmentByTag(tag) as F
    }

    private fun FragmentRegisterBinding.fill(email: String, password: String = "dan12345") {
        etRegisterName.setText("Dan Wu")
        etRegisterEmail.setText(email)
        etRegisterCountryCode.setText("886")
        etRegisterPhone.setText("0911222333")
        etRegisterPwd.setText(password)
        etRegisterPwdConfirm.setText(password)
    }

    @Test
    fun registersByEmailAndIsLoggedIn() {
        val (activity, _, vb) = openRegister()

        vb.fill("dan@example.test")
        waitFor { vb.ntvRegister.isEnabled }
        vb.ntvRegister.tap()

        waitFor { activity.isFinishing }
        assertEquals("Dan Wu", standIn.account("dan@example.test")!!.name)
        assertEquals(UserBrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun anEmailInUseIsRefused() {
        val (activity, fragment, vb) = openRegister()

        vb.fill("amy@example.test")
        waitFor { vb.ntvRegister.isEnabled }
        vb.ntvRegister.tap()

        waitFor { fragment.childFragmentManager.findFragmentByTag("OneBtnDialog") != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("OneBtnDialog") as DialogFragment
        assertEquals(activity.getString(com.syletro.strings.R.string.email_exist), dialog.requireArguments().getString("title"))
    }

    @Test
    fun fieldsInTheWrongFormAreMarkedAndNothingIsSent() {
        val (activity, _, vb) = openRegister()
        val wrong = activity.getString(com.syletro.strings.R.string.sign_up_style_wrong)

        vb.fill("not-an-email", password = "short")
        waitFor { vb.tilRegisterEmail.error != null && vb.tilRegisterPwd.error != null }
        assertEquals(wrong, vb.tilRegisterEmail.error)
        assertEquals(wrong, vb.tilRegisterPwd.error)
        assertNull(vb.tilRegisterName.error)

        vb.ntvRegister.tap()
        waitFor { true }
        assertNull(standIn.account("not-an-email"))
    }
}
