/*
 * Offers two ways to start sign-up, plain e-mail or Facebook, and both end in navigateToRegister.
 * It opens RegisterFragment with the Facebook token, user id and e-mail as arguments, all null on
 * the e-mail path. The Facebook path logs in with the email permission. The result returns through
 * onActivityResult, which hands it to callbackManager so the callback registered in initViews can
 * fire. The terms and privacy text links its two phrases to their URL resources, as on the form.
 */
package com.syletro.login.register

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.util.ContextUtils
import com.syletro.common.R.drawable
import com.syletro.common.base.NewBaseFragment
import com.syletro.common.databinding.ViewToolbarBinding
import com.syletro.login.R
import com.syletro.login.databinding.FragmentRegisterMethodBinding
import com.syletro.strings.R.string
import com.facebook.login.LoginManager
import facebook.FacebookCallbackManager
import facebook.FacebookLoginCallback
import app.ui.util.ViewHelper
import util.commitFragment

class RegisterMethodFragment : NewBaseFragment<FragmentRegisterMethodBinding>() {
    /**
     * Holds the Facebook callback registry: initViews registers into it and onActivityResult
     * forwards into it, so both must use this one instance.
     */
    val callbackManager = FacebookCallbackManager()

    override fun getScreenName(): String {
        return "RegisterMethodFragment"
    }

    override fun getEventName(): String {
        return "SignUpInfo"
    }

    override fun initViews(bindBase: FragmentRegisterMethodBinding) {
        val binding =
            bindBase as FragmentRegisterMethodBinding

        val toolbarBinding = ViewToolbarBinding.bind(binding.root) // 找到 Toolbar 容器
        val toolbar = toolbarBinding.toolbar
        toolbar.title = getString(string.register)
        toolbar.setNavigationIcon(drawable.ic_toolbar_back)
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // On a successful Facebook login, the callback passes the token, user id and e-mail
        // straight into the form's arguments.
        LoginManager.getInstance().registerCallback(
            callbackManager.manager,
            FacebookLoginCallback { fbToken, fbUserId, email ->
                navigateToRegister(fbToken, fbUserId, email)
            }
        )

        ViewHelper.setDebouncedClickListener(binding.clEmailRegister) {
            // All nulls open the form in e-mail mode with no prefilled address.
            navigateToRegister(null, null, null)
        }

        //服務政策與隱私條款
        val serviceAndPolicy =
            getString(com.syletro.strings.R.string.service_and_policy)
        val tvServiceAndPolicyContent =
            getString(com.syletro.strings.R.string.member_registration_policy_service)
        val agreementClickStart =
            serviceAndPolicy.indexOf(tvServiceAndPolicyContent)

        // For a phrase of 6 characters at index 12, the span runs from 12 up to 18.
        val agreementClickEnd =
            agreementClickStart + tvServiceAndPolicyContent.length
        val policyClickStart =
            serviceAndPolicy.indexOf(getString(com.syletro.strings.R.string.member_policy_privacy))
        val policyClickEnd =
            policyClickStart + getString(com.syletro.strings.R.string.member_policy_privacy).length


        ViewHelper.setTwoClickableSpans(
            binding.tvServiceAndPolicy,
            serviceAndPolicy,
            agreementClickStart,
            agreementClickEnd,
            policyClickStart,
            policyClickEnd,
            {
                ContextUtils.openUri(
                    requireActivity(),
                    getString(com.syletro.strings.R.string.syletro_URL_service)
                )
            },
            {
                ContextUtils.openUri(
                    requireActivity(),
                    getString(com.syletro.strings.R.string.syletro_URL_policy)
                )
            }
        )

        ViewHelper.setDebouncedClickListener(binding.clFbLogin) {
            // Passing the fragment lets the login result arrive in this fragment's
            // onActivityResult.
            LoginManager.getInstance().logInWithReadPermissions(
                this@RegisterMethodFragment,
                listOf("email")
            )
        }
    }

    fun navigateToRegister(
        fbToken: String?,
        fbUserId: String?,
        email: String?
    ) {
        // Without an attached activity there is nothing to commit into, so it returns without
        // navigating.
        if (activity == null) return
        (activity as AppCompatActivity).commitFragment(
            containerId =  R.id.fContainerView,
            fragment = RegisterFragment().apply {
                // Null values are stored as null, so RegisterFragment's getString calls return
                // null for them and isFbRegister stays false.
                arguments = Bundle().apply {
                    putString("FB_TOKEN", fbToken)
                    putString("FB_USER_ID", fbUserId)
                    putString("EMAIL", email)
                }
            },
            tag = "RegisterFragment",
            backStackName = "RegisterFragment"
        )
    }


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRegisterMethodBinding {
        return FragmentRegisterMethodBinding.inflate(inflater, container, false)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forward, the Facebook callback registered in initViews would never receive
        // the login result.
        callbackManager.manager.onActivityResult(requestCode, resultCode, data)
    }

}
