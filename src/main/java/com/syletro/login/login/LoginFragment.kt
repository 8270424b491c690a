/*
 * Runs the e-mail/password login form and its Facebook login button. initViews registers the
 * Facebook callback, binds the view model's LiveData through the observe helper, and wires text
 * watchers, keyboard actions, clicks, a child fragment result listener and the policy link. Each
 * handler is a LoginFragmentCallback or ActionHandler built with this fragment and a distinct
 * integer. onActivityResult passes results on to the Facebook callback manager, which its login
 * flow relies on.
 */
package com.syletro.login.login

import handlers.ActionHandler
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import com.syletro.common.base.NewBaseFragment
import com.syletro.common.dialog.ReportDialog
import com.syletro.login.databinding.FragmentLoginBinding
import com.syletro.login.register.LoginInfo
import com.syletro.strings.R as StringsR
import com.facebook.login.LoginManager
import androidx.core.widget.doAfterTextChanged
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import facebook.FacebookCallbackManager
import facebook.FacebookLoginCallback
import app.datetime.EventTracker
import ui.setClickableSpan
import ui.setDebouncedClickListener

class LoginFragment : NewBaseFragment<FragmentLoginBinding>() {
    override fun getScreenName(): String = "LoginFragment"

    override fun getEventName(): String = "Login"

    /**
     * Holds the Koin Lazy itself, not the view model; initViews resolves it through .value.
     */
    val viewModel = viewModel<LoginFragmentVM>()

    val callbackManager = FacebookCallbackManager()
    val repository = inject<EventTracker>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater, container, false)
    }

    fun showLoginErrorDialog(loginInfo: LoginInfo) {
        val infoDialog = ReportDialog()
        // The two text entries become a Bundle; the remaining keys are added to the same Bundle
        // before it becomes the dialog's arguments.
        val dialogMessage = com.syletro.common.utils.StringHelpers.bundleOfStrings(
            "title", getString(StringsR.string.account_or_pwd_error),
            "description", getString(StringsR.string.you_typing_account_or_pwd_error)
        )
        dialogMessage.apply {
            putString("first_action", getString(StringsR.string.register))
            putString("second_action", getString(StringsR.string.close))
            putInt("action_orientation", LinearLayout.VERTICAL)
            putBoolean("IS_SHOW_ICON", true)
        }
        infoDialog.apply {
            arguments = dialogMessage
            // A new ActionHandler carrying the failed loginInfo is built each time the first
            // action fires.
            onFirstAction = { ActionHandler(22, this@LoginFragment, loginInfo)(this) }
            onSecondAction = { com.syletro.common.SingleArgumentLambda(14)(it) }
        }.show(childFragmentManager, "TwoActionDialog")
    }

    override fun initViews(vb: FragmentLoginBinding) {
        val navigateTo = androidx.navigation.serialization.NavigateActions(this, 1)
        val facebookLoginCallback = FacebookLoginCallback(navigateTo)
        // Registered on the LoginManager singleton each time the view is created, using the
        // manager that onActivityResult feeds.
        LoginManager.getInstance().registerCallback(callbackManager.manager, facebookLoginCallback)
        // This local shadows the Lazy field, so the observers below use the resolved view model.
        val viewModel = viewModel.value
        viewModel.apply {
            observe(loginEnabled, LoginButtonBinder(vb, this@LoginFragment, this))
            observe(messageEvent, LoginFragmentCallback(this@LoginFragment, 0))
            observe(navigateEvent, LoginFragmentCallback(this@LoginFragment, 1))
            observe(errorEvent, LoginFragmentCallback(this@LoginFragment, 2))
            observe(loadingEvent, LoginFragmentCallback(this@LoginFragment, 3))
            observe(dismissEvent, LoginFragmentCallback(this@LoginFragment, 4))
        }
        // The watcher is attached before the "EMAIL" prefill below, so setText on a prefilled
        // address also passes through this callback.
        vb.etLoginEmail.doAfterTextChanged(LoginFragmentCallback(this, 5))
        arguments?.run {
            val email = getString("EMAIL")
            if (email != null) {
                vb.etLoginEmail.setText(email)
            }
        }
        // Returning true consumes the Next action after moving focus to the password field. Any
        // other action returns false and gets the default handling.
        vb.etLoginEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                vb.etTypePassword.requestFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        vb.etTypePassword.apply {
            doAfterTextChanged(LoginFragmentCallback(this@LoginFragment, 6))
            imeOptions = EditorInfo.IME_ACTION_DONE
        }
        vb.tvForgetPassword.setDebouncedClickListener(ActionHandler(23, this, vb))
        vb.tvRegisterRightNow.setDebouncedClickListener(LoginFragmentCallback(this, 7))
        vb.ivBack.setDebouncedClickListener(LoginFragmentCallback(this, 8))
        // Listens on childFragmentManager under the key "ONCLICK" for results sent by child
        // fragments. It is tied to this fragment's lifecycle.
        childFragmentManager.setFragmentResultListener("ONCLICK", this) { _, result -> LoginFragmentCallback(this, 9)(result) }
        val loginPolicy = getString(StringsR.string.login_policy)
        val memberPolicyPrivacy = getString(StringsR.string.member_policy_privacy)
        // indexOf returns -1 when member_policy_privacy does not appear inside login_policy.
        val start = loginPolicy.indexOf(memberPolicyPrivacy)
        // The clickable range runs from start to start plus the phrase length. For example, "Agree
        // to Terms" with "Terms" gives 9 to 14.
        vb.tvLoginPolicy.setClickableSpan(
            loginPolicy,
            start,
            start + memberPolicyPrivacy.length,
            false,
            com.syletro.common.ClickAction(this, 27)
        )
        vb.clFbLogin.setDebouncedClickListener(LoginFragmentCallback(this, 10))
    }

    /**
     * Binding to viewLifecycleOwner removes observers when the view is destroyed, so recreating
     * the view does not stack duplicate observers. The block's return value is discarded.
     */
    private fun <T> observe(data: LiveData<T>, block: Function1<T, *>) = data.observe(viewLifecycleOwner) { block(it) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result, whatever its request code, so the Facebook SDK can pick out and
        // finish its own login result.
        callbackManager.manager.onActivityResult(requestCode, resultCode, data)
    }

}
