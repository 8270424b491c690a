/*
 * Drives the account-management screens under Robolectric against a StandIn backend, with a member
 * logged in through the app's LoginUseCase before each test. Each test opens AccountManageActivity
 * through open, optionally with a TYPE extra that picks the starting flow. It then moves through
 * the fragment stack by waiting for each tagged fragment to be resumed before touching its views,
 * because fragment transactions and network answers land asynchronously. Results are checked on
 * screen (field errors, dialogs, layout order) and in the StandIn's stored accounts, so the
 * backend's copy decides whether a password, e-mail or deletion change took effect.
 */
package com.syletro.accountmanage

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import auth.LoginParams
import auth.LoginUseCase
import com.syletro.accountmanage.databinding.FragmentConfirmCurrentPasswordBinding
import com.syletro.accountmanage.databinding.FragmentResetPwdBinding
import com.syletro.accountmanage.modifyemail.ModifyEmailFragment
import com.syletro.accountmanage.resetpassword.ResetPwdFragment
import com.syletro.accountmanage.resetpassword.VerifyCurrentPwdFragment
import com.syletro.login.StandIn
import com.syletro.common.NextTextView
import com.syletro.common.R as CommonR
import com.syletro.login.StandIn.Companion.tap
import com.syletro.login.StandIn.Companion.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.Store

