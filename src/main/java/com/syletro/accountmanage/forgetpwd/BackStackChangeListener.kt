/*
 * Keeps a screen-name field on the host activity in step with which fragments are showing, each
 * time the fragment back stack changes. The caseIndex given at construction picks one of four
 * branches, and each branch casts the activity to a fixed class, so the index must match the
 * activity the listener is registered on or the cast throws. Each branch finds fragments by tag
 * and checks isVisible, writing a default name when the expected fragment is missing or hidden.
 */
package com.syletro.accountmanage.forgetpwd

import androidx.fragment.app.FragmentManager
import com.syletro.accountmanage.AccountManageActivity
import com.syletro.channelmanage.ChannelSelectActivity
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.base.NewBaseFragment
import com.syletro.login.LoginActivity

class BackStackChangeListener(private val activity: NewBaseActivity<*>, private val caseIndex: Int) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // Indexes 0, 1 and 2 take the named cases; any other value, such as 3, takes the
        // account-management branch.
        when (caseIndex) {
            LOGIN_CASE -> {
                val forgetPwdActivity = activity as ForgetPwdActivity
                val existVerifyCodeFragment =
                    forgetPwdActivity.supportFragmentManager.findFragmentByTag("VerifyCodeFragment")
                // With the verify-code fragment visible, the name changes only if the reset
                // fragment is not visible; when both are visible the earlier name is kept. With no
                // visible verify-code fragment the name falls back to the email step.
                if (existVerifyCodeFragment != null && existVerifyCodeFragment.isVisible) {
                    val fragmentResetPwd =
                        forgetPwdActivity.supportFragmentManager.findFragmentByTag("ResetPwdFragment")
                    if (fragmentResetPwd == null || !fragmentResetPwd.isVisible) {
                        forgetPwdActivity.pageName = "ForgetVerificationCode"
                    }
                } else {
                    forgetPwdActivity.pageName = "ForgetTypeEmail"
                }
            }

            EVENT_CASE -> {
                val channelSelectActivity = activity as ChannelSelectActivity
                val channelSelectFragment =
                    channelSelectActivity.supportFragmentManager.findFragmentByTag("ChannelSelectFragment")
                // While the channel fragment is visible the tag is left as it was.
                if (channelSelectFragment == null || !channelSelectFragment.isVisible) {
                    channelSelectActivity.tag = "ChannelSelectSetting"
                }
            }

            LOGOUT_CASE -> {
                val loginActivity = activity as LoginActivity
                val registerFragment =
                    loginActivity.supportFragmentManager.findFragmentByTag("RegisterFragment")
                // As in the channel case, a visible register fragment leaves the tag unchanged.
                if (registerFragment == null || !registerFragment.isVisible) {
                    loginActivity.tag = "SignUpInfo"
                }
            }

            else -> {
                val accountManageActivity = activity as AccountManageActivity
                // During a pending reset, a hidden verify fragment sets the settings name and
                // returns. A visible one with a hidden reset fragment takes its name from
                // getEventName and returns. If both are visible, control falls through to the
                // delete-account check below.
                if (accountManageActivity.pendingAction == "RESET_PASSWORD") {
                    val fragmentVerifyCurrentPwd =
                        accountManageActivity.supportFragmentManager.findFragmentByTag("VerifyCurrentPwdFragment")
                    if (fragmentVerifyCurrentPwd == null || !fragmentVerifyCurrentPwd.isVisible) {
                        accountManageActivity.currentScreenName = "AccountSetting"
                        return
                    } else {
                        val fragmentResetPwd =
                            accountManageActivity.supportFragmentManager.findFragmentByTag("ResetPwdFragment")
                        if (fragmentResetPwd == null || !fragmentResetPwd.isVisible) {
                            val fragmentVerifyCurrentPwd =
                                accountManageActivity.supportFragmentManager.findFragmentByTag("VerifyCurrentPwdFragment")
                            (fragmentVerifyCurrentPwd as? NewBaseFragment<*>)?.let {
                                accountManageActivity.currentScreenName = it.getEventName()
                            }
                            return
                        }
                    }
                }

                val existDeleteAccountFragment =
                    accountManageActivity.supportFragmentManager.findFragmentByTag("DeleteAccountFragment")
                // A visible delete fragment keeps its name unless the verify fragment is also
                // visible.
                if (existDeleteAccountFragment != null && existDeleteAccountFragment.isVisible) {
                    val fragmentVerifyCurrentPwd =
                        accountManageActivity.supportFragmentManager.findFragmentByTag("VerifyCurrentPwdFragment")
                    if (fragmentVerifyCurrentPwd == null || !fragmentVerifyCurrentPwd.isVisible) {
                        accountManageActivity.currentScreenName = "DeleteAccount"
                    }
                } else {
                    accountManageActivity.currentScreenName = "AccountSetting"
                }
            }
        }
    }

    private companion object {
        const val LOGIN_CASE = 0
        const val EVENT_CASE = 1
        const val LOGOUT_CASE = 2
    }

}
