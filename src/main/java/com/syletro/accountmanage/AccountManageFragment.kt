/*
 * Shows the account menu with three entries and routes each tap. Password reset and account
 * deletion are pushed onto the host activity's back stack, while email change starts a fresh
 * AccountManageActivity that opens its own password check. The binding is built by hand, checking
 * each required view in turn so that a layout mismatch fails with the name of the missing view.
 */
package com.syletro.accountmanage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.syletro.accountmanage.databinding.FragmentAccountManageBinding
import com.syletro.accountmanage.deleteaccount.DeleteAccountFragment
import com.syletro.accountmanage.resetpassword.VerifyCurrentPwdFragment
import com.syletro.common.base.NewBaseFragment

import app.ui.util.setDebouncedClickListener

class AccountManageFragment : NewBaseFragment<FragmentAccountManageBinding>() {

    override fun getScreenName() = SCREEN_NAME
    override fun getEventName() = "AccountSetting"

    private companion object {
        const val SCREEN_NAME = "AccountManageFragment"
    }

    /**
     * Every handler casts the host to AccountManageActivity, so this fragment only works inside
     * that activity.
     */
    override fun initViews(binding: FragmentAccountManageBinding) {
        binding.apply {
            tvResetPassword.setDebouncedClickListener {
                AccountManageActivity.replaceFragment(
                    requireActivity() as AccountManageActivity,
                    VerifyCurrentPwdFragment().apply {
                        // The TYPE argument tells the shared password-check fragment which flow
                        // follows; the modify-email path reaches the same fragment with
                        // MODIFY_EMAIL instead.
                        arguments = Bundle().apply { putString("TYPE", "RESET_PASSWORD") }
                    },
                    "VerifyCurrentPwdFragment"
                )
            }
            tvModifyEmail.setDebouncedClickListener {
                // Launches a new activity instead of pushing a fragment; its onCreate sees
                // TYPE_MODIFY_EMAIL and starts from the password check.
                requireActivity().startActivity(Intent(requireActivity(),AccountManageActivity::class.java).apply {
                    putExtra("TYPE","TYPE_MODIFY_EMAIL")
                })
            }
            tvDeleteAccount.setDebouncedClickListener {
                AccountManageActivity.replaceFragment(
                    requireActivity() as AccountManageActivity,
                    DeleteAccountFragment(),
                    "DeleteAccountFragment"
                )
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAccountManageBinding {
        // Inflated with the container for layout parameters but not attached, since the fragment
        // framework attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_account_manage, container, false)
        // missingId always holds the id looked up last, so when a lookup returns null the
        // exception below names that view; checks run from tvDeleteAccount to vDivide3 and stop at
        // the first gap.
        var missingId = R.id.tvDeleteAccount
        val tvDeleteAccount = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (tvDeleteAccount != null) {
            missingId = R.id.tvModifyEmail
            val tvModifyEmail = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (tvModifyEmail != null) {
                missingId = R.id.tvResetPassword
                val tvResetPassword = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (tvResetPassword != null) {
                    missingId = R.id.vDivide1
                    val vDivide1 = ViewBindings.findChildViewById<View>(view, missingId)
                    if (vDivide1 != null) {
                        missingId = R.id.vDivide2
                        val vDivide2 = ViewBindings.findChildViewById<View>(view, missingId)
                        if (vDivide2 != null) {
                            missingId = R.id.vDivide3
                            val vDivide3 = ViewBindings.findChildViewById<View>(view, missingId)
                            if (vDivide3 != null) {
                                return FragmentAccountManageBinding(
                                    view as ConstraintLayout, tvDeleteAccount, tvModifyEmail, tvResetPassword,
                                    vDivide1, vDivide2, vDivide3
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed; for example, if tvModifyEmail is absent, missingId
        // is R.id.tvModifyEmail here.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
