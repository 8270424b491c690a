/*
 * Handles emitted values for the verify-current-password screen with a single callback class, and
 * the number given at construction decides what each value means. Depending on that number, it
 * navigates to the reset-password or modify-email fragment with the verified id, or opens the
 * forgot-password or feedback activity. It can also mark the password field as wrong, show or hide
 * the loading and status dialogs, or show a one-button dialog. Values are cast according to that
 * number, so each instance must observe a source that emits the matching kind.
 */
package com.syletro.accountmanage.resetpassword

import android.content.Intent
import android.os.Bundle
import com.syletro.accountmanage.AccountManageActivity
import com.syletro.accountmanage.databinding.FragmentConfirmCurrentPasswordBinding
import com.syletro.accountmanage.dialog.CanNotDeleteAccountNeedContactCsDialog
import com.syletro.accountmanage.dialog.StatusDialog
import com.syletro.accountmanage.forgetpwd.ForgetPwdActivity
import com.syletro.accountmanage.modifyemail.ModifyEmailFragment
import com.syletro.android.accupass.page.feedback.FeedbackActivity
import com.syletro.common.dialog.OneActionDialog
import com.syletro.strings.R
import com.syletro.common.dialog.LoadingDialogs
import app.ui.util.ContextUtils

/**
 * Implements (Any?) -> Unit so an instance can be passed wherever a plain observer lambda is
 * accepted; any type outside 0 to 10 falls into the network-error dialog.
 */