@RunWith(RobolectricTestRunner::class)
class AccountManageActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own StandIn,
     * which stop releases afterwards.
     */
    private val standIn = StandIn()

    /** The account management screens are opened by a logged-in member: log in through the app's use case. */
    @Before
    fun logIn() = runBlocking<Unit> {
        // Runs before every test, so each screen opens with a session; runBlocking makes the login
        // finish before any activity is built. The password here is the one the tests type as the
        // current password.
        GlobalContext.get().get<LoginUseCase>().execute(LoginParams("amy@example.test", "secret123"))
    }

    @After
    fun stop() = standIn.stop()

    /**
     * setup drives the activity through create, start and resume. A null type sends no TYPE extra,
     * and the tests then find AccountManageFragment as the first screen.
     */
    private fun open(type: String? = null): AccountManageActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountManageActivity::class.java)
        type?.let { intent.putExtra("TYPE", it) }
        return Robolectric.buildActivity(AccountManageActivity::class.java, intent).setup().get()
    }

    /**
     * Polls until a fragment with this tag exists and is resumed, then casts it to F; reified F
     * lets each caller name the expected type. The cast throws if a fragment of another type holds
     * the tag.
     */
    private inline fun <reified F : Fragment> AccountManageActivity.waitForFragment(tag: String): F {
        waitFor { supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        return supportFragmentManager.findFragmentByTag(tag) as F
    }

    /**
     * The binding is cast because its declared type is not this binding class. Tapping Next only
     * sends the check, so callers wait for the next fragment or for an error rather than expecting
     * a result at once.
     */
    private fun VerifyCurrentPwdFragment.enter(password: String) {
        val vb = binding as FragmentConfirmCurrentPasswordBinding
        vb.etTypePassword.setText(password)
        vb.nextText.tap()
    }

    @Test
    fun changesThePasswordAfterCheckingTheCurrentOne() {
        val activity = open()
        // Reset password starts the chain: the current-password check first, then
        // ResetPwdFragment.
        activity.waitForFragment<AccountManageFragment>("AccountManageFragment").binding.tvResetPassword.performClick()

        activity.waitForFragment<VerifyCurrentPwdFragment>("VerifyCurrentPwdFragment").enter("secret123")
        val reset = activity.waitForFragment<ResetPwdFragment>("ResetPwdFragment").binding as FragmentResetPwdBinding
        // A password that breaks the rule, then a confirmation that differs: each field says why Next stays off.
        reset.etTypeNewPassword.setText("holm")
        // The format error is set asynchronously after the text changes, so it is waited for
        // instead of read straight away.
        waitFor { reset.tilTypeNewPassword.error != null }
        assertEquals(activity.getString(com.syletro.strings.R.string.password_format_error_msg), reset.tilTypeNewPassword.error)
        reset.etTypeNewPassword.setText("newpass77")
        reset.etTypeNewPasswordAgain.setText("newpass78")
        // Waiting for the first field's error to clear shows that the new password was taken. Only
        // after that is the second field's mismatch error read, since both fields are updated
        // asynchronously.
        waitFor { reset.tilTypeNewPassword.error == null }
        assertEquals(activity.getString(com.syletro.strings.R.string.not_same_password), reset.tilTypeNewPasswordAgain.error)
        assertFalse(reset.nextText.isEnabled)

        reset.etTypeNewPasswordAgain.setText("newpass77")
        // Next enables only once both entries match. By then the mismatch error has cleared as
        // well.
        waitFor { reset.nextText.isEnabled }
        assertNull(reset.tilTypeNewPasswordAgain.error)
        reset.nextText.tap()

        // The result is read from the StandIn's stored account, polling because the change request
        // completes off the main thread.
        waitFor { standIn.account("amy@example.test")!!.password == "newpass77" }
    }

    @Test
    fun aWrongCurrentPasswordIsRefused() {
        val activity = open()
        activity.waitForFragment<AccountManageFragment>("AccountManageFragment").binding.tvResetPassword.performClick()
        val verify = activity.waitForFragment<VerifyCurrentPwdFragment>("VerifyCurrentPwdFragment")

        // A password that differs from the account's, so the check should fail on the server and
        // show as a field error.
        verify.enter("not-my-password")

        val layout = (verify.binding as FragmentConfirmCurrentPasswordBinding).tilTypePassword
        waitFor { layout.error != null }
        assertEquals(activity.getString(com.syletro.strings.R.string.wrong_password), layout.error)
        // The failed check causes no navigation: ResetPwdFragment was never added.
        assertNull(activity.supportFragmentManager.findFragmentByTag("ResetPwdFragment"))
    }

    @Test
    fun deletesTheAccountAfterTheCheckAndThePassword() = runBlocking<Unit> {
        // Amy has unfinished orders, so a member with none is put in the store and logs in.
        standIn.backend.store().accounts.add(Store.Account().apply { id = "u9"; email = "cara@example.test"; password = "cara1234" })
        // Logging in again replaces the session that logIn set up, so every later request in this
        // test acts for the member added just above.
        GlobalContext.get().get<LoginUseCase>().execute(LoginParams("cara@example.test", "cara1234"))
        val activity = open()
        activity.waitForFragment<AccountManageFragment>("AccountManageFragment").binding.tvDeleteAccount.performClick()
        // Typed only as Fragment because just its NextTextView is used, found through this
        // module's R.
        val delete = activity.waitForFragment<Fragment>("DeleteAccountFragment")
        delete.requireView().findViewById<NextTextView>(R.id.nextText).tap()

        // Deletion goes through the same current-password check, with the new member's password.
        activity.waitForFragment<VerifyCurrentPwdFragment>("VerifyCurrentPwdFragment").enter("cara1234")

        val verify = activity.supportFragmentManager.findFragmentByTag("VerifyCurrentPwdFragment")!!
        // The success dialog belongs to the verify fragment's childFragmentManager, not the
        // activity's, so it is looked up there. Its title argument carries the message.
        waitFor { verify.childFragmentManager.findFragmentByTag("OneBtnDialog") != null }
        val done = verify.childFragmentManager.findFragmentByTag("OneBtnDialog") as DialogFragment
        assertEquals(activity.getString(com.syletro.strings.R.string.delete_success), done.requireArguments().getString("title"))
        // The account is gone from the store, and the activity stays open while the dialog shows.
        assertNull(standIn.account("cara@example.test"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun cantDeleteAccountShowsItsReasonsBelowTheTitle() {
        // Amy has unfinished orders: the check answers with its reasons.
        val activity = open()
        StandIn.touch(activity.waitForFragment<AccountManageFragment>("AccountManageFragment").binding.tvDeleteAccount)
        StandIn.touch(activity.waitForFragment<Fragment>("DeleteAccountFragment").requireView().findViewById<NextTextView>(R.id.nextText))

        val delete = activity.supportFragmentManager.findFragmentByTag("DeleteAccountFragment")!!
        // Waits until the reasons dialog is laid out with a nonzero height, because the position
        // checks below need measured views. The ?: 0 treats a missing dialog or view as not ready
        // yet.
        waitFor { delete.childFragmentManager.findFragmentByTag("CanNotDeleteAccountViewInfoDialog")?.view?.height ?: 0 > 0 }
        val view = delete.childFragmentManager.findFragmentByTag("CanNotDeleteAccountViewInfoDialog")!!.requireView()
        // top is the view's y in window coordinates and bottom adds its height. With a title at
        // 100 and height 40, bottom is 140, so the description passes only if its top is at least
        // 140.
        fun top(id: Int) = IntArray(2).also { view.findViewById<View>(id).getLocationInWindow(it) }[1]
        fun bottom(id: Int) = top(id) + view.findViewById<View>(id).height
        assertEquals(activity.getString(com.syletro.strings.R.string.can_not_delete_account), view.findViewById<TextView>(CommonR.id.tvTitle).text.toString())
        // Together these fix the order from top to bottom: title, description, content, action.
        assertTrue(top(CommonR.id.tvDescription) >= bottom(CommonR.id.tvTitle))
        assertTrue(top(CommonR.id.flContent) >= bottom(CommonR.id.tvDescription))
        assertTrue(top(CommonR.id.tvAction) >= bottom(CommonR.id.flContent))
    }

    @Test
    fun changesTheEmailWithTheAuthIdOfThePasswordCheck() {
        // This TYPE skips the menu and opens straight on the current-password check.
        val activity = open("TYPE_MODIFY_EMAIL")
        activity.waitForFragment<VerifyCurrentPwdFragment>("VerifyCurrentPwdFragment").enter("secret123")
        val modify = activity.waitForFragment<ModifyEmailFragment>("ModifyEmailFragment")
        // Flattens the Compose semantics tree under the ComposeView's first child, depth first and
        // parent before children. It uses the unmerged tree, so a button's label text stays on its
        // child node.
        fun nodes(): List<SemanticsNode> {
            fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
            return all((modify.binding.composeView.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        }
        // The e-mail field is the first node that offers SetText. Calling that action puts text in
        // it without a keyboard.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("amy.new@example.test"))
        val label = activity.getString(com.syletro.strings.R.string.modify)
        // The button is the clickable node whose direct child carries the localized modify label.
        // The wait lets recomposition after the text change settle before the click.
        waitFor { nodes().any { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } } } }
        nodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } } }
            .config[SemanticsActions.OnClick].action!!()

        // The account stored under the new address still has id u1, which shows the logged-in
        // account was changed rather than a new one created.
        waitFor { modify.viewModel.successLive.value == true }
        assertEquals("u1", standIn.account("amy.new@example.test")!!.id)
    }
}
