/*
 * Runs one of five actions on each invoke call: the home speech-bubble tap, or one of four
 * login-flow callbacks. The kind fixed at construction picks the action. Each branch casts target
 * and payload to the screen objects it expects, and casts arg to either the clicked View or the
 * TwoActionDialog that fired. A type that does not match the kind throws ClassCastException. Every
 * path returns Unit, so callers use the function only for its side effects.
 */
package handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import com.syletro.accountmanage.forgetpwd.ForgetPwdActivity
import com.syletro.android.accupass.databinding.ActivityUserBrowserBinding
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.common.R
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.login.databinding.FragmentLoginBinding
import com.syletro.login.login.CheckAccountCoroutine
import com.syletro.login.login.CountryCodeBottomSheet
import com.syletro.login.login.LoginFragment
import com.syletro.login.register.LoginInfo
import com.syletro.login.register.RegisterFragment
import kotlinx.coroutines.launch
import app.ui.util.ContextUtils
import app.ui.util.ViewHelper

/**
 * Click and callback handlers shared by several screens; [kind] selects the action,
 * [target] and [payload] carry the objects it works on. Partial: the home shell's speech bubble
 * (8) and the kinds the login part calls (21-24); the whole class waits in src/unbuilt/java/handlers.
 */
class ActionHandler(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) :
    (Any?) -> Any? {
    /**
     * A kind with no branch passes through the when with no effect and still returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            8 -> {
                // The cast only checks that the callback came from a View click; the View itself
                // is not used afterwards.
                arg as View
                val activity = target as UserBrowserActivity
                val bundle = Bundle()
                // The tap is logged before switching the bottom tab to search and hiding the
                // middle panel (the bubble).
                bundle.putString("Element", "speechBubble")
                bundle.putString("screen_name", "Home")
                activity.analytics.logEvent("clickTest", bundle)
                with(payload as ActivityUserBrowserBinding) {
                    bottomNav.selectedItemId = R.id.navigation_search
                    middlePanel.visibility = View.GONE
                }
            }
            21 -> {
                arg as View
                // The pair goes into the bundle unchanged; bundleOf stores a Kotlin Pair as
                // Serializable, so the ONCLICK result listener must read COUNTRY_VALUE back that
                // way.
                val list = payload as Pair<*, *>
                (target as CountryCodeBottomSheet).run {
                    setFragmentResult("ONCLICK", bundleOf("COUNTRY_VALUE" to list))
                    dismiss()
                }
            }
            22 -> {
                val dialog = arg as TwoActionDialog
                (target as LoginFragment).run {
                    repository.value.trackEvent("fb account not exist and go to register page")
                    // activity is null once the fragment is detached. In that case no register
                    // screen is pushed, but the event is still tracked and the dialog is still
                    // dismissed.
                    if (activity != null) {
                        ContextUtils.commitFragment(
                            activity as AppCompatActivity,
                            com.syletro.login.R.id.fContainerView,
                            with(payload as LoginInfo) {
                                RegisterFragment().apply {
                                    arguments = Bundle().apply {
                                        putString("FB_TOKEN", fbToken)
                                        putString("FB_USER_ID", fbUserId)
                                        putString("EMAIL", email)
                                    }
                                }
                            }, "RegisterFragment", "RegisterFragment"
                        )
                    }
                    dialog.dismiss()
                }
            }
            23 -> {
                arg as View
                val email = ViewHelper.getTextValue((payload as FragmentLoginBinding).etLoginEmail)
                (target as LoginFragment).run {
                    // requireContext throws if the fragment is detached, so this click must arrive
                    // while the login screen is attached.
                    val intent = Intent(requireContext(), ForgetPwdActivity::class.java).apply {
                        // Whatever the email field holds, empty or not, is prefilled into the
                        // forgot-password screen.
                        putExtra("EMAIL", email)
                    }
                    startActivity(intent)
                }
            }
            24 -> {
                val dialog = arg as TwoActionDialog
                val vm = (target as RegisterFragment).loginVmLazy.value
                with(payload as LoginInfo) {
                    // The account check runs in the login view model's scope, so it outlives the
                    // dialog; the dialog is dismissed right after the launch, not when the check
                    // ends.
                    vm.viewModelScope.launch(block = CheckAccountCoroutine(vm, fbToken, fbUserId, email, null))
                }
                dialog.dismiss()
            }
        }
        return Unit
    }
}
