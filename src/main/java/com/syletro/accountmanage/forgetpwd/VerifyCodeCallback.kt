/*
 * Gathers the verify-code fragment's UI reactions into one function object whose behaviour is
 * fixed by a case index given at construction. Each case reads data differently: a Bundle for
 * dialog results, the tapped TwoActionDialog for button actions, a Boolean for loading, and an
 * auth id String on success. The error-close case builds a method dialog and wires two more
 * instances of this class to its buttons. Those instances check a send-expiry timestamp in
 * SharedPreferences, post a BUNDLE_KEY result under ONCLICK and dismiss the dialog. The
 * SENT_MAIL_NOTE case handles a Bundle carrying those same BUNDLE_KEY values by sending a new code
 * and storing a fresh expiry.
 */
package com.syletro.accountmanage.forgetpwd

import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.util.ContextUtils
import app.ui.util.ViewHelper
import com.syletro.accountmanage.databinding.FragmentVerifyCodeBinding
import com.syletro.accountmanage.dialog.VerifyCodeMethodDialog
import com.syletro.accountmanage.resetpassword.ResetPwdFragment
import com.syletro.common.dialog.OneActionDialog
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.core.model.VerifyType
import com.syletro.strings.R
import com.syletro.common.dialog.LoadingDialogs

/**
 * Any index without a named constant, such as 11, reaches the final branch and shows the
 * overdue-code error.
 */