class VerifyCurrentPwdObserver(private val fragment: VerifyCurrentPwdFragment, private val type: Int) : (Any?) -> Unit {
    override fun invoke(observe: Any?) {
        when (type) {
            0 -> { // String
                // Type 0 expects the auth id as a String; any other value type throws
                // ClassCastException here.
                val authId = observe as String
                // A fragment.type of "RESET_PASSWORD" leads to ResetPwdFragment and any other
                // value leads to ModifyEmailFragment; both receive the id under the key "AUTH_ID".
                if (fragment.type == "RESET_PASSWORD") {
                    // When the host activity is not AccountManageActivity, this branch does
                    // nothing at all: no navigation and no toast.
                    if (fragment.activity is AccountManageActivity) {
                        AccountManageActivity.replaceFragment(
                            fragment.activity as AccountManageActivity,
                            ResetPwdFragment().apply {
                                arguments = Bundle().apply {
                                    putString("AUTH_ID", authId)
                                }
                            },
                            "ResetPwdFragment"
                        )
                        fragment.activity?.let { ContextUtils.showSimpleToast(it, fragment.getString(R.string.verification_succeeded)) }
                    }
                } else {
                    if (fragment.activity is AccountManageActivity) {
                        AccountManageActivity.replaceFragment(
                            fragment.activity as AccountManageActivity,
                            ModifyEmailFragment().apply {
                                arguments = Bundle().apply {
                                    putString("AUTH_ID", authId)
                                }
                            },
                            "ModifyEmailFragment"
                        )
                        fragment.activity?.let { ContextUtils.showSimpleToast(it, fragment.getString(R.string.verification_succeeded)) }
                    }
                }
            }
            1 -> { // View
                // Type 1 ignores the observed value and launches ForgetPwdActivity through the
                // fragment's resultLauncher, so that activity's result comes back to the fragment.
                val intent = Intent(fragment.requireActivity(), ForgetPwdActivity::class.java)
                fragment.resultLauncher.launch(intent)
            }
            2 -> { // Bundle
                // Type 2 compares the value with action strings. "CLICK_CS" opens feedback tagged
                // TYPE_DELETE_ACCOUNT, "INFO" opens a support page, and "CLICK_LOGOUT" restarts to
                // the main screen. Any other value, null included, finishes the host activity.
                when (observe) {
                    "CLICK_CS" -> {
                        val intent = Intent(fragment.requireActivity(), FeedbackActivity::class.java)
                        intent.putExtra("TYPE", "TYPE_DELETE_ACCOUNT")
                        fragment.startActivity(intent)
                    }
                    "INFO" -> { ContextUtils.openUri(fragment.requireActivity(), "http://support.example/knowledgebase/articles/1988437") }
                    "CLICK_LOGOUT" -> { ContextUtils.restartToMain(fragment.requireActivity()) }
                    else -> { fragment.activity?.finish() }
                }
            }
            3 -> { // boolean Error
                // Type 3 ignores the value and shows the wrong-password error on tilTypePassword;
                // binding is cast, so it must be a FragmentConfirmCurrentPasswordBinding.
                with((fragment.binding as FragmentConfirmCurrentPasswordBinding).tilTypePassword) {
                    isErrorEnabled = true
                    // Clearing the icon leaves only the error text under the field.
                    errorIconDrawable = null
                    error = fragment.getString(R.string.wrong_password)
                }
            }
            4 -> { // boolean Loading全屏
                // Both show and dismiss go through childFragmentManager, so a loading dialog
                // raised here can only be closed through that same manager.
                val isLoading = observe as Boolean
                if (isLoading) LoadingDialogs.show(fragment.childFragmentManager) else LoadingDialogs.dismiss(fragment.childFragmentManager)
            }
            5 -> { // boolean StatusDialog show false :close
                // true shows a non-cancelable StatusDialog with the deleting-account text; false
                // finds it by the "StatusDialog" tag used in show, and the safe cast skips
                // dismissal when none is found.
                val isShow = observe as Boolean
                if (isShow) {
                    val description = fragment.getString(R.string.dialog_status_deleting_account)
                    StatusDialog().apply {
                        arguments = Bundle().apply { putString("description", description) }
                        isCancelable = false
                    }.show(fragment.childFragmentManager, "StatusDialog")
                } else {
                    (fragment.childFragmentManager.findFragmentByTag("StatusDialog") as? StatusDialog)?.dismiss()
                }
            }
            6 -> {
                // Type 6 reports a finished deletion; its only button restarts the app to the main
                // screen.
                OneActionDialog().apply {
                    arguments = Bundle().also { bundle ->
                        bundle.putString("title", fragment.getString(R.string.delete_success))
                        bundle.putString("description", fragment.getString(R.string.delete_account_success))
                        bundle.putString("action", fragment.getString(R.string.first_page_confirm))
                        bundle.putBoolean("IS_SHOW_ICON", false)
                    }
                    onActionClick = { ContextUtils.restartToMain(fragment.requireActivity()) }
                }.show(fragment.childFragmentManager, "OneBtnDialog")
            }
            7 -> { // 一個按鈕
                // Type 7 and the fallback share title, button text and the finish action, and
                // differ only in their description text.
                OneActionDialog().apply {
                    arguments = Bundle().also { bundle ->
                        bundle.putString("title", fragment.getString(R.string.dialog_error_title))
                        bundle.putString("description", fragment.getString(R.string.dialog_error_description))
                        bundle.putString("action", fragment.getString(R.string.back_previous_step))
                    }
                    onActionClick = { fragment.activity?.finish() }
                }.show(fragment.childFragmentManager, "OneBtnDialog")
            }
            8 -> {
                // Type 8 says deletion needs customer support; its action opens FeedbackActivity
                // with the same TYPE extra as "CLICK_CS" and then finishes the host activity.
                CanNotDeleteAccountNeedContactCsDialog().apply {
                    arguments = Bundle().also { bundle ->
                        bundle.putString("title", fragment.getString(R.string.can_not_delete_by_user))
                        bundle.putString("description", fragment.getString(R.string.can_not_delete_by_user_description))
                        bundle.putString("action", fragment.getString(R.string.contact_cs))
                    }
                    onActionClick = {
                        it.context.startActivity(Intent(it.context, FeedbackActivity::class.java).putExtra("TYPE", "TYPE_DELETE_ACCOUNT"))
                        fragment.activity?.finish()
                    }
                }.show(fragment.childFragmentManager, "CanNotDeleteAccountNeedContactCsDialog")
            }
            9 -> {
                // Type 9 expects a list of strings; the generic cast is unchecked, so element
                // types are only verified when the items are read.
                val items = observe as List<String>
                app.base.AppHelpers.showCanNotDeleteAccountDialog(items, fragment.requireActivity(), fragment.childFragmentManager)
            }
            10 -> {
                // Type 10 sets isCancelable = false, unlike the other OneActionDialogs here, so
                // back presses and outside taps cannot close it and the button's restart is the
                // only way out.
                OneActionDialog().apply {
                    arguments = Bundle().also { bundle ->
                        bundle.putString("title", fragment.getString(R.string.dialog_has_been_logout_title))
                        bundle.putString("description", fragment.getString(R.string.dialog_has_been_logout_description))
                        bundle.putString("action", fragment.getString(R.string.dialog_has_been_logout_button_text))
                    }
                    onActionClick = { ContextUtils.restartToMain(fragment.requireActivity()) }
                    isCancelable = false
                }.show(fragment.childFragmentManager, "OneBtnDialog")
            }
            else -> { // 網路錯誤
                // Several dialogs here share the "OneBtnDialog" tag, so a lookup by that tag
                // cannot tell them apart.
                OneActionDialog().apply {
                    arguments = Bundle().also { bundle ->
                        bundle.putString("title", fragment.getString(R.string.dialog_error_title))
                        bundle.putString("description", fragment.getString(R.string.pls_check_network_and_try_again))
                        bundle.putString("action", fragment.getString(R.string.back_previous_step))
                    }
                    onActionClick = { fragment.activity?.finish() }
                }.show(fragment.childFragmentManager, "OneBtnDialog")
            }
        }
    }
}