class VerifyCodeCallback(private val fragment: VerifyCodeFragment, private val caseIndex: Int) :
    (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (caseIndex) {
            MAIL_SUCCESS -> {
                // The toast is skipped when the fragment is not attached to an activity.
                if (fragment.activity != null) {
                    ContextUtils.showSimpleToast(
                        fragment.activity!!,
                        fragment.getString(R.string.verification_letter_sent)
                    )
                }
            }

            TWO_TO_MIN -> {
                val title = fragment.getString(R.string.verify_code_send_exceed_limit)
                val description = fragment.getString(R.string.pls_try_again_in_24_hours)
                val action = fragment.getString(R.string.understand)
                val args = bundleOf(
                    "title" to title,
                    "description" to description,
                )
                args.putString("action", action)
                //设置是否显示icon
                args.putBoolean("IS_SHOW_ICON", false)
                val dialog = OneActionDialog()
                dialog.arguments = args
                dialog.show(fragment.childFragmentManager, "OneBtnDialog")
            }

            TWO_TO_NETWORK -> {
                val context = fragment.requireActivity()
                val args = Bundle()
                args.putString("title", context.getString(R.string.dialog_error_title))
                args.putString("description", context.getString(R.string.pls_check_network_and_try_again))
                args.putString("action", context.getString(R.string.back_previous_step))
                val dialog = OneActionDialog()
                dialog.arguments = args
                // Tapping the action steps back through the activity's back dispatcher; if the
                // fragment is detached the safe calls make it a no-op.
                dialog.onActionClick = { fragment.activity?.onBackPressedDispatcher?.onBackPressed() }
                dialog.show(fragment.childFragmentManager, "OneBtnDialog")
            }

            // Same dialog and back action as the network case; only the description text differs.
            TWO_TO_ORIGINAL -> {
                val context = fragment.requireActivity()
                val args = Bundle()
                args.putString("title", context.getString(R.string.dialog_error_title))
                args.putString("description", context.getString(R.string.dialog_error_description))
                args.putString("action", context.getString(R.string.back_previous_step))
                val dialog = OneActionDialog()
                dialog.arguments = args
                dialog.onActionClick = { fragment.activity?.onBackPressedDispatcher?.onBackPressed() }
                dialog.show(fragment.childFragmentManager, "OneBtnDialog")
            }

            SENT_MAIL_NOTE -> {
                // data must be a Bundle here or the cast throws; a BUNDLE_KEY value other than the
                // two listed does nothing.
                val data = data as Bundle
                // The online branches store now plus 60000 ms as the expiry, so a send at time T
                // blocks the matching dialog button until T plus 60 seconds.
                when (data["BUNDLE_KEY"]) {
                    "CLICK_RESEND_MAIL" -> {
                        //判断当前网络状态
                        if (ContextUtils.isNetworkAvailable(fragment.requireActivity())) {
                            //重新发送邮件
                            fragment.viewModel.sendVerifyCode(
                                fragment.email,
                                VerifyType.Email.value
                            )
                            (fragment.verifyPrefs.prefStore.preferences as SharedPreferences).edit()
                                .putLong("VERIFY_CODE_MAIL_SEND_EXPIRE_TIME", System.currentTimeMillis() + 60000L)
                                .commit()
                        } else {
                            // Offline, no code is sent and no timestamp is written; only
                            // emailSentFlag is raised.
                            fragment.viewModel.emailSentFlag.value = true
                        }
                    }

                    "CLICK_SMS" -> {
                        //判断网络状态
                        if (ContextUtils.isNetworkAvailable(fragment.requireActivity())) {
                            //发送短信
                            fragment.viewModel.sendVerifyCode("", VerifyType.SMS.value)
                            (fragment.verifyPrefs.prefStore.preferences as SharedPreferences).edit()
                                .putLong("VERIFY_CODE_SMS_SEND_EXPIRE_TIME", System.currentTimeMillis() + 60000L)
                                .commit()
                        } else {
                            // As in the email branch, the offline path only raises emailSentFlag.
                            fragment.viewModel.emailSentFlag.value = true
                        }
                    }
                }

            }

            FIRST_BUTTON_ACTION -> {
                // The button acts only once the stored expiry has passed. With no stored value the
                // default 0 is always earlier, so the first tap goes through. A tap within the
                // minute does nothing and leaves the dialog open.
                if ((fragment.verifyPrefs.prefStore.preferences as SharedPreferences)
                        .getLong("VERIFY_CODE_MAIL_SEND_EXPIRE_TIME", 0L) < System.currentTimeMillis()
                ) {
                    // data must be the tapped dialog; the result is posted under ONCLICK before
                    // the dialog is dismissed.
                    val dialog = data as TwoActionDialog
                    val result = bundleOf("BUNDLE_KEY" to "CLICK_RESEND_MAIL")
                    dialog.setFragmentResult("ONCLICK", result)
                    dialog.dismiss()
                }
            }

            SECOND_BUTTON_ACTION -> {
                // Same gate keyed on the SMS expiry, so the email and SMS timers run
                // independently.
                if ((fragment.verifyPrefs.prefStore.preferences as SharedPreferences)
                        .getLong("VERIFY_CODE_SMS_SEND_EXPIRE_TIME", 0L) < System.currentTimeMillis()
                ) {
                    val bundleDialog = data as TwoActionDialog
                    val result = bundleOf("BUNDLE_KEY" to "CLICK_SMS")
                    bundleDialog.setFragmentResult("ONCLICK", result)
                    bundleDialog.dismiss()
                }
            }

            ERROR_CLOSE_BUTTON -> {
                val title = fragment.getString(R.string.are_you_not_receive_verify_mail)
                val description = fragment.getString(R.string.pls_try_other_method)
                val firstAction = fragment.getString(R.string.resend_mail)
                val secondAction = fragment.getString(R.string.send_sms)
                val args = bundleOf(
                    "title" to title,
                    "description" to description,
                )
                args.putString("first_action", firstAction)
                args.putString("second_action", secondAction)
                // IS_USE_SMS follows whether the lazily loaded account config has a web token.
                args.putBoolean("IS_USE_SMS", fragment.accountConfigLazy.value.hasWebToken())
                val dialog = VerifyCodeMethodDialog()
                dialog.arguments = args
                dialog.showCloseButton = true
                // Each button gets its own callback instance fixed to the matching index, which
                // selects the gate and the BUNDLE_KEY it posts.
                dialog.onFirstAction = VerifyCodeCallback(fragment, FIRST_BUTTON_ACTION)
                dialog.onSecondAction = VerifyCodeCallback(fragment, SECOND_BUTTON_ACTION)
                dialog.show(fragment.childFragmentManager, "VerifyCodeMethodDialog")
            }

            VERIFY_CODE_LOADING -> {
                // data must be a non-null Boolean: true shows the loading dialog in the child
                // manager, false dismisses it.
                if (data as Boolean) {
                    LoadingDialogs.show(fragment.childFragmentManager)
                } else {
                    LoadingDialogs.dismiss(fragment.childFragmentManager)
                }
            }

            VERIFY_CODE_SUCCESS -> {
                // On any other host activity the success is ignored, so no fragment is added and
                // no toast shows.
                if (fragment.activity is ForgetPwdActivity) {
                    val activity = fragment.activity as ForgetPwdActivity
                    // The auth id reaches the reset fragment under the AUTH_ID argument key.
                    val authId = data as String
                    val resetPwdFragment = ResetPwdFragment()
                    val args = Bundle()
                    args.putString("AUTH_ID", authId)
                    resetPwdFragment.arguments = args
                    // The ResetPwdFragment tag matches the one BackStackChangeListener looks up
                    // when choosing the page name.
                    with(ForgetPwdActivity) { activity.addFragment(resetPwdFragment, "ResetPwdFragment") }
                    if (fragment.activity?.applicationContext != null) {
                        ContextUtils.showSimpleToast(
                            fragment.activity?.applicationContext!!,
                            fragment.getString(R.string.verification_succeeded)
                        )
                    }
                }
            }

            VERIFY_CODE_ERROR -> {
                val errorMessage = fragment.getString(R.string.verify_code_error)
                // binding must be a FragmentVerifyCodeBinding. The code field is marked as failed
                // and the wrong-code message is made visible.
                val binding = fragment.binding as FragmentVerifyCodeBinding
                binding.etVerify.setVerifyStatus(false)
                binding.tvVerifyError.run {
                    ViewHelper.setVisibleOrInvisible(this, true)
                    text = errorMessage
                }
            }

            else -> {
                // Same UI as the error case, but with the overdue-code message.
                val errorMessage = fragment.getString(R.string.verify_code_overdue)
                val binding = fragment.binding as FragmentVerifyCodeBinding
                binding.etVerify.setVerifyStatus(false)
                binding.tvVerifyError.run {
                    ViewHelper.setVisibleOrInvisible(this, true)
                    text = errorMessage
                }
            }
        }
    }

    /**
     * The constants are listed out of numeric order, so read each value rather than its position;
     * 11 and above have no name and reach the else branch.
     */
    private companion object {
        const val MAIL_SUCCESS = 0
        const val TWO_TO_MIN = 1
        const val TWO_TO_NETWORK = 3
        const val TWO_TO_ORIGINAL = 2
        const val SENT_MAIL_NOTE = 4
        const val FIRST_BUTTON_ACTION = 6
        const val SECOND_BUTTON_ACTION = 7
        const val ERROR_CLOSE_BUTTON = 5
        const val VERIFY_CODE_LOADING = 8
        const val VERIFY_CODE_SUCCESS = 9
        const val VERIFY_CODE_ERROR = 10
    }

}
